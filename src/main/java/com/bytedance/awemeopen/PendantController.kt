/*
 * Places a draggable pendant view supplied by a PendantCallback over a FrameLayout and keeps its
 * position across hides and logins. attachPendant wraps the callback's view in a
 * PendantDragLayout, restores the stored translation and registers for login events, and
 * detachPendant unregisters and notifies the callback. hidePendant saves the current translation
 * to PendantPositionStore's prefs and showPendant moves back to the stored location, while a login
 * or logout clears the prefs and moves the layout. As a PlayStatusListener it forwards play, pause
 * and completion to the callback, using whatever currentAweme returns at that moment.
 */
package com.bytedance.awemeopen

import android.content.res.Resources
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.apps.framework.feed.ui.pendant.PendantDragLayout
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.player.PlayStatusListener
import com.bytedance.awemeopen.infra.base.player.PlayerStatusInfo
import kotlin.math.roundToInt

class PendantController(
        val pendant: PendantCallback,
        private val lifecycleOwner: LifecycleOwner,
        private val container: FrameLayout,
        private val currentAweme: () -> Aweme?
) : PlayStatusListener {

    /**
     * Set by hidePendant and cleared by showPendant, so only a show that follows a hide
     * repositions the layout.
     */
    private var isHidden: Boolean = false
    /**
     * Stays null until attachPendant gets a view, so every position call before then does nothing.
     */
    private var dragLayout: PendantDragLayout? = null

    private val loginCallback = object : LoginObserver {
        override fun onLoginEvent(loginInfoContext: LoginEvent) {
            // Events that report a logged-out state are ignored, so only a successful login or a
            // logout resets the position.
            if (!loginInfoContext.isLogin) {
                return
            }
            resetPosition()
        }

        private fun resetPosition() {
            // Clearing the whole prefs file drops the saved coordinates, and the layout then moves
            // to whatever location the store reports after the clear.
            PendantPositionStore.prefs.edit().clear().apply()
            dragLayout?.moveTo(PendantPositionStore.locationX, PendantPositionStore.locationY)
        }

        override fun onLogout() {
            resetPosition()
        }
    }


    /**
     * When createView returns null, nothing is added to container, dragLayout is left
     * unchanged, and no login callback is registered.
     */
    fun attachPendant() {
        PendantDragLayout(container.context).also {
            val pendantView = pendant.createView(it, lifecycleOwner)
            if (pendantView != null) {
                it.addView(pendantView)
            } else {
                return
            }
            container.addView(it)
            it.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            it.translationX = PendantPositionStore.locationX
            it.translationY = PendantPositionStore.locationY
            // These bounds are given in dp and converted with the system display metrics rather
            // than the container's; at density 2.0 the margin is 36 px, the top bound 80 px and
            // the bottom bound 160 px.
            it.horizontalMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18f, Resources.getSystem().displayMetrics
            ).roundToInt()
            it.topBound = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
            ).roundToInt()
            it.bottomBound = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics
            ).roundToInt()
            it.setPendantClickListener(PendantClickListener)
            dragLayout = it
            // The callback is registered only after the layout exists and is stored, and
            // detachPendant is where it is unregistered.
            AoServiceManager.get(ILoginService::class.java)
                .registerLoginCallback(loginCallback)
        }
    }

    fun detachPendant() {
        AoServiceManager.get(ILoginService::class.java).unregisterLoginCallback(loginCallback)
        pendant.onDestroy()
    }

    fun hidePendant() {
        dragLayout?.let {
            // Each coordinate is written in its own edit and apply, and when dragLayout is null
            // nothing is saved but the pendant is still marked hidden.
            PendantPositionStore.prefs.edit().putFloat("locationX", it.translationX).apply()
            PendantPositionStore.prefs.edit().putFloat("locationY", it.translationY).apply()
        }
        isHidden = true
        pendant.onHide()
    }

    fun showPendant() {
        if (isHidden) {
            dragLayout?.moveTo(PendantPositionStore.locationX, PendantPositionStore.locationY)
        }
        isHidden = false
        pendant.onShow()
    }

    override fun onPlayPrepare(playId: String?) {
    }

    override fun onPlaying() {
        // currentAweme is called twice here, so the id and the duration come from separate reads
        // and either may be null.
        pendant.onVideoPlay(currentAweme()?.aid, currentAweme()?.video?.duration)
    }

    override fun onRenderFirstFrame(playId: String?, sourceId: String?) {
    }

    override fun onBuffering(playId: String?, buffering: Boolean) {
    }

    override fun onBufferedPercent(playId: String?, playedDuration: Long, percent: Int) {
    }

    override fun onPlayCompleted(playId: String?, playerStatusInfo: PlayerStatusInfo) {
       pendant.onPlayCompleted(currentAweme()?.aid)
    }

    override fun onPlayFailed(playId: String?, errorCode: Int, errorMsg: String?) {
    }

    override fun onPaused() {
        pendant.onVideoPause(currentAweme()?.aid)
    }

    object PendantClickListener : PendantDragLayout.OnPendantClickListener {
        override fun onPendantClick() {
            AoLogger.i("IPendant", "PendantDragLayout OnPendantClick")
        }
    }
}
