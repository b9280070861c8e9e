package com.ralterix.android.tools.calculation

import android.view.View
import com.ralterix.android.tools.conversion.UnitTableActivity

/**
 * 体积换算: the value typed in, in the unit picked, is shown in every unit of [units].
 */
class VolumeConversionActivity : UnitTableActivity() {

    companion object {
        @JvmStatic
        fun handleClick(activity: VolumeConversionActivity, view: View?) = activity.onUnitClick(view)
    }

    override val screenTitle = "体积换算"

    /** Each unit with its size in 升. */
    override val units = arrayOf(
        "立方米" to "1000", "升" to "1", "分升" to "0.1", "毫升" to "0.001", "立方厘米" to "0.001",
        "立方英尺" to "28.316846592", "立方英寸" to "0.016387064", "美制加仑" to "3.785411784", "英制加仑" to "4.54609"
    )
}
