package com.ralterix.android.tools.network.model

/**
 * Today's fuel prices, one entry a province.
 */
class GasData {
    var list: List<GasBean> = ArrayList()
}
