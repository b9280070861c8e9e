/*
 * Base activity with a fixed lifecycle order: onCreate runs setContentView, creates the ViewModel,
 * then parseArguments, initView, onBind and onAttached. onDestroy calls onDetached and then
 * onUnBind after super.onDestroy. Every setContentView also makes the status bar transparent with
 * content drawn beneath it. Transitions configured in AosExtConfig are applied when starting
 * activities for result and on finish, and back presses go to AosControllerImpl first.
 */
package com.bytedance.awemeopen.apps.framework.framework

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import com.bytedance.awemeopen.AosControllerImpl
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory

@SuppressLint("Registered")
abstract class AosBaseActivity<VM : AosViewModel> : AppCompatActivity() {

    /**
     * Assigned in onCreate before parseArguments, so subclass hooks can use it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var vm: VM

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes())
        // Created after the layout is set, so parseArguments and initView can rely on both the
        // views and vm.
        createViewModel()
        parseArguments(savedInstanceState)
        initView()
        onBind()
        onAttached()
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Both teardown hooks run after the framework's own onDestroy.
        onDetached()
        onUnBind()
    }

    @CallSuper
    override fun finish() {
        super.finish()
        AosExtConfig.service.pageTransition.let {
            // Pairs the configured exit animation with aos_slide_in_no for the activity shown
            // beneath.
            overridePendingTransition(R.anim.aos_slide_in_no, it.exitAnim)
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val isLightStatusBar = isLightStatusBar()
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // With a light status bar the LIGHT_STATUS_BAR flag gives dark icons;
            // LAYOUT_FULLSCREEN and LAYOUT_STABLE let the content extend under the transparent
            // bar.
            decorView.systemUiVisibility =
                (if (isLightStatusBar) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0) or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(android.R.color.transparent)
        }
    }

    /**
     * Light unless the app-wide default is MODE_NIGHT_YES; follow-system or unspecified modes
     * count as not night.
     */
    open fun isLightStatusBar() = !isNightModel()

    fun isNightModel(): Boolean {
        // Reads only the process-wide default night mode, not any per-activity local mode.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    }

    private fun createViewModel() {
        // Scoped to this activity, so the provider returns the existing instance from the
        // activity's store if one of this class already exists.
        vm = ViewModelProvider(this, ViewModelProviderFactory.getInstance())
            .get(viewModelClass())

    }

    @Suppress("DEPRECATION")
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // The configured enter animation plays for the new activity while this one keeps
        // aos_slide_in_no.
        overridePendingTransition(
            AosExtConfig.service.pageTransition.enterAnim,
            R.anim.aos_slide_in_no
        )
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // 调用 AosControllerImpl
        if (!AosControllerImpl.onBackPressed(this)) {
            // Default back handling runs only when AosControllerImpl reports it did not consume
            // the press.
            super.onBackPressed()
        }
    }

    abstract fun layoutRes(): Int
    abstract fun viewModelClass(): Class<VM>
    abstract fun initView()
    abstract fun parseArguments(savedInstanceState: Bundle?)
    abstract fun onAttached()
    abstract fun onDetached()
    abstract fun onBind()
    abstract fun onUnBind()
}
