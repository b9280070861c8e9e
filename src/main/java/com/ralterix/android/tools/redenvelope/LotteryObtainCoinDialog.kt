/*
 * Shows a bottom dialog with a coin count and a balance-to-money line, and pulses the receive
 * button while the dialog is open. The constructor builds the dialog and looks up its views once,
 * then showDialog fills in the text, shows the dialog and starts a looping scale animation. A
 * click on either the close view or the receive view cancels that animation and dismisses the
 * dialog. Calling showCloseView makes the receive view clickable, gives it its active background
 * and reveals the close view.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.ralterix.android.tools.common.clickDelay

class LotteryObtainCoinDialog(val mContext: Context) {

    /**
     * Assigned at the end of initDialog, which runs from init, so it is set before showDialog or
     * either click handler can use it.
     */
    private lateinit var mDialog: CoinAdBottomDialog

    private var adView: ViewGroup? = null
    private var receiveCoinView: View? = null
    private var coinTxt: TextView? = null
    private var coinMoneyTxt: TextView? = null
    private var closeView: View? = null

    /**
     * A single set is shared by startButtonAnim and both click handlers, so a dismiss can stop the
     * pulse that showDialog started.
     */
    private val animator: AnimatorSet by lazy {
        AnimatorSet()
    }

    init {
        initDialog()
    }

    private fun initDialog() {
        val dialog = CoinAdBottomDialog(mContext)
        dialog.setCustomView(R.layout.item_lottery_obtain_coin)
        val contentView = dialog.contentView
        adView = contentView?.findViewById(R.id.must_ad_content_layout)
        receiveCoinView = contentView?.findViewById(R.id.must_receive_any)
        coinTxt = contentView?.findViewById(R.id.must_coin_count_tv)
        coinMoneyTxt = contentView?.findViewById(R.id.must_coin_money_tv)

        //关闭
        closeView = contentView?.findViewById(R.id.must_dialog_close_any)
        // Each handler cancels the animator before dismissing, because its children repeat forever
        // and would otherwise keep animating the button after the dialog closes.
        closeView?.let { view ->
            view.clickDelay {
                animator.cancel()
                mDialog.dismiss()
            }
        }

        //领取金币
        receiveCoinView?.let { receiveCoin ->
            receiveCoin.clickDelay {
                animator.cancel()
                mDialog.dismiss()
            }
        }
        // Made non-cancelable, so the two click handlers above are the ways to dismiss it that
        // this class sets up.
        dialog.setCancelable(false)
        mDialog = dialog
    }

    private fun startButtonAnim(button: View) {
        // Each axis scales 1.0 to 1.1 and back to 1.0 within the 2000 ms duration set on the
        // AnimatorSet, then repeats without end, giving a 10% pulse.
        val animator1 = ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 1.1f, 1.0f).also {
            it.repeatCount = ValueAnimator.INFINITE
        }
        val animator2 = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 1.1f, 1.0f).also {
            it.repeatCount = ValueAnimator.INFINITE
        }
        animator.playTogether(animator1, animator2)
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * 显示关闭按钮
     * */
    fun showCloseView(){
        // Enables the receive view and gives it its active background, then reveals the close
        // view.
        receiveCoinView?.setClickable(true)
        receiveCoinView?.setBackgroundResource(R.drawable.bg_recive_coin_active)
        closeView?.setVisibility(View.VISIBLE)
    }

    fun showDialog(money: Double ,balance : Int,coinCount: Int) {
        coinTxt?.text = coinCount.toString()
        // The balance comes before the amount. For example, balance 100 and money 0.5 give "100≈0.5元".
        coinMoneyTxt?.text = "$balance≈${money}元"
        mDialog.show()
        // Starts only after show, so the pulse runs while the dialog is visible.
        receiveCoinView?.let { startButtonAnim(it) }
    }

}
