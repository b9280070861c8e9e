/*
 * Holds profile-screen state and loads the user profile. fetchUserInfo looks the user up by the
 * secondary key of userKey, or failing that by the tertiary key. isRequesting and an
 * already-loaded userInfo stop repeat requests. On success it stores a missing secondary key,
 * posts load state 1 and binds the user into the LiveData fields; on failure it posts 0.
 * clearProfile resets the fields and flags so that a later fetch runs again.
 */
package com.bytedance.awemeopen.apps.framework.profile

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.AsyncCallback
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.FeedService
import com.bytedance.awemeopen.TextBundle
import com.bytedance.awemeopen.User
import com.bytedance.awemeopen.UserProfileFollowModel
import com.bytedance.awemeopen.apps.framework.framework.AosViewModel
import com.bytedance.awemeopen.apps.framework.profile.works.RecentlySeeHelper
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfig

class UserProfileViewModel : AosViewModel() {

    var profilePageConfig = ProfilePageConfig()

    var hasLoadedProfile: Boolean = false
    var isRequesting: Boolean = false

    var userCache: AwemeViewState? = null

    var isHeaderExpanded: Boolean = false

    var isScrollEnabled: Boolean = false

    var recentlySeeHelper = RecentlySeeHelper()

    var secUid: String = ""

    /**
     * Each pair exposes a mutable holder for writes and a read-only LiveData view of the same
     * object.
     */
    val nicknameData = MutableLiveData<String>()
    val nickname: LiveData<String> = nicknameData
    val uniqueIdData = MutableLiveData<String>()
    val uniqueId: LiveData<String> = uniqueIdData
    val signatureData = MutableLiveData<String>()
    val signature: LiveData<String> = signatureData
    val avatarUrlsData = MutableLiveData<List<String>?>()
    val avatarUrls: LiveData<List<String>?> = avatarUrlsData
    val statsData = MutableLiveData<UserProfileFollowModel?>()
    val stats: LiveData<UserProfileFollowModel?> = statsData
    val userInfoData = MutableLiveData<User>()
    val userInfo: LiveData<User> = userInfoData
    /**
     * -1 until a request finishes; fetchUserInfo posts 0 on failure and 1 on success.
     */
    val loadStateData = MutableLiveData<Int>().apply { value = -1 }
    val loadState: LiveData<Int> = loadStateData
    var followStateData = MutableLiveData<Int>().apply { value = -1 }
    val followState: LiveData<Int> = followStateData
    /**
     * Lookup key; fetchUserInfo needs at least its secondary or tertiary part, or it does nothing.
     */
    var userKey: TextBundle = TextBundle()

    /**
     * Each field is filled only while it is still null or empty, so earlier values win until
     * clearProfile resets them. uniqueIdData takes the unique id, falling back to the short id
     * when that is empty.
     */
    fun bindUserInfo(user: User?) {
        if (user != null) {
            var text = nicknameData.value
            if (text.isNullOrEmpty()) {
                nicknameData.value = user.nickname
            }
            text = uniqueIdData.value
            if (text.isNullOrEmpty()) {
                uniqueIdData.value =
                    if (TextUtils.isEmpty(user.uniqueId)) user.shortId else user.uniqueId
            }
            text = signatureData.value
            if (text.isNullOrEmpty()) {
                signatureData.value = user.signature
            }
            val tagList = avatarUrlsData.value
            if (tagList.isNullOrEmpty()) {
                    avatarUrlsData.value = user.avatarThumb?.urlList
            }
            if (statsData.value == null) {
                statsData.value = UserProfileFollowModel(
                    user.secUid,
                    user.followStatus,
                    user.isSecret()
                )
            }
            // Unlike the setValue calls above, postValue delivers later on the main thread, so
            // userInfo observers can run after the other fields have changed.
            userInfoData.postValue(user)
        }
    }

    /**
     * True for a non-null user that is blocked or that AoViewUtils.canFollowAweme accepts; a null
     * user gives false.
     */
    fun isValidUserInfo(user: User?): Boolean {
        return user?.run {
            return@run (this.isBlock || AoViewUtils.canFollowAweme(user))
        } ?: false
    }

    fun clearProfile() {
        // An empty nickname and a null one both count as empty in bindUserInfo, so the next bind
        // refills it.
        nicknameData.value = ""
        uniqueIdData.value = null
        signatureData.value = null
        avatarUrlsData.value = null
        statsData.value = null
        userInfoData.value = null
        hasLoadedProfile = false
        isRequesting = false
    }

    fun fetchUserInfo(context: Context) {
        if (!userKey.hasSecondary() && !userKey.hasTertiary()) {
            return
        }
        // Once a user is loaded, only clearProfile, by nulling userInfoData, allows a new fetch.
        if (userInfo.getValue() != null) {
            return
        } else {
            // Blocks a second request until a callback clears the flag.
            if (isRequesting) {
                return
            }
            isRequesting = true
            val feedService = AoServiceManager.get(FeedService::class.java)
            val callback = object : AsyncCallback<User> {
                override fun onFail(e: java.lang.Exception?) {
                    isRequesting = false
                    loadStateData.postValue(0)
                }

                override fun onSuccess(data: User) {
                    val user = data
                    isRequesting = false
                    // After a lookup by tertiary key, the returned secUid is stored so later
                    // fetches take the secUid path.
                    if (!userKey.hasSecondary()) {
                        userKey.secondary = user.secUid
                    }
                    loadStateData.postValue(1)
                    bindUserInfo(user)
                }
            }
            // The secondary key wins when both are present.
            if (userKey.hasSecondary()) {
                feedService.getUserProfileBySecUid(
                    context,
                    userKey.secondary ?: "",
                    callback
                )
            } else {
                feedService.getUserProfileByOpenId(
                    context,
                    userKey.tertiary ?: "",
                    callback
                )
            }
        }
    }
}
