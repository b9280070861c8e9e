/*
 * Decides where the app goes after the splash. checkToken reads the stored token. If one exists,
 * it starts TeenageFilmActivity when teenage mode is on, or MainActivity otherwise. With no token,
 * it asks SplashViewModel to register a tourist login first and takes the same route on success.
 * On failure it posts LoginFailRunnable, which calls checkToken again after the user answers the
 * fail dialog, so retries loop back through here.
 */
package com.jallenia.videoduoduo.ui.splash

import android.content.Intent
import android.text.TextUtils
import com.bytedance.apm.common.utility.a_2
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySplashBinding
import com.jallenia.videoduoduo.teenage.TeenageFilmActivity
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil

class SplashLoginActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>(){

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView() {
        // The check starts as soon as the view is set up, without any user action.
        checkToken()
    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        // Any loading dialog from LoginFailRunnable is closed here, because it was created against
        // this activity.
        a_2.b?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        a_2.b = null
        super.onDestroy()
    }

    fun checkToken(){
        val token = MMKVUtil["token", ""] as String
        LogHelper.logError("--------------------->token stored: ${!TextUtils.isEmpty(token)}")

        // The default of "" means a missing key and an empty stored value are both treated as
        // having no token.
        if (TextUtils.isEmpty(token)) {
            viewModel.login(onSuccess = {
                startActivity(
                    if (TeenageModeUtils.manager.modeEnabled) Intent(
                        this@SplashLoginActivity,
                        TeenageFilmActivity::class.java
                    )
                    else Intent(
                        this@SplashLoginActivity,
                        MainActivity::class.java
                    )
                )

            }, onFail = {
                if(!isFinishing){
                    runOnUiThread(LoginFailRunnable(this@SplashLoginActivity))
                }
            })
        } else {
            startActivity(
                if (TeenageModeUtils.manager.modeEnabled) Intent(this@SplashLoginActivity, TeenageFilmActivity::class.java)
                else Intent(
                    this@SplashLoginActivity,
                    MainActivity::class.java
                )
            )
        }


    }

}
