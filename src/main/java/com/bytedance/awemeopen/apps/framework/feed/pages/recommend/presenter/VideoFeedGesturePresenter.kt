/*
 * Routes touches on a feed item's gesture view. A GestureDetector sees every event first; a long
 * press opens a bottom panel with not-interested, report and auto-play-switch actions, and other
 * touches go to a DoubleTapDetector that pauses auto play while a finger is down. The flags
 * isLongPressing and longPressPanelOpened are reset on each ACTION_DOWN and decide where the rest
 * of a touch sequence goes. onBind must run before any gesture callback, because every action
 * reads data. A fragment lifecycle observer, added in onBind and removed in onUnbound, keeps
 * isResumed current so that handleMsg fires onPageShow only while resumed.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import com.bytedance.awemeopen.AutoPlaySwitchListener
import com.bytedance.awemeopen.AwemeItem
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.DoubleTapDetector
import com.bytedance.awemeopen.FeedBasePresenter
import com.bytedance.awemeopen.FeedGroupParameters
import com.bytedance.awemeopen.IDislikeService
import com.bytedance.awemeopen.MessageHandler
import com.bytedance.awemeopen.PopUtils
import com.bytedance.awemeopen.ShareCallback
import com.bytedance.awemeopen.TouchInterceptor
import com.bytedance.awemeopen.apps.framework.feed.AosEventReporter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosFeedBottomPanelDialogFragment
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.model.FeedGesturePresenterConfig
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.apps.framework.report.WebReportActivity
import com.bytedance.awemeopen.apps.framework.utils.requireLogin
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.login.AOLoginType

@SuppressLint("ClickableViewAccessibility")
class VideoFeedGesturePresenter(
    val feedGroupParameters: FeedGroupParameters,
    val gestureView: View,
    private val config: FeedGesturePresenterConfig
) :
    FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView),
    MessageHandler.HandlerCallback {

    /**
     * Set only in onBind, so a long press or panel action before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: AwemeViewState

    /**
     * Passed to the DoubleTapDetector in createTouchListener; messages it posts come back through
     * handleMsg.
     */
    private val messageHandler = MessageHandler(this)
    private var gestureDetector: GestureDetector? = null
    private var touchListener: View.OnTouchListener
    /**
     * Used only by onNotInterested to send the dislike for the current item.
     */
    private val shareService = AoServiceManager.get(IDislikeService::class.java)

    /**
     * The cast throws ClassCastException for any AwemeItem that is not an AwemeViewState; the
     * observer added here is removed again in onUnbound.
     */
    override fun onBind(data: AwemeItem) {
        this.data = data as AwemeViewState
        feedGroupParameters.fragment.lifecycle.addObserver(lifecycleObserver)
    }

    override fun onUnbound() {
        feedGroupParameters.fragment.lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Only what == 0 is handled, and it is dropped while the fragment is paused.
     */
    override fun handleMsg(msg: Message) {
        if (msg.what == 0 && isResumed) {
            config.onPageShow?.invoke()
        }
    }

    /**
     * Starts true, so messages that arrive before the first lifecycle event are treated as
     * resumed.
     */
    var isResumed: Boolean = true

    init {
        VideoFeedGesturePresenter::class.simpleName
    }

    /**
     * Only ON_RESUME and ON_PAUSE change isResumed; other events leave it unchanged.
     */
    private val lifecycleObserver = GenericLifecycleObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                isResumed = true
            }
            Lifecycle.Event.ON_PAUSE -> {
                isResumed = false
            }
            else -> {}
        }
    }

    /**
     * Becomes true once onLongPress fires, and diverts the remaining events of that sequence away
     * from touchListener.
     */
    private var isLongPressing = false
    /**
     * Set only when the panel is actually shown, so ACTION_UP after a suppressed long press still
     * reopens auto play.
     */
    private var longPressPanelOpened = false
    /**
     * Runs after the property initializers above, and installs a listener that returns true so the
     * view keeps receiving the whole sequence.
     */
    init {
        gestureDetector = createGestureDetector()
        touchListener = createTouchListener()
        gestureView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isLongPressing = false
                longPressPanelOpened = false
            }
            gestureDetector?.onTouchEvent(event)
            // Example: DOWN, long press, UP. DOWN reaches touchListener, but UP does not. If the
            // panel was hidden by config, the author is the current user, or there was no
            // activity, auto play is reopened here instead.
            if (!isLongPressing) {
                touchListener.onTouch(v, event)
            } else if (event.action == MotionEvent.ACTION_UP && !longPressPanelOpened) {
                feedGroupParameters.vm.autoPlayHelper?.tryReOpenAutoPlay()
            }
            true
        }
    }

    private fun createGestureDetector(): GestureDetector {
        return GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onLongPress(e: MotionEvent?) {
                // Set before the early returns, so even a suppressed long press stops forwarding
                // to the double-tap listener.
                isLongPressing = true
                if (feedGroupParameters.vm.feedPageConfig.hideLongPressTab) {
                    return
                }
                if (PopUtils.UserChecker.isOwnUser(data.aweme.author)) {
                    return
                }
                if (e != null) {
                    // cancel the touch sequence already delivered to the fragment's view
                    feedGroupParameters.fragment.view?.dispatchTouchEvent(
                        MotionEvent.obtain(
                            e.downTime,
                            e.eventTime,
                            MotionEvent.ACTION_CANCEL,
                            e.x,
                            e.y,
                            e.metaState
                        )
                    )
                }

                // Captured once and used by onClose and setFunctionItemState; the value
                // "homepage_hot" turns on the first function item and the auto-play report.
                val feedType = feedGroupParameters.vm.getRequestKey()

                // Reuses a panel already registered under the tag that show() uses below, and
                // otherwise creates a new one.
                val feedBottomPanel: AosFeedBottomPanelDialogFragment = feedGroupParameters.activity
                    ?.supportFragmentManager?.findFragmentByTag("AosFeedBottomPanelDialogFragment") as? AosFeedBottomPanelDialogFragment
                    ?: AosFeedBottomPanelDialogFragment()

                feedBottomPanel.setFeedBottomPanelListener(object :
                    AosFeedBottomPanelDialogFragment.FeedBottomPanelListener {
                    override fun onNotInterested() {
                        // The item marked, read before the pages are bound anew below.
                        val aweme = data.aweme
                        // If stateData has no value, the list is left unchanged, but the dislike
                        // is still sent and reported.
                        config.onPageChange?.invoke()
                        feedGroupParameters.vm.run {
                            val state = stateData.value
                            if (state != null) {
                                state.state = ListState.State.DISLIKE_CURRENT
                                // This local shadows the presenter's data field only inside this
                                // block.
                                val data: MutableList<AwemeViewState> =
                                    state.initialData as MutableList<AwemeViewState>
                                // Removes the item at the current position. The list is reindexed
                                // from 0 and reposted with DISLIKE_CURRENT, then isNearEnd is
                                // checked for that position. A null position throws here.
                                removeItem(data.removeAt(positionLiveData.value!!))
                                state.initialData = offsetIndex(data, 0)
                                stateData.value = state
                                isNearEnd(positionLiveData.value!!)
                            }
                        }
                        // Null uid and aid are sent as empty strings, here and in every report
                        // below.
                        shareService.dislike(context, aweme.author?.uid ?: "",aweme.aid ?: "" ,ShareCallback(feedGroupParameters.activity, aweme))

                        feedGroupParameters.run {
                            val feedType = vm.getRequestKey()
                            AoServiceManager.get(IEventReportService::class.java).run {
                                reportDislike(
                                    feedType,
                                    aweme.author?.uid ?: "",
                                    aweme.aid ?: "",
                                    aweme.logPb?.imprId ?: "",
                                    AosEventReporter.toLogPbJson(aweme),
                                    AosEventReporter.isAuthorEnabled(aweme),
                                    null
                                )
                            }
                        }
                    }

                    override fun onReport() {
                        // activity!! throws if the presenter has no activity. The report work is
                        // the block handed to requireLogin with the report-click login type.
                        requireLogin(feedGroupParameters.activity!!, AOLoginType.AOLoginType_CLICK_REPORT) {
 
                            val uid = data.aweme.author?.uid ?: ""
                            val secUid = data.aweme.author?.secUid ?: ""
                            val context = this@VideoFeedGesturePresenter.context

                            val aid = data.aweme.aid
                            val intent = Intent(context, WebReportActivity::class.java)
                            // Needed for startActivity to work when the presenter's context is not
                            // an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("reportType", 101)
                            intent.putExtra("enterFrom", "ao_feed")
                            intent.putExtra("objectId", aid)
                            intent.putExtra("authorUid", uid)
                            intent.putExtra("authorSecUid", secUid)
                            context.startActivity(intent)
                            // Invoked right after the report page is launched, before the event is
                            // reported.
                            config.onPageReset?.invoke()

                            feedGroupParameters.run {
                                val aweme = data.aweme
                                val feedType = vm.getRequestKey()
                                AoServiceManager.get(IEventReportService::class.java).run {
                                    reportReport(
                                        feedType,
                                        aweme.author?.uid ?: "",
                                        aweme.aid ?: "",
                                        aweme.logPb?.imprId ?: "",
                                        AosEventReporter.toLogPbJson(aweme),
                                        AosEventReporter.isAuthorEnabled(aweme),
                                        null
                                    )
                                }
                            }
                        }
                    }

                    override fun onClose() {
                        // Closing the panel is what resumes auto play after a shown panel, since
                        // the ACTION_UP branch in init skips it once longPressPanelOpened is set.
                        feedGroupParameters.vm.autoPlayHelper?.tryReOpenAutoPlay()
                        if (feedType == "homepage_hot") {
                            val aweme = data.aweme
                            // Defaults to false when no auto-play helper exists, and is reported
                            // with the source "long_press".
                            val currentAutoPlayState = feedGroupParameters.vm.autoPlayHelper?.getAutoPlayState() ?: false
                            AoServiceManager.get(IEventReportService::class.java).run {
                                reportAutoPlaySwitch(
                                    aweme.aid ?: "",
                                    aweme.logPb?.imprId ?: "",
                                    AosEventReporter.toLogPbJson(aweme),
                                    "long_press",
                                    currentAutoPlayState,
                                    null
                                )

                            }
                        }
                    }
                })

                // False when there is no auto-play helper, which also hides the switch item and
                // skips the switch setup below.
                val showAutoPlaySwitch = feedGroupParameters.vm.autoPlayHelper?.showAutoPlaySwitch()?: false
                feedBottomPanel.setFunctionItemState(feedType == "homepage_hot", config.showReportItem.invoke(),  showAutoPlaySwitch )

                if(showAutoPlaySwitch){
                    feedBottomPanel.setSwitchState(
                        feedGroupParameters.vm.autoPlayHelper?.getAutoPlayState() ?: true
                    )
                    // The listener is given this presenter, so switch changes are handled with the
                    // presenter as context.
                    feedBottomPanel.setSwitchListener(AutoPlaySwitchListener(this@VideoFeedGesturePresenter))
                }

                feedGroupParameters.activity?.let {
                    // Set only when an activity exists to host the panel; otherwise the panel is
                    // not shown and auto play is reopened on ACTION_UP.
                    longPressPanelOpened = true
                    feedBottomPanel.show(
                        it,
                        "AosFeedBottomPanelDialogFragment"
                    )
                }

                // Reported whenever the long press gets past the early returns, even if no
                // activity was available to show the panel.
                feedGroupParameters.run {
                    val aweme = data.aweme
                    val feedType = vm.getRequestKey()
                    AoServiceManager.get(IEventReportService::class.java).run {
                        reportClickTransLayer(
                            feedType,
                            aweme.author?.uid ?: "",
                            aweme.aid ?: "",
                            aweme.logPb?.imprId ?: "",
                            AosEventReporter.toLogPbJson(aweme),
                            AosEventReporter.isAuthorEnabled(aweme),
                            null
                        )
                    }
                }
            }
        })
    }

    /**
     * The detector gets messageHandler and context. Double taps arrive in onDispatchTouch with the
     * up event and both down events, and are forwarded to config.gestureHandler when it is set.
     */
    private fun createTouchListener(): View.OnTouchListener {
        return DoubleTapDetector(object : TouchInterceptor {
            override fun onDispatchTouch(
                touchInterceptorView: View,
                upEvent: MotionEvent,
                firstDownEvent: MotionEvent,
                secondDownEvent: MotionEvent
            ) {
                config.gestureHandler?.invoke(upEvent,firstDownEvent, secondDownEvent)
            }

            override fun onTouch(touchInterceptorView: View, event: MotionEvent?) {
                // Every forwarded event closes auto play, and only ACTION_UP tries to reopen it,
                // so auto play stays paused while a finger is down.
                feedGroupParameters.vm.autoPlayHelper?.closeAutoPlay()
                if (event?.action == MotionEvent.ACTION_UP) {
                    feedGroupParameters.vm.autoPlayHelper?.tryReOpenAutoPlay()
                }
            }
        }, messageHandler, context)


    }
}
