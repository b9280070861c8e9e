/*
 * Implements the follow API as a thin layer over a FollowDomain, which keeps follow states per
 * secUid and a list of change listeners. The follow and unfollow calls build a FollowConfig whose
 * lambdas route the domain's token, login, success, failure and toast events back to the caller's
 * FollowCallback. The query methods read the domain's stored states. getFansCountText corrects an
 * author's fan count by the local follow state before formatting it. updateFollowStatus writes a
 * changed state and notifies each registered listener.
 */
package com.bytedance.awemeopen.appserviceimpl.follow

import android.content.Context
import com.bytedance.awemeopen.Author
import com.bytedance.awemeopen.CountFormatter
import com.bytedance.awemeopen.FollowCallback
import com.bytedance.awemeopen.FollowConfig
import com.bytedance.awemeopen.FollowApi
import com.bytedance.awemeopen.FollowChangeListener
import com.bytedance.awemeopen.FollowConstants
import com.bytedance.awemeopen.FollowExtra
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.TokenCallback
import com.bytedance.awemeopen.UserInfoRepository
import com.bytedance.awemeopen.appserviceimpl.login.LoginService
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.domain.follow.FollowDomain
import com.bytedance.awemeopen.infra.base.settings.AoSettings

class FollowService : FollowApi {

    val domain = FollowDomain()

    override fun follow(
        context: Context, 
        secUid: String, 
        status: Int,
        extra: FollowExtra,
        callback: FollowCallback
    ) {
        // Only the follow paths check for the current user; unfollow goes straight to the domain.
        val isCurrentUser = ServiceRegistry.getService(UserInfoRepository::class.java)
            .isCurrentUser(context, secUid)
        if (isCurrentUser) {
            callback.onError(-888)
            return
        }

        val config = buildConfig(context, secUid, extra, callback)
        domain.follow(context, secUid, status, config)
    }

    override fun unfollow(
        context: Context, 
        secUid: String, 
        status: Int,
        callback: FollowCallback
    ) {
        val config = buildConfig(context, secUid, null, callback)
        domain.unfollow(context, secUid, status, config)
    }

    override fun follow(
        context: Context, 
        aweme: Aweme,
        extra: FollowExtra,
        callback: FollowCallback
    ) {
        val secUid = aweme.author?.secUid ?: ""
        val isCurrentUser = ServiceRegistry.getService(UserInfoRepository::class.java)
            .isCurrentUser(context, secUid)
        if (isCurrentUser) {
            callback.onError(-888)
            return
        }

        val config = buildConfig(context, secUid, extra, callback)
        // The status sent to the domain comes from the author's followStatus, defaulting to 0 when
        // the author or status is null, not from a caller argument.
        domain.follow(context, secUid, aweme.author?.followStatus ?: 0, config)
    }

    override fun getFollowStatus(secUid: String, defaultValue: Int): Int {
        return domain.getFollowState(secUid, defaultValue)
    }

    override fun isFollowed(secUid: String, defaultValue: Int): Boolean {
        val state = domain.getFollowState(secUid, defaultValue)
        // States 1 and 2 both count as followed; 4 is a request awaiting approval.
        return state == 1 || state == 2
    }

    override fun isFollowRequested(secUid: String, defaultValue: Int): Boolean {
        return domain.getFollowState(secUid, defaultValue) == 4
    }

    override fun getFansCountText(author: Author?): String {
        val remoteStatus = author?.followStatus ?: 0
        var correction = 0

        // Adjust the server count by the locally known follow state.
        val localStatus = domain.getFollowState(author)
        // Reconciles the server count with the local state: with fanCount 10, remote 0 and local 1
        // gives 11; remote 1 and local 0 gives 9; remote 2 and local 2 gives 10. Any other remote
        // status, such as 4, leaves the count unchanged.
        if (remoteStatus == 0 && (localStatus == 1 || localStatus == 2)) {
            correction = 1
        } else if (remoteStatus == 1 || remoteStatus == 2) {
            correction = if (localStatus == 1 || localStatus == 2) 0 else -1
        }

        val totalCount = ((author?.fanCount ?: 0) + correction).toLong()
        val countConfig = AoSettings.getSettings2("ao_count_display")
        // When ao_count_display has a fans_limit object, its enable flag chooses between domain
        // formatting with that object's sec_uids and plain CountFormatter output. If the setting
        // or fans_limit is absent, the domain formats with FollowConstants.defaultSecUids.
        if (countConfig != null) {
            val limitConfig = countConfig.optJSONObject("fans_limit")
            if (limitConfig != null) {
                val enable = limitConfig.optBoolean("enable")
                return if (enable) {
                    val secUids = limitConfig.optJSONArray("sec_uids")
                    domain.formatFollowCount(totalCount, author?.secUid, secUids)
                } else {
                    CountFormatter.formatCount(totalCount)
                }
            }
        }
        return domain.formatFollowCount(totalCount, author?.secUid, FollowConstants.defaultSecUids)
    }

    override fun isAuthorFollowed(aweme: Aweme): Boolean {
        val state = domain.getFollowState(aweme.author)
        return state == 1 || state == 2
    }

    override fun addFollowListener(listener: FollowChangeListener) {
        // Duplicate registrations are ignored, so a listener added twice is still notified once
        // per change.
        if (!domain.listeners.contains(listener)) {
            domain.listeners.add(listener)
        }
    }

    override fun removeFollowListener(listener: FollowChangeListener) {
        domain.listeners.remove(listener)
    }

    override fun updateFollowStatus(secUid: String, newStatus: Int) {
        // Only secUids already present in followStates are updated. An unknown secUid is not
        // added, and neither it nor an unchanged status triggers any listener.
        val currentStatus = domain.followStates[secUid]
        if (currentStatus != null && currentStatus != newStatus) {
            domain.followStates[secUid] = newStatus
            for (listener in domain.listeners) {
                listener.onFollowChanged(secUid)
            }
        }
    }

    override fun onRecycle() {
    }

    fun buildConfig(
        context: Context,
        secUid: String,
        extra: FollowExtra?,
        callback: FollowCallback
    ): FollowConfig {
        val config = FollowConfig()
        // Runs whenever the domain asks for a token, so it reads the login info on each call
        // rather than once when the config is built.
        config.tokenSource = lambda@{
            val loginService = ServiceRegistry.getService(LoginService::class.java)
            val loginInfo = loginService.getLoginInfo(context)
            loginInfo?.accessToken ?: ""
        }
        // Token requests and refreshes both go through onNeedLogin. If recover is null, the
        // received token is dropped.
        config.requestToken = { recover ->
            callback.onNeedLogin(object : TokenCallback {
                override fun onToken(token: String) {
                    recover?.processToken(token)
                }
            })
        }
        config.onNeedLogin = { recover ->
            callback.onNeedLogin(object : TokenCallback {
                override fun onToken(token: String) {
                    recover?.processToken(token)
                }
            })
        }
        // Success reports the secUid this config was built for; the domain's tips text is not
        // forwarded.
        config.onSuccess = { tips ->
            callback.onFollowSuccess(secUid)
        }
        // Failure passes the domain's new status to the caller as the error code and drops the
        // tips.
        config.onFail = { tips, newStatus ->
            callback.onError(newStatus)
        }
        // Toast events of any text are reported to the caller as network unavailability.
        config.onToast = { tips ->
            callback.onNetworkUnavailable()
        }

        // The from-fields are set only when at least one is non-null. unfollow passes null, so it
        // never carries them.
        if (extra != null && (extra.fromPre != null || extra.fromLabel != null || extra.fromAction != null)) {
            config.serverRecord = FollowConfig.FollowFrom(extra.fromPre, extra.fromLabel, extra.fromAction)
        }
        return config
    }
}
