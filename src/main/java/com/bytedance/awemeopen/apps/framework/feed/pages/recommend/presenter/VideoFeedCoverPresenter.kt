/*
 * Controls the cover image laid over a feed item's full video view so that it shows until the
 * video draws its first frame. Binding stores the item and draws the cover. Selecting registers a
 * player listener that hides the cover on the first rendered frame, and unselecting removes that
 * listener and draws the cover again. onBind must run before the other methods because data is
 * lateinit. The cover depends on whether the video has play URLs and cover text, its height
 * against 300dp, and AuthorMatcher plus the prohibited flag.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter

import android.content.res.Resources
import android.util.TypedValue
import com.bytedance.awemeopen.AuthorMatcher
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.FeedBasePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.HostAccessTokenManager
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.PopUtils
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.apps.framework.player.FullVideoView
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo

class VideoFeedCoverPresenter(private val feedParams: FeedGroupParameters) : FeedBasePresenter<AwemeItem>(feedParams.itemView) {
    private lateinit var data: AwemeViewState
    private var videoView: FullVideoView = findView(R.id.item_feeditem_videoview) as FullVideoView
    private val playStatusListener = object : PlayStatusListener {
        // Hiding the cover only on the first rendered frame keeps the video area covered until a
        // picture exists; every other callback does nothing.
        override fun onRenderFirstFrame(vid: String?, playPath: String?) {
            AoViewUtils.setInvisible(videoView.foregroundImageView)
        }

        override fun onPlaying() {
        }

        override fun onPaused() {
        }

        override fun onPlayFailed(vid: String?, err: Int, msg: String?) {
        }

        override fun onBuffering(vid: String?, start: Boolean) {
        }

        override fun onPlayCompleted(vid: String?, info: PlayerStatusInfo) {
        }

        override fun onPlayPrepare(vid: String?) {
        }

        override fun onBufferedPercent(vid: String?, msTime: Long, percent: Int) {
        }
    }

    // 300dp in pixels; shorter videos get the loading background without icon
    private val coverHeightThreshold =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, Resources.getSystem().displayMetrics).toInt()

    override fun onBind(data: AwemeItem) {
        this.data = data
        showCoverImage()
    }

    override fun onSelected() {
        // The listener lives only while the item is selected, so first-frame events hide this
        // cover just during that span.
        feedParams.vm.playerHelper.addPlayStatusListener(playStatusListener)
    }

    override fun onUnselected() {
        feedParams.vm.playerHelper.removePlayStatusListener(playStatusListener)
        // Restoring the cover means a reselected item starts covered again instead of showing a
        // stale frame.
        showCoverImage()
    }

    fun showCoverImage() {
        // Visibility is set first, so every path leaves the view shown, with either a cover or a
        // transparent image.
        PopUtils.makeVisible(videoView.foregroundImageView)
        val videoInfo = data.aweme.video
        if (videoInfo != null) {
            val hasPlayUrl = !videoInfo.playAddr?.urlList.isNullOrEmpty()
            if (hasPlayUrl && PopUtils.hasFirstItemText(videoInfo.originCover)) {
                // For example, at density 3.0 the threshold is 900 px, so a height of 720 gets the
                // plain background and 1080 gets the one with an icon.
                if (videoInfo.height < coverHeightThreshold) {
                    videoView.foregroundImageView.setBackgroundResource(R.drawable.aos_common_feed_ic_video_loading_background)
                } else {
                    videoView.foregroundImageView.setBackgroundResource(R.drawable.aos_common_feed_ic_video_loading_background_with_icon)
                }
                val aweme: Aweme? = data.aweme
                // The lambda yields an empty string when no token info is available.
                val userHolder: () -> String = { HostAccessTokenManager.getHostAccessTokenInfo()?.openId ?: "" }
                // When this check passes, the background stays but the image is transparent, and
                // the cover URL is never loaded.
                if (aweme != null && AuthorMatcher.isSameAuthor(aweme, userHolder) && aweme.isProhibited) {
                    videoView.foregroundImageView.setImageResource(R.drawable.aos_legacy_transparent)
                    return
                }
                // A null cover URL list becomes an empty list rather than skipping the call.
                videoView.setForegroundUrl(data.aweme.video?.originCover?.urlList ?: ArrayList())
                return
            }
        }
        // Reached when there is no video info, no play URL or no cover text.
        videoView.foregroundImageView.setImageResource(R.drawable.aos_legacy_transparent)
    }
}
