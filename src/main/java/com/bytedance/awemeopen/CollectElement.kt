/*
 * Runs the collect button on a feed item's right bar. bind either hides the element when the
 * collect config turns collecting off, or stores the item, resets its request flags, loads the
 * count and collected state into the model and registers a service listener. A click picks cancel
 * or collect from the service's current cached state and runs that action only behind a login
 * check. The listener refreshes the model only for the bound item's aid and is removed again in
 * onDetach.
 */
package com.bytedance.awemeopen

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect.CollectElementView
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.apps.framework.utils.requireLogin
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect.DoCancelCollectAction
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.collect.DoCollectAction

class CollectElement(
    val activity: FragmentActivity,
    val vm: FeedPagerListViewModel
) :
    BaseElement<CollectEvent, CollectModel, BaseReady, AwemeViewState>(activity) {
    /**
     * Set only in bind's shown branch; a click or refresh before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: AwemeViewState
    val collectService = AoServiceManager.get(AwemeDownloader::class.java)

    override fun createEvent(): CollectEvent {
        return CollectEvent()
    }

    override fun createModel(): CollectModel {
        return CollectModel()
    }

    override fun createView(): ElementView<CollectEvent, CollectModel> {
        return CollectElementView(
            context,
            this.event,
            this.model,
        )
    }

    override val priorityRule: ItemNode
        get() = TabTypes.TAB_FOUR

    override fun onBind() {
        event.clickEvent.observe(object : Observer<Any?> {
            override fun onChanged(v: Any?) {
                // The current state picks the action: cached means collected, so the click
                // cancels; otherwise it collects. Both wait for requireLogin with the collect
                // login type.
                if (collectService.isCached(data.aweme)) {
                    if (collectService.isCached(data.aweme)) {
                        requireLogin(activity, AOLoginType.AOLoginType_COLLECT) {
                            DoCancelCollectAction(this@CollectElement)()
                        }
                    }
                } else if (!collectService.isCached(data.aweme)) {
                    requireLogin(activity, AOLoginType.AOLoginType_COLLECT) {
                        DoCollectAction(this@CollectElement)()
                    }
                }
            }
        })
    }

    /**
     * Both flags start false again on each bind, so request state from the previous item does not
     * carry over.
     */
    var isCollectRequested = false
    var isCollectInFlight = false

    private val aidListener = object : CollectListener {

        override fun onAidChanged(aid: String) {
            if (aid == data.aweme.aid) {
                updateCollectState()
            }
        }
    }

    override fun onDetach() {
        collectService.removeListener(aidListener)
    }

    /**
     * Reads count and collected state fresh from the service each time and pushes them into the
     * model's observable values for the view.
     */
    fun updateCollectState() {
        val collectCount = collectService.getFileSize(data.aweme)
        val collectElementModel = model
        collectElementModel.displayCount.setValue(collectCount)
        val isCollected = collectService.isCached(data.aweme)
        collectElementModel.collectState.setValue(isCollected)
    }

    override fun bind(data: AwemeViewState) {
        val config = AosExtConfig.service.getCollectConfig()
        if (config != null && !config.enableCollect){
            hide()
        } else {
            show()
            this.data = data
            isCollectInFlight = false
            isCollectRequested = false
            updateCollectState()
            collectService.addListener(aidListener)
        }
    }
}
