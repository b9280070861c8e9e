/*
 * Dispatches a splash task by type code. Type 0 casts the payload to SplashActivity and starts
 * SplashLoginActivity, and any other code does nothing.
 */
package com.jallenia.videoduoduo.ui.splash

import android.content.Intent

class SplashTaskRunnable(private val type:Int , private val payload: Any) : Runnable {
    override fun run() {
        when(type){
            0->{
                (payload as SplashActivity).startActivity(Intent(payload,SplashLoginActivity::class.java))
            }
        }
    }


}
