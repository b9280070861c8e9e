/*
 * Gets an OAuth access token for the user and refreshes it later, reporting each outcome through
 * one stored AuthCallback. requestAuth saves the config and callback, then tries native
 * authorization in the full app package, then in the lite package, and if neither works opens a
 * web authorization activity. The resulting code comes back through onAuthCodeUpdate, which
 * exchanges it in getAccessToken; refreshToken takes a separate path into refreshAccessToken. Both
 * network paths parse an envelope whose data field is itself JSON, build a Token with absolute
 * expiry times, save it with TokenHelper, and then notify the callback. requestAuth must run
 * before onAuthCodeUpdate, because the code exchange reads the client key from the config it
 * stores.
 */
package com.bytedance.android.dy.saas.auth.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.android.dy.saas.auth.AuthCallback
import com.bytedance.android.dy.saas.auth.Token
import com.bytedance.android.dy.saas.auth.account.network.AuthNetworkClient
import com.bytedance.apm.common.utility.a_2
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.ui.DouYinWebAuthorizeActivity
import com.jallenia.videoduoduo.util.AppLogUtils
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * A singleton, so a new requestAuth or refreshToken call overwrites the pending callback, and the
 * earlier caller is never notified.
 */
object AccountManager {
    private const val GET_ACCESS_TOKEN_PATH =
        "https://webcast-open.douyin.com/webcast/openapi/oauth/"
    private const val REFRESH_TOKEN_PATH = "https://open.douyin.com/oauth/refresh_token/"
    /**
     * Set only by requestAuth; onAuthCodeUpdate reads its clientKey, and refreshToken never
     * touches it.
     */
    private var authConfig: AuthConfig? = null
    /**
     * The single pending listener; callBackAndSetNull clears it after each reported outcome, so
     * every flow reports at most once.
     */
    private var currentAuthCallback: AuthCallback? = null
    private val gson = Gson()

    /**
     * Called with the result of an authorization round trip. An empty or null code cancels with
     * the error text, plus "$" and the channel when one is given, e.g. "... : denied$web".
     */
    fun onAuthCodeUpdate(
        authCode: String? = null,
        authErrorMsg: String? = "",
        authChannel: String? = ""
    ) {
        if (authCode.isNullOrEmpty()) {
            // 获取authCode失败，抖音授权后被调起应用未传authCode。
            callBackAndSetNull {
                var callMsg = "onAuthCodeUpdate authCode is null : $authErrorMsg"
                if (!authChannel.isNullOrEmpty()) {
                    callMsg = "onAuthCodeUpdate authCode is null : $authErrorMsg" + "$" + authChannel
                }
                currentAuthCallback?.onCancel(callMsg)
            }
            return
        }

        // If requestAuth never stored a config, or its clientKey is null, nothing runs and the
        // callback is never invoked.
        authConfig?.clientKey?.run {
            getAccessToken(
                authCode = authCode,
                clientKey = this,
                authChannel = authChannel
            )
        }
    }

    /**
     * 回调并置null
     */
    private fun callBackAndSetNull(block: () -> Unit) {
        // The block runs before the field is cleared so it can still reach currentAuthCallback; in
        // the reverse order every ?. call inside would do nothing.
        block.invoke()
        currentAuthCallback = null
    }

    private fun refreshAccessToken(
        refreshToken: String,
        clientKey: String,
    ) {
        // Uses the refresh_token grant with the caller's client key and not the one in authConfig.
        val url =
            "$REFRESH_TOKEN_PATH?client_key=${clientKey}&grant_type=refresh_token&refresh_token=$refreshToken"

        AuthNetworkClient.doGet(url, callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callBackAndSetNull {
                    currentAuthCallback?.onCancel("refreshAccessToken error : $e")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // If the body is null, no branch reports anything and currentAuthCallback
                    // stays set.
                    response.body?.run {
                        // The outer response only wraps the payload: its data field is a JSON
                        // string that gets parsed a second time below.
                        val refreshTokenDesc = gson.fromJson(
                            charStream(),
                            RefreshTokenResponse::class.java
                        )
                        refreshTokenDesc?.data?.run {
                            val refreshTokenRes = gson.fromJson(
                                this,
                                RefreshToken::class.java
                            )
                            // A null refreshTokenRes fails both code checks and lands in the last
                            // else, which reports "errorCode : null".
                            if (refreshTokenRes?.errorCode == 0L) {
                                if (!refreshTokenRes.accessToken.isNullOrEmpty()) {
                                    val token = Token(
                                        refreshTokenRes.accessToken,
                                        refreshTokenRes.openId,
                                        refreshTokenRes.expiresIn.convertExpiresAt(),
                                        refreshTokenRes.refreshExpiresIn.convertExpiresAt(),
                                        refreshTokenRes.refreshToken
                                    )
                                    // The token is saved before the callback fires, so the
                                    // listener can read it back from storage.
                                    TokenHelper.saveToken(
                                        token
                                    )
                                    callBackAndSetNull {
                                        // The refresh path has no channel, so it passes an empty
                                        // string.
                                        currentAuthCallback?.onAuth(token, "")
                                    }
                                } else {
                                    callBackAndSetNull {
                                        currentAuthCallback?.onCancel("refreshAccessToken token is null :${refreshTokenRes.accessToken}")
                                    }
                                }
                            } else if (refreshTokenRes?.errorCode == 10010L) {
                                // 10010代表refresh_token过期，刷新失败，需要重新授权
                                callBackAndSetNull {
                                    currentAuthCallback?.onRefreshTokenExpired()
                                }
                            } else {
                                callBackAndSetNull {
                                    currentAuthCallback?.onCancel("refreshAccessToken errorCode : ${refreshTokenRes?.errorCode}")
                                }
                            }
                        } ?: callBackAndSetNull {
                            currentAuthCallback?.onCancel("refreshAccessToken data is null")
                        }
                    }
                } else {
                    callBackAndSetNull {
                        currentAuthCallback?.onCancel("refreshAccessToken response is fail")
                    }
                }
                // Releases the response in both the success and the HTTP failure branch.
                response.close()

            }
        })

    }

    private fun getAccessToken(
        authCode: String,
        clientKey: String,
        authChannel: String?,
    ) {
        // Exchanges the authorization code using the authorization_code grant.
        val url =
            "$GET_ACCESS_TOKEN_PATH?client_key=${clientKey}&code=$authCode&grant_type=authorization_code"
        // The client key is sent as a header as well as in the query.
        val headers = mutableMapOf("clientkey" to clientKey)
        AuthNetworkClient.doGet(url, headers, object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callBackAndSetNull {
                    currentAuthCallback?.onCancel("getAccessToken error : $e")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    response.body?.run {
                        val accessTokenDesc =
                            gson.fromJson(charStream(), AuthAccessTokenResponse::class.java)

                        accessTokenDesc?.data?.run {
                            val accessTokenRes =
                                gson.fromJson(this, AuthAccessToken::class.java)
                            // The same two-stage parse as the refresh path; a null accessTokenRes
                            // reports null description and code.
                            if (accessTokenRes?.errorCode == 0L) {
                                if (!accessTokenRes.accessToken.isNullOrEmpty()) {
                                    val token = Token(
                                        accessTokenRes.accessToken,
                                        accessTokenRes.openId,
                                        accessTokenRes.expiresIn.convertExpiresAt(),
                                        accessTokenRes.refreshExpiresIn.convertExpiresAt(),
                                        accessTokenRes.refreshToken
                                    )
                                    TokenHelper.saveToken(
                                        token
                                    )
                                    callBackAndSetNull {
                                        // The channel from onAuthCodeUpdate is passed through
                                        // unchanged.
                                        currentAuthCallback?.onAuth(token, authChannel)
                                    }
                                } else {
                                    callBackAndSetNull {
                                        currentAuthCallback?.onCancel("getAccessToken token is null :${accessTokenRes.accessToken}")
                                    }
                                }
                            } else {
                                // 获取getAccessToken失败，本次授权失败。
                                callBackAndSetNull {
                                    currentAuthCallback?.onCancel("getAccessToken api error :${accessTokenRes?.description}, 错误码：${accessTokenRes?.errorCode}")
                                }
                            }
                        } ?: callBackAndSetNull {
                            // Reached only when the envelope or its data is null, because the run
                            // block always yields Unit.
                            currentAuthCallback?.onCancel("getAccessToken data is null")
                        }
                    }
                } else {
                    // 触发onCancel回调,并指明原因。
                    callBackAndSetNull {
                        currentAuthCallback?.onCancel("getAccessToken response is fail")
                    }
                }
                response.close()
            }
        })
    }

    /**
     * Turns a lifetime in seconds into an absolute epoch time in milliseconds. With expiresIn 7200
     * and a clock of 1,000,000 ms, the result is 1,000,000 + 7,200,000 = 8,200,000. A null
     * lifetime gives 0.
     */
    private fun Long?.convertExpiresAt(): Long {
        if (this != null) {
            return System.currentTimeMillis() + this * 1000
        }
        return 0
    }

    /**
     * Stores the config and callback first, so whatever result arrives later is reported to this
     * caller.
     */
    fun requestAuth(
        activity: Activity,
        authConfig: AuthConfig,
        authCallback: AuthCallback?,
    ) {
        this.authConfig = authConfig
        this.currentAuthCallback = authCallback
        // The !! throws if the helper returns null, before any callback is invoked.
        val openApi = AppLogUtils.createWxApi(activity)!!
        val request = Authorization.Request()
        request.scope = authConfig.scope
        request.state = "ww"
        request.callerLocalEntry = authConfig.callerLocalEntry
        val douyinCheckHelper = openApi.douyinCheckHelper
        val douyinSupported = douyinCheckHelper.isAppSupportAuthorization()
        val activityRef = openApi.activityRef
        val authHandler = openApi.authHandler
        // && short-circuits, so authorizeNative runs only when the app reports support. A true
        // result means the app was launched, and the code arrives later through onAuthCodeUpdate.
        val douyinAuthorized = douyinSupported &&
            authHandler.authorizeNative(
                activityRef.get(),
                request,
                "com.ss.android.ugc.aweme",
                douyinCheckHelper.getRemoteAuthEntryActivity()
            )
        // Falls back to the lite package with the same request.
        if (!douyinAuthorized) {
            val douyinLiteCheckHelper = openApi.douyinLiteCheckHelper
            val liteAuthorized = douyinLiteCheckHelper.isAppSupportAuthorization() &&
                authHandler.authorizeNative(
                    activityRef.get(),
                    request,
                    "com.ss.android.ugc.aweme.lite",
                    douyinLiteCheckHelper.getRemoteAuthEntryActivity()
                )
            if (!liteAuthorized) {
                // Neither app can authorize: fall back to the web authorization page
                val currentActivity = activityRef.get()
                // The activity is held in a weak reference and may already be gone, which ends the
                // flow with onCancel.
                if (currentActivity == null) {
                    a_2.f("AuthImpl", "authorizeWeb: activity is null")
                    callBackAndSetNull {
                        currentAuthCallback?.onCancel("authorizeWeb: activity is null")
                    }
                } else if (!request.checkArgs()) {
                    a_2.f("AuthImpl", "authorizeWeb: checkArgs fail")
                    callBackAndSetNull {
                        currentAuthCallback?.onCancel("authorizeWeb: checkArgs fail")
                    }
                } else {
                    val bundle = Bundle()
                    request.toBundle(bundle)
                    // The web activity reads the client key from authHandler and the caller
                    // package from these extras.
                    bundle.putString("_bytedance_params_client_key", authHandler.clientKey)
                    bundle.putString("_bytedance_params_type_caller_package", currentActivity.packageName)
                    val intent = Intent(currentActivity, DouYinWebAuthorizeActivity::class.java)
                    intent.putExtras(bundle)
                    // FLAG_ACTIVITY_CLEAR_TOP keeps a single authorization page on top if one is
                    // already in the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // A successful launch reports nothing here; the result arrives later through
                    // onAuthCodeUpdate. Only a launch failure cancels right away.
                    try {
                        currentActivity.startActivity(intent)
                    } catch (e: Exception) {
                        a_2.f("AuthImpl", "authorizeWeb: fail to startActivity", e)
                        callBackAndSetNull {
                            currentAuthCallback?.onCancel("authorizeWeb: fail to startActivity $e")
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the pending callback and starts the refresh. authConfig is left as it was.
     */
    fun refreshToken(
        refreshToken: String,
        clientKey: String,
        authCallback: AuthCallback?,
    ) {
        this.currentAuthCallback = authCallback
        refreshAccessToken(refreshToken, clientKey)
    }
}
