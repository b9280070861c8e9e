/*
 * Shows a sleep-reward screen that loads its state from the view model and redraws on every
 * result. initView asks the view model for the sleep status. The mSleepBean observer stores the
 * result, starts a running clock from the server's time, and then either offers a claim button or
 * counts down to the next 20:00. Each timer asks for the status again when it finishes, so the
 * screen keeps refreshing itself. Claiming goes through receiveReward, and its dialog callbacks
 * fetch the status again and update the user's gold through LibProjectListener.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.drake.interval.Interval
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.SleepRewardBean
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SleepTimeActivity : BaseLibActivity<SleepTimeViewModel>() {

    companion object {
        /**
         * Puts the two flags into the intent as the extras "showAd" and "darkID". darkID defaults
         * to false when the caller leaves it out.
         */
        fun startActivity(context: Context, showAd: Boolean, darkID: Boolean = false) {
            context.startActivity(Intent(context, SleepTimeActivity::class.java).apply {
                putExtra("showAd", showAd)
                putExtra("darkID", darkID)
                addFlags(0)
            })
        }
    }

    /**
     * Holds the latest status from the view model. getNextRewardTime and getTomorrowRewardTime
     * both read its systemTime as "now".
     */
    private var mSleepRewardBeans: SleepRewardBean? = null

    /**
     * Kept in a field so that countCurrentDown can cancel the running clock before it starts a new
     * one.
     */
    private var mCurrentInterval: Interval? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_sleep_time
    }

    override fun getViewModel(): Class<SleepTimeViewModel> = SleepTimeViewModel::class.java

    override fun loadData() {

    }

    private fun countCurrentDown(time: Long) {
        // Stops the previous clock, so that each status refresh leaves only one clock writing to
        // the time label.
        mCurrentInterval?.cancel()
        mCurrentInterval = Interval(-1, TimeUnit.SECONDS, time).life(this)
            .apply {
                // The clock keeps its own Calendar, seeded with the server time, instead of using
                // the device clock or the value the interval passes in.
                val c = Calendar.getInstance()
                c.timeInMillis = time
                subscribe {
                    // Each tick moves the calendar on by one second before it is formatted. For
                    // example, a seed of 23:59:59 shows 00:00:00 of the next day on the first
                    // tick. Calendar.MONTH counts from zero, so 1 is added for display.
                    c.timeInMillis = c.timeInMillis + 1000
                    findViewById<TextView>(R.id.tv_current_time_must).text =
                        String.format("现在是%s月%s日%02d:%02d:%02d",
                            c.get(Calendar.MONTH) + 1,
                            c.get(Calendar.DAY_OF_MONTH),
                            c.get(Calendar.HOUR_OF_DAY),
                            c.get(Calendar.MINUTE),
                            c.get(Calendar.SECOND)
                        )
                }
                finish {
                    // When the clock ends, the status is fetched again, which starts a fresh clock
                    // through the observer.
                    mViewModel.getSleepTime()
                }
            }.start()
    }

    /**
     * The parameter is a number of seconds, for example a value from getNextRewardTime or
     * getTomorrowRewardTime.
     */
    private fun countDown(time: Long) {
        Interval(0, TimeUnit.SECONDS, time).life(this)
            .apply {
                subscribe {
                    // Splits the tick value in seconds into hours, minutes and seconds. For
                    // example, 3725 becomes 1, 2 and 5, shown as 01:02:05.
                    val hour = it / 3600
                    val minute = it % 3600 / 60
                    val second = it % 60
                    findViewById<TextView>(R.id.tv_next_must).text =
                        String.format("%02d:%02d:%02d后领取睡觉补贴", hour, minute, second)
                }
                finish {
                    // Fetches the status again when the countdown ends, so the observer can switch
                    // the screen to its next state.
                    mViewModel.getSleepTime()
                }
            }.start()
    }

    /**
     * Returns the seconds from the server time to 20:00:00 on the same calendar day. For example,
     * a server time of 18:30:00 gives 5400. After 20:00 the result is negative. If there is no
     * status yet, the server time counts as 0.
     */
    private fun getNextRewardTime(): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = mSleepRewardBeans?.systemTime ?: 0L
        c.set(Calendar.HOUR_OF_DAY, 20)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        return (c.timeInMillis - (mSleepRewardBeans?.systemTime ?: 0L)) / 1000
    }

    /**
     * Works like getNextRewardTime, but one day is added after the time is set to 20:00. For
     * example, a server time of 21:00:00 gives 23 hours, which is 82800 seconds.
     */
    private fun getTomorrowRewardTime(): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = mSleepRewardBeans?.systemTime ?: 0L
        c.set(Calendar.HOUR_OF_DAY, 20)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.add(Calendar.DAY_OF_MONTH, 1)
        return (c.timeInMillis - (mSleepRewardBeans?.systemTime ?: 0L)) / 1000
    }

    override fun initDataObserver() {
        // Shows the standard reward dialog for each non-null coin result. The first callback opens
        // the withdraw screen, and the second passes the three values on as the user's new gold.
        mViewModel.mRedPacketCoinData.observe(this) {
            it?.let {
                RewardDialogUtils.showRewardDialog(
                    this,
                    it.receivePoint.toString(),
                    it.point.toString(),
                    it.money.toString(),
                    {
                        LibProjectListener.listener?.toWithDrawActivity()
                    },
                    {
                        LibProjectListener.listener?.updateUserGold(
                            it.receivePoint.toString(),
                            it.point.toString(),
                            it.money.toString()
                        )
                    }
                )
            }
        }
        mViewModel.mSleepBean.observe(this) {
            mSleepRewardBeans = it
            // Restarts the running clock on every status update, even when the status itself is
            // null.
            countCurrentDown(mSleepRewardBeans?.systemTime ?: 0L)
            findViewById<View>(R.id.ll_next_must).setOnClickListener(null)
            // Status 2 means a reward can be claimed. Status 0 counts down to tonight's 20:00. Any
            // other value, including null, shows the reward as already claimed and counts down to
            // tomorrow's 20:00.
            when (it?.status) {
                2 -> {
                    findViewById<View>(R.id.ll_next_must).isSelected = true
                    // The click listener is only set for status 2. It is cleared before each
                    // update, so the other branches leave no earlier listener in place.
                    findViewById<View>(R.id.ll_next_must).setOnClickListener {
                        receiveReward()
                    }
                    findViewById<View>(R.id.iv_ad_must).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_next_must).text = "领取睡觉补贴"
                }
                0 -> {
                    findViewById<View>(R.id.ll_next_must).isSelected = false
                    findViewById<View>(R.id.iv_ad_must).visibility = View.GONE
                    countDown(getNextRewardTime())
                }
                else -> {
                    findViewById<View>(R.id.ll_next_must).isSelected = false
                    findViewById<View>(R.id.iv_ad_must).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_next_must).text = "已领取"
                    countDown(getTomorrowRewardTime())
                }
            }
        }
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        // top_view_must is used both as the status-bar spacer and as the title bar for the
        // immersive layout.
        immersionBar.statusBarView(R.id.top_view_must)
        immersionBar.titleBar(R.id.top_view_must)
        immersionBar.statusBarDarkFont(darkFront)
        immersionBar.init()
        initClickEvent()
        // The first status request. Every later refresh comes from a timer finishing or from a
        // reward dialog callback.
        mViewModel.getSleepTime()
    }

    private fun initClickEvent() {
        findViewById<View>(R.id.tv_rule_must).clickDelay {
            RewardDialogUtils.showSleepRuleDialog(this)
        }
        findViewById<View>(R.id.iv_back_must).clickDelay {
            finish()
        }
    }

    private fun receiveReward() {
        // The request runs on the IO dispatcher. Any exception from the API call is caught by
        // runCatching and ends up in the failure branch.
        launch(Dispatchers.IO) {
            val result = kotlin.runCatching {
                apiLib.addEatInfo(
                    hashMapOf(
                        "type" to "0"
                    )
                )
            }
            if (result.isSuccess) {
                // Code 200 shows a dialog on the main thread. Any other code shows the server's
                // msg text as a toast.
                when (result.getOrNull()!!.code) {
                    200 -> {
                        withContext(Dispatchers.Main) {
                            // accessDoublePoint equal to 1 picks the double-reward dialog. Its
                            // second callback refreshes the status and then asks the view model
                            // for the doubled gold, passing it doublePointSecret.
                            if (result.getOrNull()!!.data.accessDoublePoint == 1) {
                                RewardDialogUtils.showDoubleRewardDialog(
                                    this@SleepTimeActivity,
                                    result.getOrNull()!!.data.receivePoint.toString(),
                                    result.getOrNull()!!.data.point.toString(),
                                    result.getOrNull()!!.data.money.toString(),
                                    {
                                        LibProjectListener.listener?.toWithDrawActivity()
                                    },
                                    {
                                        LibProjectListener.listener?.updateUserGold(
                                            result.getOrNull()!!.data.receivePoint.toString(),
                                            result.getOrNull()!!.data.point.toString(),
                                            result.getOrNull()!!.data.money.toString()
                                        )
                                        mViewModel.getSleepTime()
                                        mViewModel.getDoubleGold(result.getOrNull()!!.data.doublePointSecret)
                                    }
                                )
                            } else {
                                // The single-reward dialog. Its second callback updates the gold
                                // and refreshes the status, so the claim button turns into the
                                // countdown to tomorrow.
                                RewardDialogUtils.showRewardDialog(
                                    this@SleepTimeActivity,
                                    result.getOrNull()!!.data.receivePoint.toString(),
                                    result.getOrNull()!!.data.point.toString(),
                                    result.getOrNull()!!.data.money.toString(),
                                    {
                                        LibProjectListener.listener?.toWithDrawActivity()
                                    },
                                    {
                                        LibProjectListener.listener?.updateUserGold(
                                            result.getOrNull()!!.data.receivePoint.toString(),
                                            result.getOrNull()!!.data.point.toString(),
                                            result.getOrNull()!!.data.money.toString()
                                        )
                                        mViewModel.getSleepTime()
                                    }
                                )
                            }
                        }
                    }
                    else -> {
                        showToast(result.getOrNull()!!.msg)
                    }
                }
            } else {
                // Shown when the request threw an exception, for example when there is no network
                // connection.
                showToast("当前网络异常，请稍后重试")
            }
        }
    }
}
