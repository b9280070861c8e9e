/*
 * Finds each binding class's layout from the class name, inflates it without attaching it, and
 * builds the binding by reflection. Data-binding Impl classes are built through their (View,
 * DataBindingComponent) constructor, and view-binding classes through their static bind(View). A
 * missing layout, constructor or bind method, or a view the binding cannot find, surfaces as an
 * exception at that name and fails the test.
 */
package com.jallenia.videoduoduo.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Each binding layout inflates, and the binding built from it finds every view it casts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * The application gets an AppCompat theme so that layouts using AppCompat widgets or theme
     * attributes can resolve them when inflated from this context.
     */
    private val context: Application = RuntimeEnvironment.getApplication().apply {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    }

    /**
     * Strips Impl, then Binding, puts an underscore before every capital except the first, and
     * lowercases. For example, ActivityLoveBmiBindingImpl gives activity_love_bmi. Digits are not
     * split, so FragmentEarnHotVideo2 gives fragment_earn_hot_video2.
     */
    private fun layoutOf(bindingClass: String): Int {
        val name = bindingClass.removeSuffix("Impl").removeSuffix("Binding")
            .replace(Regex("(?<!^)([A-Z])"), "_$1").lowercase()
        val id = context.resources.getIdentifier(name, "layout", context.packageName)
        // getIdentifier returns 0 when no such layout exists, so the failure names the derived
        // layout.
        check(id != 0) { "no layout $name" }
        return id
    }

    /**
     * With attachToRoot false, the FrameLayout parent supplies layout params for the root view,
     * but the view stays detached.
     */
    private fun inflate(bindingClass: String): View =
        LayoutInflater.from(context).inflate(layoutOf(bindingClass), FrameLayout(context), false)

    @Test
    fun `data binding layouts build their bindings`() {
        val names = listOf(
            "ActivityChooseLogin", "ActivityDataCount", "ActivityDeviceMakemoneyDetails", "ActivityDeviceVideoDetails",
            "ActivityDraw", "ActivityDrawRecord", "ActivityFeedback", "ActivityFrontSplash", "ActivityGoldRecord",
            "ActivityLibIp", "ActivityLoveBmi", "ActivityLoveUnitConvert", "ActivityMedal", "ActivityNews",
            "ActivityRemoveRed", "ActivityRewardCenter", "ActivityRewardSign",
            "ActivitySignRecord", "ActivitySignRule", "ActivitySplash", "ActivityStep", "ActivityTeenage",
            "ActivityTeenageFilm", "ActivityTeenageLockScreen", "ActivityTeenagePassword", "ActivityTodayGasPrice",
            "ActivityTranslate", "ActivityUnitConvert", "ActivityUserInfo", "ActivityVideoBmi", "ActivityWx",
            "FragmentEarn", "FragmentEarnHotVideo", "FragmentEarnHotVideo2", "FragmentMine",
            "DialogRewardVideoTip", "FragmentCpuAd", "FragmentCpuAdDetail",
        )
        for (name in names) {
            // The class name with BindingImpl appended goes through layoutOf, which strips both
            // suffixes again.
            val root = inflate(name + "BindingImpl")
            // The binding gets a null DataBindingComponent.
            val binding = Class.forName("com.jallenia.videoduoduo.databinding.${name}BindingImpl")
                .getConstructor(View::class.java, DataBindingComponent::class.java)
                .newInstance(root, null) as ViewBinding
            // assertSame checks that the binding keeps the very view it was given as its root, not
            // a copy or a child.
            assertSame(name, root, binding.root)
        }
    }

    @Test
    fun `view binding layouts bind`() {
        val names = listOf(
            "IncludeItemNewUserWelfare", "IncludeTitleBarBlack", "IncludeTitleBarWhite", "ItemLuck", "ItemLuckSign",
            "ViewSignItem", "ItemRemoveRed", "ViewStepItem", "ViewWithdrawItem", "LayoutEmpty", "LayoutLibTop",
        )
        for (name in names) {
            // bind is static, so it is invoked with a null receiver on the freshly inflated view.
            val binding = Class.forName("com.jallenia.videoduoduo.databinding.${name}Binding")
                .getMethod("bind", View::class.java).invoke(null, inflate(name + "Binding")) as ViewBinding
            assertNotNull(name, binding.root)
        }
    }
}
