/*
 * Hands mix detail loads and paged video loads straight to one MixDomain. It shares per-mix
 * collect state through LiveData kept in that domain, and requires a login token before any
 * collect action.
 */
package com.bytedance.awemeopen

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.mix.MixDomain
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.support.AoCodeResult

class MixServiceImpl: MixService {

    /**
     * This one instance holds the collect-state cache used below.
     */
    val mixDomain = MixDomain()

    override fun loadMixDetail(
        context: Context, mixId: String,
        callback: (AoCodeResult<FeedResponse2>) -> Unit
    ) {
        mixDomain.mixDetail(context, mixId, callback)
    }

    override fun loadMixAwemes(
        context: Context,
        mixId: String,
        offset: Int,
        count: Int,
        callback: (AoCodeResult<MixAwemeListResponse>) -> Unit
    ) {
        mixDomain.getMixAwemeList(context, mixId, offset, count, callback)
    }

    override fun observeCollectState(
        mixId: String,
        isCollect: Boolean
    ): LiveData<Boolean> {
        // The first call for a mixId creates and stores a LiveData seeded with isCollect. Later
        // calls return the stored one and ignore isCollect, so every observer of a mix shares one
        // state.
        return mixDomain.collectStates[mixId] ?: MutableLiveData<Boolean>().also {
            it.value = isCollect
            mixDomain.collectStates[mixId] = it
        }
    }

    override fun collectMix(
        activity: Activity,
        mixId: String,
        isCollect: Boolean,
        callback: (AoCodeResult<Unit>) -> Unit
    ) {
        val accessToken = ServiceRegistry.getService(ILoginService::class.java)
            .getLoginInfo(activity)
            ?.accessToken

        // Without a token the login flow runs first, and the collect is sent with the token from
        // the successful login. If login fails, callback is never invoked.
        if (accessToken.isNullOrEmpty()) {
            AoViewUtils.startLogin(
                ServiceRegistry.getService(ILoginService::class.java),
                activity,
                AOLoginType.AOLoginType_COLLECT_MIX,
                object: LoginResultListener {
                    override fun onLoginSuccess(loginInfo: LoginInfo) {
                        mixDomain.collect(
                            context = activity,
                            mixId = mixId,
                            accessToken = loginInfo.accessToken,
                            isCollect = isCollect,
                            callback = callback
                        )
                    }
                    override fun onLoginFailure(errorMessage: String?) {}
                }
            )
            // Returning here keeps the request from also being sent without a token.
            return
        }

        mixDomain.collect(
            context = activity,
            mixId = mixId,
            accessToken = accessToken,
            isCollect = isCollect,
            callback = callback
        )
    }
}
