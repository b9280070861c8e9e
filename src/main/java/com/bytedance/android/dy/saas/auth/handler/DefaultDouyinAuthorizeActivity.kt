/*
 * An activity that receives the authorization callback intent. onCreate gets an API object from
 * AppLogUtils.createWxApi and, if it is not null, passes it the launching intent with the handler
 * from the overridable getApiEventHandler.
 */
package com.bytedance.android.dy.saas.auth.handler

import apihandler.ApiEventHandler
import android.app.Activity
import android.os.Bundle
import com.jallenia.videoduoduo.util.AppLogUtils

/**
 * @description:授权Activity
 *
 * 默认实现样例，实际可以自行实现授权Activity
 *
 */
open class DefaultDouyinAuthorizeActivity : Activity() {

    open fun getApiEventHandler(activity: Activity): ApiEventHandler? {
        return DefaultAuthApiEventHandler(activity)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = AppLogUtils.createWxApi(this)
        api?.handleIntent(intent, getApiEventHandler(this))
    }
}
