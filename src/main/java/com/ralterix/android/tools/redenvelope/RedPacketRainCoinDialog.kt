/*
 * Shows a bottom dialog that cannot be cancelled, with the coin count from the red packet rain,
 * and lets the user leave by receiving the coins or by closing. The constructor inflates the
 * layout and looks up its views once. showDialog then fills in the texts, shows the dialog and
 * starts a looping pulse on the receive button. The receive and close clicks both cancel the
 * shared AnimatorSet, dismiss the dialog and finish the host activity.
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

internal class RedPacketRainCoinDialog(val mContext: BaseLibActivity<*>) {

    private lateinit var mDialog: CoinAdBottomDialog
    private var adView: ViewGroup? = null
    private var receiveCoinView: View? = null
    private var coinTxt: TextView? = null
    private var coinMoneyTxt: TextView? = null
    private var closeView: View? = null

    init {
        initDialog()
    }

    private fun initDialog() {
        val dialog = CoinAdBottomDialog(mContext).apply {
            setCustomView(R.layout.item_packet_rain_coin)
        }
        val contentView = dialog.contentView
        adView = contentView?.findViewById(R.id.must_ad_content_layout)
        receiveCoinView = contentView?.findViewById(R.id.must_receive_any)
        coinTxt = contentView?.findViewById(R.id.must_coin_count_tv)
        coinMoneyTxt = contentView?.findViewById(R.id.must_coin_money_tv)
        closeView = contentView?.findViewById(R.id.must_dialog_close_any)
        // The close click does the same as the receive click, so both exits stop the pulse before
        // the activity goes away.
        closeView?.clickDelay {
            animator.cancel()
            dialog.dismiss()
            mContext.finish()
        }

        // Dismisses the dialog first, then finishes the activity.
        receiveCoinView?.clickDelay {
            animator.cancel()
            dialog.dismiss()
            mContext.finish()
        }
        dialog.setCancelable(false)
        mDialog = dialog
    }

    /**
     * For example, amount 500 and cash 0.05 give the money text "500≈0.05元".
     */
    fun showDialog(cash: Double, amount: Int, amountPointGold: Int) {
        coinTxt?.text = "${amountPointGold}"
        coinMoneyTxt?.text = "${amount}≈${cash}元"
        mDialog.show()
        receiveCoinView?.apply {
            startButtonAnim(this)
        }
    }

    /**
     * The set is shared by startButtonAnim and the click handlers, so a click can cancel the pulse
     * that showDialog started.
     */
    private val animator by lazy { AnimatorSet() }
    private fun startButtonAnim(view: View) {
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        // The repeat count is set on each child animator, so the pulse runs until cancel() is
        // called.
        animator1.repeatCount = ValueAnimator.INFINITE
        animator2.repeatCount = ValueAnimator.INFINITE
        animator.playTogether(animator1, animator2)
        // Each child gets 2000 ms, so one 1→1.1→1 scale cycle takes two seconds at a constant
        // rate.
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()

    }

    /**
     * 显示关闭按钮
     */
    fun showCloseView() {
        receiveCoinView?.isClickable=true
        receiveCoinView?.setBackgroundResource(R.drawable.bg_recive_coin_active)
        closeView?.visibility=View.VISIBLE
    }
}
