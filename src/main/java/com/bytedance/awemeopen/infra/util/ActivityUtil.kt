/*
 * Helpers around an Activity. They find it behind wrapped Contexts, test and set full-screen mode,
 * and format stack traces. They also start an activity and deliver its result to a Kotlin callback
 * through AoActivityResultRequest and StartActivityTask.
 */
package com.bytedance.awemeopen.infra.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.UiThread
import com.bytedance.awemeopen.StartActivityTask

internal object ActivityUtil {
  private const val TAG = "ActivityUtil"

  fun getActivityIfNecessary(context: Context?): Activity? {
    // Activity is checked before ContextWrapper because an Activity is itself a ContextWrapper.
    // Other wrappers are unwrapped through baseContext until an Activity, a non-wrapper or null is
    // reached.
    return when (context) {
      is Activity -> context
      is ContextWrapper -> getActivityIfNecessary(context.baseContext)
      else -> null
    }
  }

  fun isFullScreen(activity: Activity): Boolean {
    // Infix and binds tighter than ==, so this tests whether the FLAG_FULLSCREEN bit is set in the
    // window flags.
    return activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
  }

  fun setFullScreen(target: Activity?) {
    val activity: Activity = target ?: return
    if (!isFullScreen(activity)) {
      activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or
          View.SYSTEM_UI_FLAG_IMMERSIVE
          or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }
  }

  fun stackTraceToString(throwable: Throwable): String = Log.getStackTraceString(throwable)

  /**
   * 启动Activity，并通过回调返回结果
   */
  @UiThread
  fun startActivityWithResultCallback(
      activity: Activity,
      intent: Intent,
      callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
  ) {
    // Off the main thread the intent is not started. Instead the callback gets requestCode -1,
    // resultCode -2 and null data right away.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      callback.invoke(-1, -2, null)
      return
    }

    val context = activity

    val resultCallback = object : AoActivityResultRequest.ResultCallback {
      override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callback(requestCode, resultCode, data)
      }
    }

    // The request code is Short.MAX_VALUE - 1, that is 32767 - 1 = 32766.
    val task = StartActivityTask(
      AoActivityResultRequest(context),
      intent,
      Short.MAX_VALUE.toInt() - 1,
      resultCallback
    )

    if (Looper.myLooper() == Looper.getMainLooper()) {
      task.run()
    } else {
      synchronized(AoActivityResultRequest::class.java) {
        if (AoActivityResultRequest.handler == null) {
          AoActivityResultRequest.handler = Handler(Looper.getMainLooper())
        }
      }

      AoActivityResultRequest.handler!!.post(task)
    }
  }
}
