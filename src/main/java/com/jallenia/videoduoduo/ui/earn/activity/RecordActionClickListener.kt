/*
 * A click listener that dispatches on an integer action code. It can close screens, dismiss a date
 * picker, hide a search view or forward clicks to static handlers, and any code above 5 goes to
 * WebViewLibActivity.onBackClick. Code 1 reads the short video fragment's scratchCardParam. With
 * no param it hides the card image and shows a toast; otherwise it builds the prize text and
 * extras and opens GuaGuaDetailActivity.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.ralterix.android.tools.device.DeviceDetailsActivity
import com.ralterix.android.tools.netlib.ClassFragment
import com.ralterix.android.tools.webutil.WebViewLibActivity
import toast.ToastUtil

class RecordActionClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as DrawRecordActivity).finish()
            1 -> {
                val fragment = target as ShortVideoFragment
                val scratchCardParam = fragment.scratchCardParam
                // With no card param, the card image is set to GONE so it takes no layout space,
                // and a fixed message is toasted.
                if (scratchCardParam == null) {
                    val ivGuaguaCard = fragment.mDataBinding.ivGuaguaCard
                    ivGuaguaCard.visibility = View.GONE
                    ToastUtil.show("\u6682\u65e0\u53ef\u522e\uff0c\u660e\u5929\u518d\u6765\u5427")
                } else {
                    val bigPrizeGoldNum: Int
                    val prize: String
                    // For reward type 1, rewardPoint goes through applyPointDiscount with 6, and
                    // that result is used both in the prize text and as bigPrizeGoldNum. Any other
                    // type shows rewardPoint itself with a different suffix and sends
                    // bigPrizeGoldNum as 0.
                    if (scratchCardParam.rewardType == 1) {
                        bigPrizeGoldNum = PointDiscountUtil.applyPointDiscount(fragment.scratchCardParam!!.rewardPoint, 6)
                        prize = "$bigPrizeGoldNum\u91d1\u5e01"
                    } else {
                        prize = "${fragment.scratchCardParam!!.rewardPoint}\u5143\u73b0\u91d1"
                        bigPrizeGoldNum = 0
                    }
                    val intent = Intent(fragment.context, GuaGuaDetailActivity::class.java)
                    intent.putExtra("id", fragment.scratchCardParam!!.id)
                    // sceneType is always 1 for launches from this listener.
                    intent.putExtra("sceneType", 1)
                    intent.putExtra("prize", prize)
                    intent.putExtra("bigPrizeGoldNum", bigPrizeGoldNum)
                    intent.putIntegerArrayListExtra(
                        "extraRewardInterval",
                        fragment.scratchCardParam!!.extraRewardRandomInterval
                    )
                    fragment.startActivity(intent)
                }
            }
            2 -> (target as MaterialDatePicker<*>).dismiss()
            3 -> (target as SearchView).hide()
            4 -> DeviceDetailsActivity.onViewClick(target as DeviceDetailsActivity, v)
            5 -> ClassFragment.clickClassSpeed(target as ClassFragment, v)
            else -> WebViewLibActivity.onBackClick(target as WebViewLibActivity, v)
        }

    }
}
