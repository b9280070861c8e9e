/*
 * One main-thread Handler and one Application reference, shared by the whole process. Every getter
 * here, Holder.getContext included, reads the same AppContextProvider field.
 */
package com.jallenia.videoduoduo.util

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * The application, set once by App.onCreate, and a handler on the main thread.
 */
object ThreadUtil {

    val mainHandler = Handler(Looper.getMainLooper())

    val context: Application
        get() = AppContextProvider.getApplication()

    fun getApplication(): Application = AppContextProvider.getApplication()

    fun getAppContext(): Context = AppContextProvider.getApplication()

    object AppContextProvider {
        // Any getter called before init throws UninitializedPropertyAccessException. A second init
        // simply replaces the reference.
        private lateinit var application: Application

        fun init(application: Application) {
            this.application = application
        }

        fun getApplication(): Application = application
    }

    object Holder {
        fun getContext(): Context = AppContextProvider.getApplication()
    }
}
