package com.ralterix.android.tools.conversion

import android.view.View

/**
 * 重量换算: the value typed in, in the unit picked, is shown in every unit of [units].
 */
class WeightConversionActivity : UnitTableActivity() {

    companion object {
        @JvmStatic
        fun handleClick(activity: WeightConversionActivity, view: View?) = activity.onUnitClick(view)
    }

    override val screenTitle = "重量换算"

    /** Each unit with its size in 千克. */
    override val units = arrayOf(
        "吨" to "1000", "千克" to "1", "克" to "0.001", "毫克" to "0.000001",
        "斤" to "0.5", "两" to "0.05", "磅" to "0.45359237", "盎司" to "0.028349523125", "克拉" to "0.0002"
    )
}
