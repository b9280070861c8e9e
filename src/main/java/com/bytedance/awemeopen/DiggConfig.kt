package com.bytedance.awemeopen

/**
 * The digg button's icons that a feed page may set: the drawable shown before the like
 * (primaryValue) and after it (secondaryValue). With both set the button shows them in place of
 * the like animation.
 */
interface DiggConfig : BaseReady {
    val primaryValue: Int?
    val secondaryValue: Int?
}
