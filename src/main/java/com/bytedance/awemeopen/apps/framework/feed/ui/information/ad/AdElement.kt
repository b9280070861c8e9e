/*
 * Shows an ad in a feed item when the ad service accepts the item's aweme, and keeps that ad in
 * step with the activity lifecycle. bind sets the shared adReady flag, hides the element, and,
 * when the ad is accepted, registers the lifecycle observer, shows the element and binds a built
 * display model into the container view. The lifecycle observer and the onCreate, onStart and
 * onDetach callbacks pass events to videoLeftBottomAd only while adReady is true. Because the flag
 * is set in bind, those callbacks do nothing until a bind has accepted an ad.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.ad

import com.bytedance.awemeopen.BaseReady
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.AdService
import com.bytedance.awemeopen.AdElementModel
import com.bytedance.awemeopen.AdElementPresenter
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.BaseView
import com.bytedance.awemeopen.BaseViewItem
import com.bytedance.awemeopen.IVideoLeftBottomAd
import com.bytedance.awemeopen.ItemNode
import com.bytedance.awemeopen.LayoutTypes
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.util.NoStickLifecycleObserver

class AdElement(activity: FragmentActivity) : BaseElement<AdElementPresenter, AdElementModel, BaseReady, AwemeViewState>(activity) {
    private val activity = activity

    /**
     * Created on first access through AdService and kept for the element's life. It may be null,
     * and then bind never shows the element even when adReady is true.
     */
    val videoLeftBottomAd: IVideoLeftBottomAd? by lazy {
        AoServiceManager.get(AdService::class.java).createAdItem(context)
    }

    private val adElementView: BaseViewItem by lazy {
        // The casts rely on event and model being the objects built by createEvent and
        // createModel.
        BaseViewItem(context, event as AdElementPresenter, model as AdElementModel, videoLeftBottomAd)
    }

    /**
     * Recomputed on every bind, so an element rebound to an item without an ad stops forwarding
     * anything to the ad.
     */
    private var adReady = false

    private val lifecycleObserver = object : NoStickLifecycleObserver() {
        override fun onLifecycleEvent(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // The flag is read when each event arrives, so a later bind that clears adReady
            // silences the observer even while it is still registered.
            if (!adReady) return
            when (event) {
                Lifecycle.Event.ON_RESUME -> videoLeftBottomAd?.onResume()
                Lifecycle.Event.ON_PAUSE -> videoLeftBottomAd?.onPause()
                Lifecycle.Event.ON_DESTROY -> videoLeftBottomAd?.onDestroy()
                else -> {}
            }
        }

    }

    override val priorityRule: ItemNode get() = LayoutTypes.TYPE_GROUP

    override fun createEvent(): AdElementPresenter = AdElementPresenter()

    override fun createModel(): AdElementModel = AdElementModel()

    override fun createView(): BaseView<AdElementPresenter, AdElementModel> = adElementView

    override fun bind(data: AwemeViewState) {
        data as AwemeViewState
        // Hiding first means a reused element that showed an ad for its previous item stays hidden
        // unless this item also gets one.
        hide()
        adReady = AoServiceManager.get(AdService::class.java).shouldInsertAd(data.aweme)
        if (adReady) {
            // Registration repeats on each bind that accepts an ad. Only onDetach takes it off
            // again, through the wrapped lifecycleObserver.
            AoViewUtils.addObserverNoStick(activity.lifecycle, lifecycleObserver)
            videoLeftBottomAd?.let { ad ->
                show()
                val leftDisplayModel =
                    AoServiceManager.get(AdService::class.java).buildItem(data.aweme)
                // When buildItem returns null the element remains shown, but nothing is bound into
                // its container.
                if (leftDisplayModel != null) {
                    ad.bindAd(adElementView.getContainerView(), leftDisplayModel)
                }
            }
        }
    }

    override fun onCreate() {
        if (adReady) videoLeftBottomAd?.onCreate()
    }

    override fun onBind() {
    }

    override fun onStart() {
        if (adReady) videoLeftBottomAd?.onStart()
    }

    override fun onStop() {
    }

    override fun onDetach() {
        if (adReady) {
            activity.lifecycle.removeObserver(lifecycleObserver.lifecycleObserver)
            videoLeftBottomAd?.onDetach()
        }
    }


}
