/*
 * Base for a player surface provider: it keeps a surface and a CallbackController, and the setters
 * fill that controller's callbacks. Subclasses only create the view.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.Surface
import android.view.View

abstract class PlayerView {
    var callbackController: CallbackController =
        CallbackController()
    var surface: Surface? = null

    fun setPreRenderCallback(preRenderCallback: PreRenderCallback) {
        callbackController.preRenderCallback = preRenderCallback
    }

    fun setPrepareCallback(prepareCallback: PrepareCallback) {
        callbackController.prepareCallback = prepareCallback
    }

    fun setResumeCallback(resumeCallback: ResumeCallback) {
        callbackController.resumeCallback = resumeCallback
    }

    abstract fun createView(context: Context): View
}
