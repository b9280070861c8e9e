/*
 * Adapts an IMetaAdView to the VideoPlayerView contract. Page selection (prepare and reset) and
 * host lifecycle (pause and resume) become start, stop, pause and resume calls on the ad view. Two
 * flags record whether the page is selected and whether the host is paused. If selection arrives
 * while paused, the start waits in pendingResume until resume runs. attachTo binds the ad data
 * together with the inner listener, which turns ad SDK callbacks into string events for every
 * AdEventCallback added through setCallback.
 */
package com.bytedance.awemeopen

import android.view.View
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.sdk.metaad.api.IMetaAdListener
import com.bytedance.sdk.metaad.api.IMetaAdView
import com.bytedance.sdk.metaad.api.MetaAdViewModel

class CsjFitAdViewWrapper(private val adView: IMetaAdView) : VideoPlayerView {
    /**
     * Set by prepare and cleared by reset; pause and resume only act on the ad view while this is
     * true.
     */
    private var isSelected: Boolean = false
    private var isPaused: Boolean = false
    /**
     * True when prepare ran while paused, so resume calls start before resume. For example, pause,
     * then prepare, then resume gives adView.start() followed by adView.resume().
     */
    private var pendingResume: Boolean = false
    private val metaAdListener: CsjAdEventListener = CsjAdEventListener()

    override fun start() {
    }

    override fun reset() {
        AoLogger.i("AoCsjFitContainerAdViewWrapper", "onUnSelected")
        isSelected = false
        adView.stop()
        // reset dispatches on_play_stop itself, because the listener's onAdPlayStop only logs.
        metaAdListener.dispatchEvent("on_play_stop", null)
    }

    override fun pause() {
        AoLogger.i("AoCsjFitContainerAdViewWrapper", "onPause")
        isPaused = true
        if (isSelected) {
            adView.pause()
        }
    }

    override fun prepare() {
        AoLogger.i("AoCsjFitContainerAdViewWrapper", "onSelected")
        isSelected = true
        // Clearing the completion flag makes the next onAdPlayStart report on_play_start instead
        // of on_play_restart.
        metaAdListener.isPlayCompleted = false
        if (isPaused) {
            pendingResume = true
        } else {
            adView.start()
        }
    }

    override fun resume() {
        AoLogger.i("AoCsjFitContainerAdViewWrapper", "onResume")
        isPaused = false
        if (isSelected) {
            if (pendingResume) {
                adView.start()
            }
            adView.resume()
        }
        // Cleared even when not selected, so a deferred start never carries past one resume.
        pendingResume = false
    }

    override fun onDestroy() {
        adView.destroy()
    }

    override fun stop() {
    }

    override fun getView(): View {
        return adView.view
    }

    override fun setCallback(adEventListener: AdEventCallback) {
        metaAdListener.listeners.add(adEventListener)
    }

    override fun removeCallback(adEventListener: AdEventCallback) {
        metaAdListener.listeners.remove(adEventListener)
    }

    override fun mute() {
    }

    override fun release() {
    }

    override fun attachTo(convertView: View, model: FitContainerAdModel) {
        AoLogger.i("AoCsjFitContainerAdViewWrapper", "onBind")
        // The same listener instance is passed on every bind, so callbacks added before or after
        // attachTo both receive events.
        adView.bindData(
            MetaAdViewModel.builder()
                .rawData(model.raw_ad_data)
                .requestId(model.imprId)
                .bottomOffset(model.bottomOffset)
                .metaAdListener(metaAdListener)
                .build()
        )
    }

    class CsjAdEventListener : IMetaAdListener {
        /**
         * Set by onAdPlayComplete and cleared by the outer prepare; it decides between the restart
         * and start events.
         */
        var isPlayCompleted = false
        val listeners: MutableList<AdEventCallback> = mutableListOf()

        override fun onAdShow(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdShow")
        }

        override fun onAdEnd(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdEnd")
            dispatchEvent("call_play_next", extras)
        }

        override fun onAdClicked(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdClicked")
        }

        override fun onAdPlayComplete(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdPlayComplete")
            isPlayCompleted = true
            dispatchEvent("on_play_complete", extras)
        }

        override fun onAdPlayContinue(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdPlayContinue")
            dispatchEvent("on_play_resume", extras)
        }

        override fun onAdPlayPause(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdPlayPause")
            dispatchEvent("on_play_pause", extras)
        }

        override fun onAdPlayStop(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdPlayStop")
        }

        override fun onAdPlayStart(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdPlayStart")
            // For example, after onAdPlayComplete and with no prepare since, a replay start is
            // reported as on_play_restart; after prepare it is reported as on_play_start.
            if (isPlayCompleted) {
                dispatchEvent("on_play_restart", extras)
            } else {
                dispatchEvent("on_play_start", extras)
            }
        }

        override fun onAdPlayCompleteAndScroll(extras: Map<String, Any>?) {
            AoLogger.i("AoCsjFitContainerAdViewWrapper", "onAdPlayCompleteAndScroll")
        }

        /**
         * Iterates a copy of the list: a callback may remove listeners while an event is being
         * delivered (call_play_next turns the feed to the next page, which leaves this one).
         */
        fun dispatchEvent(event: String, extra: Map<String, Any>?) {
            listeners.toList().forEach {
                it.onEvent(event, extra)
            }
        }
    }
}
