/*
 * A click listener whose behavior is picked by an integer action code fixed at construction. It
 * casts the stored listener object to the class that code expects, then finishes a screen,
 * dismisses a dialog, starts an activity or forwards the click to a static handler. A code paired
 * with an object of the wrong type throws ClassCastException on click, and any code above 5 goes
 * to ImageViewPreviewActivity.onBackClick.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.UserInfoActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.ralterix.android.tools.loan.LoanCountLibActivity
import com.ralterix.android.tools.webutil.WebViewLibActivity
import com.ralterix.android.tools.widget.wallpaper.ImageViewPreviewActivity
import dialog.AppDialog as CommonDialog

class DialogActionClickListener(val listener: View.OnCreateContextMenuListener, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (listener as GoldRecordActivity).finish()
            1 -> (listener as UserInfoActivity).finish()
            2 -> {
                val fragment = listener as ShortVideoFragment
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                fragment.startActivity(Intent(fragment.requireContext(), RewardSignActivity::class.java))
            }
            3 -> (listener as CommonDialog).dismiss()
            4 -> LoanCountLibActivity.onViewClick(listener as LoanCountLibActivity, v)
            5 -> WebViewLibActivity.onCloseClick(listener as WebViewLibActivity, v)
            else -> ImageViewPreviewActivity.onBackClick(listener as ImageViewPreviewActivity, v)
        }
    }
}
