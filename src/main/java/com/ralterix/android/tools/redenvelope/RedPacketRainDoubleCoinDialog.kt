/*
 * Shows a bottom dialog that cannot be cancelled, with the earned coins, and offers a pulsing
 * button that leads to a reward. Views are looked up once in the constructor, and showDialog fills
 * in the texts, shows the dialog and starts the pulse. The reward click stops the pulse, dismisses
 * the dialog and calls the listener without finishing the activity. The close click finishes the
 * activity. setRewardListener must be called before the reward button is tapped, because the
 * lateinit listener is read at that moment.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.clickDelay

internal class RedPacketRainDoubleCoinDialog(val mContext: BaseLibActivity<*>) {

    private lateinit var mDialog: CoinAdBottomDialog
    private var adView: ViewGroup? = null
    private var playRewardVideo: View? = null
    private var coinTxt: TextView? = null
    private var coinMoneyTxt: TextView? = null
    private var closeView: View? = null

    init {
        initDialog()
    }

    private fun initDialog() {
        val dialog = CoinAdBottomDialog(mContext).apply {
            setCustomView(R.layout.item_packet_rain_doublie_coin)

        }
        val contentView = dialog.contentView
        adView = contentView?.findViewById(R.id.must_ad_content_layout)
        playRewardVideo = contentView?.findViewById(R.id.must_double_coin_any)
        coinTxt = contentView?.findViewById(R.id.must_coin_count_tv)
        coinMoneyTxt = contentView?.findViewById(R.id.must_coin_money_tv)
        closeView = contentView?.findViewById(R.id.must_dialog_close_any)
        closeView?.clickDelay {
            animator.cancel()
            dialog.dismiss()
            mContext.finish()
        }
        // The activity stays open here, so the caller's listener decides what comes next after the
        // dialog closes.
        playRewardVideo?.clickDelay {
            animator.cancel()
            mDialog.dismiss()
            rewardListener.invoke()

        }
        dialog.setCancelable(false)
        mDialog = dialog
    }

    fun showDialog(cash: Double, amount: Int, amountPointGold: Int) {
        coinTxt?.text = "${amountPointGold}"
        coinMoneyTxt?.text = "${amount}≈${cash}元"
        mDialog.show()
        playRewardVideo?.apply {
            startButtonAnim(this)
        }
    }

    /**
     * The set is shared with both click handlers, so either exit stops the infinite scaling.
     */
    private val animator by lazy { AnimatorSet() }
    private fun startButtonAnim(view: View) {
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        // The children repeat forever, because AnimatorSet itself has no repeat count.
        animator1.repeatCount = ValueAnimator.INFINITE
        animator2.repeatCount = ValueAnimator.INFINITE
        animator.playTogether(animator1, animator2)
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()

    }

    /**
     * 展示广告回调
     */
    private lateinit var rewardListener: () -> Unit
    /**
     * If this is never called, tapping the reward button throws
     * UninitializedPropertyAccessException.
     */
    fun setRewardListener(listener: () -> Unit) {
        this.rewardListener = listener
    }

    /**
     * 显示关闭按钮
     */
    fun showCloseView() {
        // Only makes the close button visible; the reward button's state is left unchanged.
        closeView?.visibility=View.VISIBLE
    }
}
