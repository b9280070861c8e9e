package com.bytedance.awemeopen

import android.content.Context
import android.view.View
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.util.NetworkUtils

/**
 * View, size and network helpers shared by the feed's pop-up and cover views.
 */
object PopUtils {

    fun dpToPx(context: Context, dp: Float): Float = AoViewUtils.dpToPx(context, dp)

    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }

    fun makeVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * True when the model's url list has a first url that is not empty.
     */
    fun hasFirstItemText(urlModel: UrlModel?): Boolean {
        val urls = urlModel?.urlList
        return !urls.isNullOrEmpty() && !urls[0].isNullOrEmpty()
    }

    /** The item's description after its episode in the collection ("第N集"), when it has one. */
    fun buildDescWithEpisode(aweme: Aweme): String {
        val episode = aweme.mixInfo?.statis?.currentEpisode ?: 0
        if (episode <= 0) return aweme.desc ?: ""
        val prefix = AoContext.getApplication().getString(R.string.aos_mix_current_episode_index, episode)
        return if (aweme.desc.isNullOrEmpty()) prefix else "$prefix | ${aweme.desc}"
    }

    /**
     * Marks each "#name" of the description as a hashtag range (type 1), for items whose hashtags
     * do not come as text_extra ranges.
     */
    fun convertChallengeToHashTag(aweme: Aweme) {
        val desc = aweme.desc ?: return
        val extras = aweme.textExtra.orEmpty().toMutableList()
        Regex("#[^#\\s]+").findAll(desc).forEach { match ->
            extras.add(TextExtraStruct().apply {
                start = match.range.first
                end = match.range.last + 1
                type = 1
                hashTagName = match.value.substring(1)
            })
        }
        aweme.textExtra = extras
        aweme.isHashTag = true
    }

    /** Whether the author is the signed-in user. */
    fun isOwnUser(author: Author?): Boolean {
        val secUid = author?.secUid ?: return false
        return AoServiceManager.get(ILoginService::class.java).getLoginInfo(AoContext.getApplication())?.secUid == secUid
    }

    fun getScreenWidth(context: Context): Int = AoViewUtils.getScreenWidth(context)

    fun getScreenHeight(context: Context): Int = AoViewUtils.getScreenHeight(context)

    object UserChecker {
        /** True when the author is the signed-in user (as PopUtils.isOwnUser). */
        fun isOwnUser(author: Author?): Boolean = PopUtils.isOwnUser(author)
    }

    object NetworkChecker {
        fun isNetworkConnected(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)
    }
}
