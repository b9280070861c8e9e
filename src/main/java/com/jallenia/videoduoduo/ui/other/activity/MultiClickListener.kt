/*
 * Dispatches one shared click handler by an integer type over an untyped target, so each branch
 * casts the target to the class it expects. A branch either starts a screen, passes the target and
 * the clicked view to a static handler on the target's class, or acts on the target directly. The
 * secondary constructor fixes the type at 2 for EarnFragment callers. If the target is not the
 * class its type's branch expects, the cast throws ClassCastException when the view is clicked,
 * not when the listener is built.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.View
import com.bytedance.awemeopen.c8_2
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.EarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity
import com.ralterix.android.tools.loan.LoanRateLibActivity
import com.ralterix.android.tools.netlib.PingLibActivity
import com.ralterix.android.tools.widget.generation.PasswordGenerationActivity

class MultiClickListener(val type: Int, val target: Any) : View.OnClickListener {

    // Always dispatches to the EarnFragment branch; the given type is ignored.
    constructor(target: EarnFragment, type: Int) : this(2, target)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as SettingActivity).startActivity(
                    Intent(
                        target,
                        AboutActivity::class.java
                    )
                )
            }

            1 -> {
                (target as GuaGuaDetailActivity).apply {
                    dataBinding.n.cancelAnimation()
                    dataBinding.o.cancelAnimation()
                }
                // This branch hides the view that was clicked, so it relies on the clicked view
                // being passed in.
                v!!.visibility = View.GONE
            }

            2 -> {
                (target as EarnFragment).checkSignState()
            }

            3 -> {
                (target as NovelActivity).finish()
            }

            4 -> {
                (target as Wallet3Fragment).apply {
                    // The intent is built with requireContext(), so the fragment must be attached
                    // when the click arrives.
                    startActivity(
                        Intent(requireContext(), WebViewActivity::class.java)
                            .putExtra("url", com.bumptech.glide.request.target.f.f())
                    )
                }
            }

            5 -> {
                val intent = Intent(target as WithdrawActivity, WebViewActivity::class.java).apply {
                    putExtra(
                        "url",
                        "http://app.example/withdraw?appId=APP_ID&aliasCode="
                    )
                }
                target.startActivity(intent)
            }
            6 -> {
                FestivalAndSolarTermActivity.onSecondaryViewClick(target as FestivalAndSolarTermActivity, v)
            }
            7 -> {
                LoanRateLibActivity.onViewClick(target as LoanRateLibActivity, v)
            }
            8 -> {
                PingLibActivity.onViewClick(target as PingLibActivity, v)
            }
            9 -> {
                // Unlike the other branches that pass the click on, this one expects the target to
                // be a plain View rather than an activity.
                PasswordGenerationActivity.onViewClick(target as View, v)
            }
            else -> {
                // Every type above 9 or below 0 falls through to this branch.
                c8_2.d.a(target as c8_2.d, v)
            }
        }
    }

}
