package com.ralterix.android.tools.calculation

import android.view.View
import com.ralterix.android.tools.conversion.UnitTableActivity

/**
 * 面积换算: the value typed in, in the unit picked, is shown in every unit of [units].
 */
class AreaConversionActivity : UnitTableActivity() {

    companion object {
        @JvmStatic
        fun handleClick(activity: AreaConversionActivity, view: View?) = activity.onUnitClick(view)
    }

    override val screenTitle = "面积换算"

    /** Each unit with its size in 平方米. */
    override val units = arrayOf(
        "平方千米" to "1000000", "公顷" to "10000", "亩" to "666.6666666666667", "平方米" to "1",
        "平方分米" to "0.01", "平方厘米" to "0.0001", "平方英尺" to "0.09290304", "平方英寸" to "0.00064516",
        "英亩" to "4046.8564224"
    )
}
