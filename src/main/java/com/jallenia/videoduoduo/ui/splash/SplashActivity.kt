/*
 * Splash entry point built on the ad launcher base. When the base reports the privacy result, it
 * shows the agreement dialog. When the base calls launchSkip, it posts a SplashTaskRunnable with
 * code 0 so that SplashLoginActivity opens. Its coroutines run in a MainScope.
 */
package com.jallenia.videoduoduo.ui.splash

import android.os.Bundle
import android.util.Log
import com.bytedance.apm.common.utility.a_2
import com.jallenia.videoduoduo.dialog.AgreementDialog
import com.ralterix.android.ad.core.PrivacyDialogHandler
import com.ralterix.android.ad.core.splash.SplashAdLauncherActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : SplashAdLauncherActivity() , CoroutineScope {

    private val scope = MainScope()
    private val viewModel: SplashViewModel by viewModel()

    companion object{
        // Code 0 is the only case SplashTaskRunnable handles, and that case starts
        // SplashLoginActivity.
        private val launchCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("pointCheck", "launch_splash");
    }

    override fun onResult(privacyHandler: PrivacyDialogHandler, isAgreePrivacy: Boolean) {
        val dialog = AgreementDialog(this@SplashActivity, isAgreePrivacy)
        // Confirming forwards acceptance to the privacy handler, while rejecting kills the whole
        // process.
        dialog.onConfirm = {
            privacyHandler.onAccept { }
        }
        // 用户不同意用户协议和隐私政策
        dialog.onReject = {
            privacyHandler.killProcess()
        }
        dialog.show(supportFragmentManager,"agreement")
    }

    override fun onDestroy() {
        // Dismiss and clear any dialog still held in a_2.b so it does not outlive this activity.
        a_2.b?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        a_2.b = null
        super.onDestroy()

    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun launchSkip() {
        runOnUiThread(SplashTaskRunnable(launchCode, this@SplashActivity))
    }


}
