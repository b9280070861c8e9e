/*
 * Shows a toast from any thread, always using the application context. When called off the main
 * looper, it posts to a lazily created main-thread Handler.
 */
package com.bytedance.awemeopen.infra.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

internal object ToastUtils {
	private val uiHandler by lazy {
		Handler(Looper.getMainLooper())
	}
	
	/**
	 * @param duration Same as constants defined in [Toast] , e.g. Toast.LENGTH_SHORT
	 */
	@JvmStatic
	@JvmOverloads
	fun showToast(context: Context, resId: Int, duration: Int = Toast.LENGTH_SHORT) =
			showToast(context, context.resources.getString(resId), duration)
	
	/**
	 * @param duration Same as constants defined in [Toast] , e.g. Toast.LENGTH_SHORT
	 */
	@JvmStatic
	@JvmOverloads
	fun showToast(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
		// Any value other than LENGTH_LONG, such as a millisecond count like 5000, falls back to
		// LENGTH_SHORT.
		val toastDuration = when (duration) {
			Toast.LENGTH_LONG -> Toast.LENGTH_LONG
			else -> Toast.LENGTH_SHORT
		}
		
		val isUIThread = Looper.myLooper() == Looper.getMainLooper()
		
		// Posted lambdas capture this application context rather than the caller's context.
		val appContext = context.applicationContext
		
		if (!isUIThread) {
			uiHandler.post {
				Toast.makeText(appContext, text, toastDuration).show()
			}
			
		} else {
			Toast.makeText(appContext, text, toastDuration).show()
		}
	}
}
