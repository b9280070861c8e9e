/*
 * Builds and drives a non-cancelable bottom coin dialog on the activity of a
 * FlipRedPacketFragment. The constructor inflates the layout into a CoinAdBottomDialog, caches its
 * views and uses mType to pick which sign button and labels show. showDialog then fills the coin
 * and balance texts, locks the common sign and close icon, and runs a once-per-second countdown
 * that unlocks them. Taps on the top sign go to the lambda given to setRewardListener. The other
 * buttons dismiss the dialog, and one of them also opens the withdraw screen.
 */
package com.ralterix.android.tools.redenvelope

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import java.util.Timer
import java.util.TimerTask

/**
 * mType arrives as a plain constructor parameter and is copied into the mutable property in init,
 * so initDialog sees the passed value rather than the default 1.
 */
class FlipCardCoinDialog(val mContext: FlipRedPacketFragment,mType:Int){
    var mType : Int = 1
    private var adView: ViewGroup? = null
    private var bottomImageView: ImageFilterView? = null
    private var centerImageView: ImageView? = null
    private var closeImageView: ImageView? = null
    private var goldBalanceTv: TextView? = null
    private var commonSign: FrameLayout? = null
    private var topSign: FrameLayout? = null
    private var widfirmTv: TextView? = null
    private var totalCoinLl: LinearLayout? = null
    private var allTv: TextView? = null
    private var coinTv: TextView? = null
    private var addnumTv: TextView? = null
    private var playVieoTv: TextView? = null
    private var happyTv: TextView? = null
    /**
     * Lazy, so the AnimatorSet is only created when it is first used.
     */
    private val animator: AnimatorSet by lazy { AnimatorSet() }
    private lateinit var mDialog: CoinAdBottomDialog
    /**
     * Set through setRewardListener, and reading a lateinit before it is set throws, so the
     * listener has to be set before the top sign can be tapped.
     */
    private lateinit var rewardListener: () -> Unit


    init {
        this.mType = mType
        initDialog()
    }

    /**
     * Runs once from init. Views are looked up inside the custom content view, so a field stays
     * null if the layout lacks that id, and the ?. calls below then do nothing for it.
     */
    private fun initDialog() {
        var  coinAdBottomDialog = CoinAdBottomDialog(mContext.requireActivity())
        coinAdBottomDialog.setCustomView(R.layout.dialog_sign_flip)
        coinAdBottomDialog.contentView?.apply {
            adView = findViewById(R.id.must_ad_view)
            bottomImageView = findViewById(R.id.must_bottom_iv)
            centerImageView = findViewById(R.id.must_center_iv)
            closeImageView = findViewById(R.id.must_close_iv)
            goldBalanceTv = findViewById(R.id.must_gold_balance)
            commonSign = findViewById(R.id.must_common_sign)
            topSign = findViewById(R.id.must_top_sign)
            widfirmTv = findViewById(R.id.must_widfirm)
            totalCoinLl = findViewById(R.id.must_total_ll)
            allTv = findViewById(R.id.must_all_tv)
            coinTv = findViewById(R.id.must_coin_tv)
            addnumTv = findViewById(R.id.must_addnum_tv)
            playVieoTv = findViewById(R.id.must_play_txt)
            happyTv = findViewById(R.id.must_happy_tv)
        }
        // Type 1 shows the top sign with one button label, and type 2 shows the common sign
        // instead. Any other value swaps in other images, hides the balance, total and coin texts,
        // shows the add-number text and uses a second label.
        when (mType) {
            1 -> {
                commonSign?.visibility = View.GONE
                topSign?.visibility = View.VISIBLE
                playVieoTv?.text = "奖励翻倍"
            }
            2 -> {
                commonSign?.visibility = View.VISIBLE
                topSign?.visibility = View.GONE

            }
            else -> {
                bottomImageView?.setImageResource(R.mipmap.icon_sign_tips_long)
                centerImageView?.setImageResource(R.mipmap.icon_slip_sign)
                goldBalanceTv?.visibility = View.GONE
                commonSign?.visibility = View.GONE
                topSign?.visibility = View.VISIBLE

                totalCoinLl?.visibility = View.GONE
                coinTv?.visibility = View.GONE
                addnumTv?.visibility = View.VISIBLE
                playVieoTv?.text = "去获取"

            }
        }
        closeImageView?.clickDelay{
            coinAdBottomDialog.dismiss()
        }
        commonSign?.clickDelay{
            coinAdBottomDialog.dismiss()
        }
        widfirmTv?.clickDelay{
            coinAdBottomDialog.dismiss()
            LibProjectListener.listener?.toWithDrawActivity()
        }
        // This tap only calls the listener and never closes the dialog, so the caller closes it
        // with dismissDialog when needed.
        topSign?.clickDelay{
            rewardListener.invoke()
        }
        mDialog = coinAdBottomDialog
        // Marked not cancelable, so the dialog is meant to close only through the buttons above or
        // dismissDialog.
        mDialog.setCancelable(false)
    }

    /**
     * 放大和缩小动画
     */
    private fun startButtonAnim(view: View) {
        val animOne = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animTwo = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        animOne.repeatCount = ValueAnimator.INFINITE
        animTwo.repeatCount = ValueAnimator.INFINITE
        animator.playTogether(animOne, animTwo)
        animator.duration = 2000
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * Lets callers close the dialog, since the top sign never closes it itself.
     */
    fun dismissDialog(){
        mDialog.dismiss()
    }


    fun setRewardListener(reward: () -> Unit) {
        rewardListener = reward
    }
    /**
     * Reveals the close icon at once rather than waiting for the countdown in showDialog.
     */
    fun showCloseView(){
        closeImageView?.visibility = View.VISIBLE
    }
    /**
     * Each call starts a new Timer, and the common sign and close icon stay locked until that
     * countdown reaches zero.
     */
    @SuppressLint("SetTextI18n")
    fun showDialog(money:Double,balance:Int,coinCount:Int) {
        coinTv?.text = "恭喜获得${coinCount}金币"
        // The withdraw text appears at a balance of 3000 or more. Below that, the text gives the
        // gap, e.g. a balance of 2400 shows 600.
        if(balance>=3000){
            allTv?.text = "金币数已够3000,"
            widfirmTv?.visibility = View.VISIBLE
        }else{
            allTv?.text = "还差${3000-balance}金币,即可提现"
            widfirmTv?.visibility = View.GONE
        }
        // A grey background and disabled state keep this sign from dismissing the dialog early,
        // and the close icon is hidden for the same span.
        commonSign?.setBackgroundResource(R.drawable.shape_c3c3c3)
        commonSign?.isEnabled=false
        closeImageView?.visibility = View.GONE
        // 倒计时的圈数
        var countDownNum = 4
        // 定时器（倒计时）
        val dialogTimer = Timer()
        // Taken here, on the main thread: the ticks finish the countdown even if the fragment is
        // removed while the dialog still shows.
        val activity = mContext.requireActivity()
        // With delay 0 and period 1000 ms, ticks at 0, 1, 2 and 3 seconds set the counter to 3, 2,
        // 1 and 0, so the buttons unlock about three seconds after showing.
        dialogTimer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so every view change is posted to the
                // UI thread.
                activity.runOnUiThread {
                    countDownNum--
                    happyTv?.text = "开心收下($countDownNum)"
                    if (countDownNum == 0){
                        happyTv?.text = "开心收下"
                        // Restores one of the same two labels initDialog uses: the first for type
                        // 1 and the second for every other type.
                        if(mType==1){
                            playVieoTv?.text = "奖励翻倍"
                        }else{
                            playVieoTv?.text = "去获取"
                        }

                        commonSign?.setBackgroundResource(R.drawable.common_btn_enable_bg_shape)
                        commonSign?.isEnabled=true
                        closeImageView?.visibility = View.VISIBLE
                        // Cancels both the task and the Timer, so the Timer thread ends and no
                        // further ticks run.
                        cancel()
                        dialogTimer.cancel()
                    }
                }
            }
        }, 0, 1000)

        // money uses Kotlin's default Double text, e.g. 1.0 shows as 1.0 and 0.25 as 0.25.
        goldBalanceTv?.text = "金币余额${balance}≈${money}元"
        mDialog.show()
    }

}
