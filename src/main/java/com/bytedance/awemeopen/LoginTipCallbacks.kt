/*
 * Three AuthCallback2<Boolean> adapters capture a sign-in's arguments when the host is asked, then
 * hand them, together with the host's answer, to LoginDomain. The answer is forwarded whether it
 * is true or false, so LoginDomain decides what a refusal means.
 */
package com.bytedance.awemeopen

import android.app.Activity
import com.bytedance.awemeopen.domain.login.LoginDomain
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.base.login.LoginSource

/** The host's sign-in tip answered under SDK_FORCE_USER_CONFIRM: agreeing starts authorization. */
internal class ForceConfirmLoginTipCallback(
    private val domain: LoginDomain,
    private val activity: Activity,
    private val source: LoginSource,
    private val aoLoginType: AOLoginType,
    private val callback: AsyncCallback<LoginInfo>?,
    private val config: LoginConfig,
    private val eventCallback: LoginEventCallback,
    private val fromGroupId: String,
) : AuthCallback2<Boolean> {
    /**
     * Passes the captured fromGroupId, so the following step's events carry the item the prompt
     * came from.
     */
    override fun onResult(result: Boolean) {
        domain.performUserConfirmDialog1(activity, source, aoLoginType, callback, config, result, eventCallback, fromGroupId)
    }
}

/** The host's sign-in tip answered when the host granted consent: agreeing starts authorization. */
internal class HostGrantLoginTipCallback(
    private val domain: LoginDomain,
    private val activity: Activity,
    private val source: LoginSource,
    private val aoLoginType: AOLoginType,
    private val callback: AsyncCallback<LoginInfo>?,
    private val config: LoginConfig,
    private val eventCallback: LoginEventCallback,
) : AuthCallback2<Boolean> {
    /**
     * Same call as the force-confirm case, but with "" for the group id.
     */
    override fun onResult(result: Boolean) {
        domain.performUserConfirmDialog1(activity, source, aoLoginType, callback, config, result, eventCallback, "")
    }
}

/** The host's account confirmation for the token it holds: agreeing signs in with that token. */
internal class AccountConfirmCallback(
    private val domain: LoginDomain,
    private val activity: Activity,
    private val source: LoginSource,
    private val aoLoginType: AOLoginType,
    private val callback: AsyncCallback<LoginInfo>?,
    private val config: LoginConfig,
    private val accessToken: String,
    private val openId: String,
    private val secUid: String?,
    private val nickName: String?,
    private val eventCallback: LoginEventCallback,
) : AuthCallback2<Boolean> {
    /**
     * Sends the host's token fields along with the answer; secUid and nickName may be null.
     */
    override fun onResult(result: Boolean) {
        domain.loginAutoAuth(activity, source, aoLoginType, callback, config, accessToken, openId, secUid, nickName, result, eventCallback)
    }
}
