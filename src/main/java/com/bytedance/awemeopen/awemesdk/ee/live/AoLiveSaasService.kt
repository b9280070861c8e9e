/*
 * Bridges the live-room service interface to the injected live implementation on
 * AwemeOpenEESdkInitCenter.liveInjection. Support checks and room entry forward to that injection,
 * while room JSON is parsed locally into a LiveRoomInfo. Preview controllers wrap a cover view
 * from the injection and start or release playback from show/hide and lifecycle callbacks. One
 * flag is shared across calls: disableNextAutoEnter affects only the next controller created.
 */
package com.bytedance.awemeopen.awemesdk.ee.live

import android.content.Context
import android.os.Bundle
import android.view.View
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.LivePreviewController
import com.bytedance.awemeopen.LiveRoomInfo
import com.bytedance.awemeopen.servicesapi.livepreview.AoLiveService
import org.json.JSONObject

class AoLiveSaasService: AoLiveService {
    /**
     * Set to true by disableNextAutoEnter; the next createPreviewController reads it, creates that
     * cover view with auto-enter off and resets it to false, so one call affects exactly one
     * controller.
     */
    var autoEnter = false
    override fun isLiveSupport(): Boolean {
        return AwemeOpenEESdkInitCenter.liveInjection.isLiveSupport
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun disableNextAutoEnter() {
        autoEnter = true
    }

    override fun enterLiveRoom(
        context: Context,
        roomId: Long,
        param: Bundle?
    ) {
        // A null param is replaced with an empty Bundle, so the injection always receives a
        // non-null Bundle.
        AwemeOpenEESdkInitCenter.liveInjection.enterLiveRoom(context, roomId, param ?: Bundle())
    }

    /**
     * Any parse error, such as malformed JSON or a non-string avatar entry, is swallowed by the
     * catch. The caller then gets a LiveRoomInfo with only the fields set before the failure, or
     * an empty one.
     */
    override fun parseLiveRoomInfo(content: String): LiveRoomInfo {
        val result = LiveRoomInfo()
        try {
            val json = JSONObject(content)
            val ownerInfo = json.optJSONObject("owner")
            val streamUrl = json.optJSONObject("stream_url")
            if (ownerInfo != null) {
                result.openId = ownerInfo.optString("user_open_id")
                result.nickname = ownerInfo.optString("nickname")
                // read but not stored
                ownerInfo.optInt("gender")
                result.signature = ownerInfo.optString("signature")
                val avatar = ownerInfo.optJSONObject("avatar_thumb")
                val avatarList = avatar?.optJSONArray("url_list")
                // avatarUrls stays null when avatar_thumb or its url_list is absent. An empty
                // url_list gives an empty list instead.
                var avatars: ArrayList<String>? = null
                if (avatarList != null) {
                    avatars = ArrayList()
                    for (i in 0 until avatarList.length()) {
                        val url = avatarList.getString(i)
                        avatars.add(url)
                    }
                }
                result.avatarUrls = avatars
            }
            if (streamUrl != null) {
                // read but not stored
                streamUrl.optInt("stream_orientation")
            }
        } catch (e: Exception) {}
        return result
    }

    override fun createPreviewController(context: Context): LivePreviewController {
        // Dislike is always hidden. Auto-enter is on unless disableNextAutoEnter was called since
        // the last controller was made.
        val coverView = kotlin.run {
            val params = Bundle().apply {
                this.putBoolean("live_preview_cover_view_can_show_dislike", false)
            }
            if (autoEnter) {
                params.putBoolean("live_preview_cover_view_auto_enter", false)
                autoEnter = false
            } else {
                params.putBoolean("live_preview_cover_view_auto_enter", true)
            }
            AwemeOpenEESdkInitCenter.liveInjection.makePreviewCoverView(context, params)
        }
        return object : LivePreviewController{
            /**
             * isActive records whether the view is shown, set by onShow and cleared by onHide, so
             * lifecycle callbacks only play or release while visible.
             */
            private var isActive = false
            private var playUrl: String? = null
            override fun getView(): View {
                return coverView.getView()
            }

            override fun shouldKeepAlive(): Boolean {
                return false
            }

            /**
             * A null url keeps the previous playUrl, while title and param are ignored.
             */
            override fun updateParams(url: String?, title: String?, param: JSONObject?) {
                if (url != null) {
                    playUrl = url
                }
            }

            override fun onCreate() {

            }

            /**
             * Playback resumes only when the view is shown and a URL is known. If updateParams
             * comes after onShow, play starts here or in onResume.
             */
            override fun onStart() {
                if (isActive) {
                    val url = playUrl
                    if (url != null){
                        coverView.play(url)
                    }
                }
            }

            override fun onResume() {
                if (isActive) {
                    val url = playUrl
                    if (url != null){
                        coverView.play(url)
                    }
                }
            }

            override fun onSuspend() {

            }

            /**
             * onPause and onStop release only while active, while onHide releases unconditionally.
             */
            override fun onPause() {
                if (isActive) {
                    coverView.release()
                }
            }

            override fun onStop() {
                if (isActive) {
                    coverView.release()
                }
            }

            override fun onDestroyView() {

            }

            override fun onDestroy() {

            }

            /**
             * Marks the controller active and starts playing at once if updateParams already
             * supplied a URL.
             */
            override fun onShow() {
                isActive = true
                val url = playUrl
                if (url != null){
                    coverView.play(url)
                }
            }

            /**
             * Clearing isActive stops later onStart and onResume calls from restarting playback
             * while hidden.
             */
            override fun onHide() {
                isActive = false
                coverView.release()
            }

        }
    }
}
