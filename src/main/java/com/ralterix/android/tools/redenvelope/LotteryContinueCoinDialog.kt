/*
 * Shows a non-cancelable bottom coin dialog for any Context, with a coin count, a balance-to-money
 * text and a pulsing receive button. initDialog builds and wires the views once from init.
 * showDialog fills the texts, shows the dialog and starts an endless scale animation on the
 * receive view. Taps on that view go to the listener from setRewardListener, which must be set
 * first. Both the close view and dismissDialog stop the animation before dismissing.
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

class LotteryContinueCoinDialog(val mContext: Context){

    private var adView: ViewGroup? = null
    private var receiveCoinView: View? = null
    private var coinTxt: TextView? = null
    private var coinMoneyTxt: TextView? = null
    private var closeView: View? = null
    /**
     * A single AnimatorSet is reused across shows, and it runs forever once started, so both
     * dismiss paths cancel it.
     */
    private val animator: AnimatorSet by lazy { AnimatorSet() }
    private lateinit var mDialog: CoinAdBottomDialog
    private lateinit var rewardListener: () -> Unit


    init {
        initDialog()
    }

    private fun initDialog() {
        val coinAdBottomDialog = CoinAdBottomDialog(mContext)
        coinAdBottomDialog.setCustomView(R.layout.item_lottery_continue_coin)
        coinAdBottomDialog.contentView?.apply {
            adView = findViewById(R.id.must_ad_content_layout)
            receiveCoinView = findViewById(R.id.must_receive_any)
            coinTxt = findViewById(R.id.must_coin_count_tv)
            coinMoneyTxt = findViewById(R.id.must_coin_money_tv)
            closeView = findViewById(R.id.must_dialog_close_any)
        }
        closeView?.clickDelay{
            animator.cancel()
            coinAdBottomDialog.dismiss()
        }
        // Receiving never closes the dialog, so the caller closes it with dismissDialog.
        receiveCoinView?.clickDelay{
            rewardListener.invoke()
        }
        mDialog = coinAdBottomDialog
        mDialog.setCancelable(false)
    }

    /**
     * 放大和缩小动画
     */
    private fun startButtonAnim(view: View) {
        // Each cycle scales from 1 up to 1.1 and back, repeating without end.
        val animOne = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animTwo = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        animOne.repeatCount = ValueAnimator.INFINITE
        animTwo.repeatCount = ValueAnimator.INFINITE
        // Children are added only on the first start, so repeated showDialog calls restart the
        // same two animators instead of adding more. The duration and interpolator set on the set
        // apply to both.
        if (animator.childAnimations.isEmpty()) animator.playTogether(animOne, animTwo)
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    fun dismissDialog(){
        animator.cancel()
        mDialog.dismiss()
    }


    fun setRewardListener(reward: () -> Unit) {
        rewardListener = reward
    }
    fun showCloseView(){
        closeView?.visibility = View.VISIBLE
    }
    fun showDialog(money:Double,balance:Int,coinCount:Int) {
        coinTxt?.text = "$coinCount"
        // For example, a balance of 5000 and money of 0.5 display as "5000≈0.5" followed by the
        // currency character.
        coinMoneyTxt?.text = "$balance≈${money}元"
        mDialog.show()
        receiveCoinView?.let { startButtonAnim(it) }
    }
}
