/*
 * Wraps a VideoPlayerView behind the AdView interface and forwards each playback call to it
 * unchanged. The page hooks reuse those calls: showing a page resumes, changing page stops, and
 * resetting a page resets. bind packs the Aweme's fields into a FitContainerAdModel for attachTo.
 * Each event listener is wrapped in an adapter that turns the player's string events into AdEvent
 * values.
 */
package com.bytedance.awemeopen

import android.view.View
import com.bytedance.awemeopen.bizmodels.ad.AdEvent
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class AdViewDelegate(val realAdView: VideoPlayerView): AdView {
	/**
	 * Keeps the adapter made for each listener, so removeEventListener can hand the player the
	 * same callback instance it was given.
	 */
	val listenerMap = LinkedHashMap<AdEventListener, AdEventCallback>()

	override fun release() {
		realAdView.release()
	}

	override fun stop() {
		realAdView.stop()
	}

	override fun start() {
		realAdView.start()
	}

	override fun pause() {
		realAdView.pause()
	}

	override fun prepare() {
		realAdView.prepare()
	}

	override fun reset() {
		realAdView.reset()
	}

	override fun mute() {
		realAdView.mute()
	}

	override fun resume() {
		realAdView.resume()
	}

	override fun getView(): View {
		return realAdView.view
	}

	override fun onDestroy() {
		realAdView.onDestroy()
	}

	override fun onPageShow() {
		realAdView.resume()
	}

	override fun onPageChange() {
		realAdView.stop()
	}

	override fun onPageReset() {
		realAdView.reset()
	}

	override fun bind(convertView: View, aweme: Aweme, bottomMargin: Int) {
		// A null aid or desc becomes an empty string, while the other optional fields stay
		// nullable.
		val adModel = FitContainerAdModel(
			aweme.aid.orEmpty(), aweme.desc.orEmpty(), aweme.author?.nickname, aweme.rawAdData,
			aweme.cellRoom?.rawData, aweme.logPb?.imprId, bottomMargin
		)
		realAdView.attachTo(convertView, adModel)
	}

	override fun addEventListener(adEventListener: AdEventListener) {
		// Adding the same listener again replaces its stored adapter with a new one.
		val callback = AdEventListenerAdapter(adEventListener)
		listenerMap[adEventListener] = callback
		realAdView.setCallback(callback)
	}

	override fun removeEventListener(adEventListener: AdEventListener) {
		val callback = listenerMap[adEventListener]
		if (callback != null) {
			listenerMap.remove(adEventListener)
			realAdView.removeCallback(callback)
		}
	}

	class AdEventListenerAdapter(val listener: AdEventListener): AdEventCallback {

		/**
		 * Unrecognised event names map to EVENT_UNKNOWN, and params pass through untouched.
		 */
		override fun onEvent(event: String, params: Map<String, Any>?) {
			listener.onAdEvent(
				when(event) {
					"on_play_start" -> AdEvent.EVENT_ON_PLAY_START
					"on_play_stop" -> AdEvent.EVENT_ON_PLAY_STOP
					"on_play_resume" -> AdEvent.EVENT_ON_PLAY_RESUME
					"on_play_pause" -> AdEvent.EVENT_ON_PLAY_PAUSE
					"on_play_complete" -> AdEvent.EVENT_ON_PLAY_COMPLETE
					"on_play_restart" -> AdEvent.EVENT_ON_PLAY_RESTART
					"call_play_next" -> AdEvent.EVENT_CALL_PLAY_NEXT
					else -> AdEvent.EVENT_UNKNOWN
				}, params
			)
		}
	}
}
