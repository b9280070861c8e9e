package com.ralterix.android.tools.network.model

/**
 * One Chinese zodiac sign: name, lucky directions (fw), lucky and unlucky numbers (sz), lucky
 * flowers (xyh), lucky and unlucky colours (sc), and texts on fortune (ys), career (sy) and love (aq).
 */
class ZodiacInfo {
    var name = ""
    var fw = ""
    var sz = ""
    var xyh = ""
    var sc = ""
    var ys = ""
    var sy = ""
    var aq = ""
}
