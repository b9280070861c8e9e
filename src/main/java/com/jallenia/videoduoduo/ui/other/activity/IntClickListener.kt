/*
 * Routes a click by type to one of three screens: 0 opens TeenageActivity from a
 * RewardSettingActivity, 1 hands the click to FestivalAndSolarTermActivity's handler, and every
 * other value hands it to LoanLibActivity's. The activity passed in must be the class that its
 * type's branch casts to.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.ralterix.android.tools.calendar.FestivalAndSolarTermActivity
import com.ralterix.android.tools.loan.LoanLibActivity

class IntClickListener(val activity: AppCompatActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (activity as RewardSettingActivity).startActivity(
                    Intent(
                        activity,
                        TeenageActivity::class.java
                    )
                )
            }

            1 -> {
                FestivalAndSolarTermActivity.onViewClick(activity as FestivalAndSolarTermActivity, v)
            }

            else -> {
                // Catch-all branch: types such as 2 or -1 both land here.
                LoanLibActivity.onViewClick(activity as LoanLibActivity, v)
            }
        }
    }
}
