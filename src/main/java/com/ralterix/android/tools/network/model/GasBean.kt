package com.ralterix.android.tools.network.model

/**
 * Today's fuel prices of one province, in yuan per litre.
 */
class GasBean {
    var province = ""
    var price92 = ""
    var price95 = ""
    var price98 = ""
    var price0 = ""
}
