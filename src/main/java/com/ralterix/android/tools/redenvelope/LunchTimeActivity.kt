/*
 * Runs a meal-time subsidy screen: it shows which meal reward can be claimed now and counts down
 * to the next one. The flow is chained: getLunchRewardTime loads the server time, and on success
 * getLunchTimeList loads the meal slots. The mLunchBeans observer then picks the button state and
 * starts a countdown. When that countdown ends, the same chain runs again. Claiming calls
 * receiveReward, whose result observer shows a reward dialog and reloads the list. The time
 * helpers read the server time kept in mLunchRewardBeans, so they depend on that observer having
 * stored it.
 */
package com.ralterix.android.tools.redenvelope

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.drake.interval.Interval
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.common.LibProjectListener
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.LunchBeans
import com.ralterix.android.tools.network.model.LunchRewardBean
import java.util.Calendar
import java.util.concurrent.TimeUnit

class LunchTimeActivity : BaseLibActivity<LunchTimeViewModel>() {
    override fun getLayoutId(): Int = R.layout.activity_lunch_time

    override fun getViewModel(): Class<LunchTimeViewModel> = LunchTimeViewModel::class.java

    override fun loadData() {

    }

    companion object {
        /**
         * Puts showAd and darkID into the intent as boolean extras under those exact keys.
         */
        fun startActivity(context: Context, showAd: Boolean, darkID: Boolean = false) {
            val intent = Intent(context, LunchTimeActivity::class.java)
            intent.putExtra("showAd", showAd)
            intent.putExtra("darkID", darkID)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }

    /**
     * Set after the first countdown starts and never cleared here, so only one countdown runs per
     * activity instance.
     */
    private var isSet = false
    private var mLunchRewardBeans: LunchRewardBean? = null

    private var mTempLunchBeans: LunchBeans? = null

    /**
     * Maps the server's meal field names to display labels; any value other than the first three
     * falls to the last label.
     */
    private fun convertString(field: String): String {
        return when (field) {
            "morning" -> "早饭"
            "noon" -> "午饭"
            "night" -> "晚饭"
            else -> "宵夜"
        }
    }

    /**
     * Interval counts from duration down to 0 in one-second steps, and life(this) stops it with
     * the activity's lifecycle. Each tick formats the remaining seconds as hours, minutes and
     * seconds; for example, 3725 becomes 01:02:05.
     */
    private fun countDown(duration: Long, field: String) {
        if (isSet) return
        val interval = Interval(0, TimeUnit.SECONDS, duration)
        interval.life(this)
        interval.subscribe { secondsLeft ->
            val timeLeft = String.format("%02d:%02d:%02d", secondsLeft / 3600, secondsLeft % 3600 / 60, secondsLeft % 60)
            findViewById<TextView>(R.id.tv_next_lunch_must).text =
                "${timeLeft}后领取${convertString(field)}补贴"
        }
        // When the countdown ends, the chain reloads the server time and then the slot list. The
        // new list cannot start a second countdown because isSet stays true.
        interval.finish {
            mViewModel.getLunchRewardTime {
                if (it) {
                    mViewModel.getLunchTimeList()
                }
            }
        }
        interval.start()
        isSet = true
    }

    /**
     * Seconds from the server time until the meal's start hour (5, 11, 17 or 21) on the same day.
     * For example, a server time of 10:30 with noon gives 11:00, so the result is 1800. A start
     * hour already passed gives a negative result. Milliseconds are not cleared, but they cancel
     * out in the subtraction.
     */
    private fun getNextRewardTime(field: String): Long {
        val calendar = Calendar.getInstance()
        // Without stored server time the base is epoch 0.
        calendar.timeInMillis = mLunchRewardBeans?.systemTime ?: 0
        calendar.set(
            Calendar.HOUR_OF_DAY, when (field) {
                "morning" -> 5
                "noon" -> 11
                "night" -> 17
                else -> 21
            }
        )
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return (calendar.timeInMillis - (mLunchRewardBeans?.systemTime ?: 0)) / 1000
    }

    /**
     * Seconds until 05:00 on the day after the server time. For example, 22:00 gives 7 hours,
     * which is 25200.
     */
    private fun getTomorrowRewardTime(): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mLunchRewardBeans?.systemTime ?: 0
        calendar.set(Calendar.HOUR_OF_DAY, 5)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return (calendar.timeInMillis - (mLunchRewardBeans?.systemTime ?: 0)) / 1000
    }

    @SuppressLint("SetTextI18n")
    override fun initDataObserver() {
        mViewModel.mRedPacketCoinData.observe(this) {
            it?.apply {
                RewardDialogUtils.showRewardDialog(this@LunchTimeActivity,
                    this.receivePoint.toString(),
                    this.point.toString(),
                    this.money.toString(),
                    {
                        LibProjectListener.listener?.toWithDrawActivity()
                    },
                    {
                        LibProjectListener.listener?.updateUserGold(
                            this.receivePoint.toString(),
                            this.point.toString(),
                            this.money.toString()
                        )
                    })
            }

        }
        // The second callback of the double dialog also calls getDoubleGold with the bean's
        // secret, alongside the gold update. Either branch falls through to reloading the slot
        // list, which refreshes the slot statuses.
        mViewModel.mRewardBeans.observe(this) {
            it?.apply {
                if (this.accessDoublePoint == 1) {
                    RewardDialogUtils.showDoubleRewardDialog(
                        this@LunchTimeActivity,
                        this.receivePoint.toString(),
                        this.point.toString(),
                        this.money.toString(),
                        {
                            LibProjectListener.listener?.toWithDrawActivity()
                        },
                        {
                            LibProjectListener.listener?.updateUserGold(
                                this.receivePoint.toString(),
                                this.point.toString(),
                                this.money.toString()
                            )
                            mViewModel.getDoubleGold(this.doublePointSecret)
                        },
                    )
                } else {
                    RewardDialogUtils.showRewardDialog(
                        this@LunchTimeActivity,
                        this.receivePoint.toString(),
                        this.point.toString(),
                        this.money.toString(),
                        {
                            LibProjectListener.listener?.toWithDrawActivity()
                        },
                        {
                            LibProjectListener.listener?.updateUserGold(
                                this.receivePoint.toString(),
                                this.point.toString(),
                                this.money.toString()
                            )
                        },
                    )
                }
            }
            // Runs even when the emitted value is null.
            mViewModel.getLunchTimeList()
        }
        // Slot status drives the button. A slot with status 2 is claimed normally and shows its
        // time window. If there is none, the last slot with status 0 is offered as a make-up
        // claim. If neither exists, the button is hidden.
        mViewModel.mLunchBeans.observe(this) {
            it?.apply {
                // Kept for the record dialog opened from initClickEvent.
                mTempLunchBeans = it
                findViewById<View>(R.id.ll_current_must).visibility = View.VISIBLE
                var item = this.find {
                    it.status == 2
                }
                if (item == null) {
                    item = this.findLast {
                        it.status == 0
                    }
                    if (item == null) findViewById<View>(R.id.ll_current_must).visibility =
                        View.GONE
                    else {
                        findViewById<TextView>(R.id.tv_current_must).text =
                            "补签领取${convertString(item.filed)}补贴"
                        findViewById<View>(R.id.ll_current_must).clickDelay {
                            mViewModel.receiveReward(item.type.toString())
                        }
                    }

                } else {
                    findViewById<TextView>(R.id.tv_current_must).text =
                        "领取${convertString(item.filed)}补贴"
                    findViewById<View>(R.id.ll_current_must).clickDelay {
                        mViewModel.receiveReward(item.type.toString())
                    }
                    findViewById<TextView>(R.id.tv_current_lunch_time_must).text =
                        "饭点时间：${item.startTime}-${item.endTime}"
                }
                // Status 3 marks the upcoming slot. Without one, the countdown targets tomorrow's
                // morning slot, and the window text is hard-set only when no slot is claimable
                // now. The early return skips the code below.
                val item1 = this.find {
                    it.status == 3
                } ?: run {
                    countDown(getTomorrowRewardTime(), "morning")
                    if (this.none { it.status == 2 }) findViewById<TextView>(R.id.tv_current_lunch_time_must).text =
                        "饭点时间：05:00-09:00"
                    return@observe
                }
                countDown(getNextRewardTime(item1.filed), item1.filed)
                val textView = findViewById<TextView>(R.id.tv_current_lunch_time_must)
                // Fills in the upcoming window only if the claimable branch above left the text
                // empty.
                if (textView.text.isEmpty()) textView.text =
                    "饭点时间：${item1.startTime}-${item1.endTime}"
            }
        }
        // Stores the server time that getNextRewardTime and getTomorrowRewardTime measure from.
        mViewModel.mLunchRewardBeans.observe(this) {
            it?.apply {
                mLunchRewardBeans = it
            }
        }
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(R.id.top_view_must)
        immersionBar.titleBar(R.id.top_view_must)
        immersionBar.statusBarDarkFont(darkFront)
        immersionBar.init()
        initClickEvent()
        // Starts the load chain. Nothing is fetched in loadData.
        mViewModel.getLunchRewardTime {
            if (it) {
                mViewModel.getLunchTimeList()
            }
        }
    }

    private fun initClickEvent() {
        findViewById<View>(R.id.ll_record_must).clickDelay {
            // Passes the cached slot list, which is null until the first list arrives. A choice
            // from the dialog goes to receiveReward with the string it returns.
            RewardDialogUtils.showLunchTimeDialog(
                this@LunchTimeActivity,
                mTempLunchBeans,
            ) {
                mViewModel.receiveReward(it)
            }
        }
        findViewById<View>(R.id.tv_rule_must).clickDelay {
            RewardDialogUtils.showLunchRuleDialog(this@LunchTimeActivity)
        }
        findViewById<View>(R.id.iv_back_must).clickDelay {
            finish()
        }
    }
}
