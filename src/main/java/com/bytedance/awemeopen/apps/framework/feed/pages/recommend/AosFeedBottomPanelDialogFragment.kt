/*
 * Bottom sheet that offers not-interested, report and auto-play items for a feed entry and
 * forwards taps to a FeedBottomPanelListener. Callers set the listener, item visibility, switch
 * state and switch listener on the fragment, possibly before its views exist. These values are
 * kept in fields and applied when initView finds the views. Tapping not-interested or report
 * notifies the listener and then dismisses the sheet with an animation, and onUnBind reports
 * onClose to the same listener.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend

import android.view.View

import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.ui.panelswitch.BottomPanelSwitch
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetFragment
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetViewModel

class AosFeedBottomPanelDialogFragment() :
    AosBottomSheetFragment<AosBottomSheetViewModel>() {

    private var notInterestingView: View? = null
    private var notInterestingLine: View? = null
    private var autoPlayView: View? = null
    private var reportView: View? = null
    private var listener: FeedBottomPanelListener? = null
    /**
     * The defaults show dislike and report, hide auto-play and turn the switch on; the setters
     * below overwrite each of them.
     */
    private var isShowDislike: Boolean = true
    private var isShowReport: Boolean = true
    private var isShowAutoPlay: Boolean = false
    private var switchListener: BottomPanelSwitch.SwitchListener? = null
    private var switchState: Boolean = true

    override fun viewModelClass(): Class<AosBottomSheetViewModel> {
        return AosBottomSheetViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.aos_fragment_bottom_panel
    }

    override fun onBind() {

    }

    override fun initView() {
        notInterestingView = findViewById(R.id.not_interesting_ll)
        notInterestingLine = findViewById(R.id.not_interesting_line)
        autoPlayView = findViewById(R.id.autoPlay_ll)
        reportView = findViewById(R.id.report_ll)
        // The listener is called before the dismiss, and the sheet is still dismissed when no
        // listener is set.
        notInterestingView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener?.onNotInterested()
                this@AosFeedBottomPanelDialogFragment.dismissWithAnimation(requireActivity())
            }
        })

        reportView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                listener?.onReport()
                this@AosFeedBottomPanelDialogFragment.dismissWithAnimation(requireActivity())
            }
        })
        reportView?.setBackgroundResource(R.drawable.aos_feed_bottom_panel_item_round_shape)
        // Re-applies the flags stored by earlier setFunctionItemState calls now that the views
        // exist, because calls made before initView only updated the fields.
        setFunctionItemState(isShowDislike, isShowReport, isShowAutoPlay)
        // The switch receives the stored state and listener only here, so a setSwitchState or
        // setSwitchListener call after initView changes the field but not the switch already on
        // screen.
        autoPlayView?.findViewById<BottomPanelSwitch?>(R.id.autoplay_switch)?.apply {
            setBottomPanelSwitchState(switchState)
            setSwitchListener(this@AosFeedBottomPanelDialogFragment.switchListener)
        }
    }

    override fun onUnBind() {
        listener?.onClose()
    }

    fun setFeedBottomPanelListener(listener: FeedBottomPanelListener?) {
        this.listener = listener
    }

    /**
     * Stores the three flags and shows or hides each item whose view already exists; because the
     * views are accessed through null checks, a call made before initView is only a field update.
     */
    fun setFunctionItemState(isShowDislike: Boolean, isShowReport: Boolean, isShowAutoPlay: Boolean) {
        this.isShowDislike = isShowDislike
        this.isShowReport = isShowReport
        this.isShowAutoPlay = isShowAutoPlay
        if (isShowDislike) {
            notInterestingView?.visibility = View.VISIBLE
        } else {
            notInterestingView?.visibility = View.GONE
        }
        if (isShowReport) {
            reportView?.visibility = View.VISIBLE
        } else {
            reportView?.visibility = View.GONE
        }
        if (isShowAutoPlay) {
            autoPlayView?.visibility = View.VISIBLE
        } else {
            autoPlayView?.visibility = View.GONE
        }
        // The divider is shown only when both dislike and report are visible, so dislike true with
        // report false hides it.
        notInterestingLine?.apply {
            if (this@AosFeedBottomPanelDialogFragment.isShowDislike && this@AosFeedBottomPanelDialogFragment.isShowReport) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }
    }

    fun setSwitchListener(listener: BottomPanelSwitch.SwitchListener) {
        this.switchListener = listener
    }

    fun setSwitchState(switchState: Boolean) {
        this.switchState = switchState
    }

    interface FeedBottomPanelListener {
        fun onNotInterested()

        fun onReport()

        fun onClose()
    }


}
