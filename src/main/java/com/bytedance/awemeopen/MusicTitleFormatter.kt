/*
 * Builds the music line shown for an aweme and tells an optional callback whether music data was
 * available. With music info, a non-empty display mapping title on the aweme wins. Otherwise the
 * title and author are formatted, with the original sound title appended when every listed
 * condition holds. Without music info, a default music label and the user's nickname are used
 * instead.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.text.TextUtils
import com.bytedance.awemeopen.bizmodels.feed.Aweme

object MusicTitleFormatter {

    fun buildMusicTitle(
        context: Context,
        musicInfo: MusicInfo?,
        user: User?,
        aweme: Aweme,
        callback: MusicTitleCallback?
    ): String {
        val musicTitle: String?

        if (musicInfo != null) {

            if (!TextUtils.isEmpty(aweme.getMusicDisplayMappingTitle())) {
                musicTitle = aweme.getMusicDisplayMappingTitle() ?: ""
            } else {
                // The suffix needs all of the following: the aweme is not an ad, the matched sound
                // has a non-empty display title, the status is not 0, there is at least one play
                // URL, and there is a user who is not a gov media VIP. If any of these fails, only
                // the title and author are shown.
                val url = musicInfo.playUrl?.urlList
                // Append the original sound title when a matched sound is available
                musicTitle = if (!aweme.isAd() && musicInfo.matchedPgcSound != null &&
                    !TextUtils.isEmpty(musicInfo.matchedPgcSound?.displayTitle) &&
                    musicInfo.status != 0 && url != null && url.size > 0
                    && user != null && !user.isGovMediaVip
                ) {
                    context.resources.getString(
                        R.string.aos_music_title_with_music,
                        musicInfo.title, musicInfo.author
                    ) + "（" + context.resources.getString(R.string.aos_sound_title_origin) + "：${musicInfo.matchedPgcSound?.displayTitle}）"

                } else {
                    context.resources.getString(
                        R.string.aos_music_title_with_music,
                        musicInfo.title, musicInfo.author
                    )
                }
            }
            // onTitleReady fires whenever music info exists, whichever branch built the title,
            // including the mapping title.
            callback?.onTitleReady()
        } else {
            musicTitle = context.resources.getString(
                R.string.aos_music_title,
                context.resources.getString(R.string.aos_music_info_default),
                if (user == null) "" else user.nickname
            )
            callback?.onTitleFallback()
        }
        return musicTitle ?: ""
    }

    interface MusicTitleCallback {
        fun onTitleReady()
        fun onTitleFallback()
    }
}
