package com.bytedance.awemeopen

import androidx.appcompat.app.AppCompatDelegate
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosDefaultNetErrorView

/**
 * Posted when the net error view turns visible: gives it the dark colours when the pages are in
 * night mode.
 */
class DarkThemeRunnable(private val view: AosDefaultNetErrorView) : Runnable {
    override fun run() {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            view.applyDarkTheme()
        }
    }
}
