package com.bytedance.awemeopen.infra.util

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Handler

/**
 * Starts an activity for a result from any Activity and hands the result to a callback: a headless
 * fragment is added to the activity, starts the intent, and removes itself once the result is in.
 */
class AoActivityResultRequest(@JvmField val activity: Activity) {

    interface ResultCallback {
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    @Suppress("DEPRECATION")
    class OnActivityResultFragment : Fragment() {
        private var requestCode = 0
        private var callback: ResultCallback? = null
        private var intent: Intent? = null

        fun startForResult(activity: Activity, intent: Intent, requestCode: Int, callback: ResultCallback) {
            this.intent = intent
            this.requestCode = requestCode
            this.callback = callback
            val manager = activity.fragmentManager
            manager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
            manager.executePendingTransactions()
        }

        @Deprecated("Deprecated in Java")
        override fun onAttach(activity: Activity) {
            super.onAttach(activity)
            intent?.let { startActivityForResult(it, requestCode) }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == this.requestCode) {
                callback?.onResult(requestCode, resultCode, data)
                callback = null
                fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val TAG = "AoActivityResultRequest"

        /**
         * Main-thread handler that posts the start when it is asked for off the main thread.
         */
        @JvmStatic
        var handler: Handler? = null
    }
}
