/*
 * Marks the option at index as selected on the activity and rebinds all items so the highlight
 * moves. It then refreshes the button from currentData's element as it stands at click time.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.jallenia.videoduoduo.bean.WithdrawItem
import kotlin.jvm.internal.Ref

class WithdrawItemClickListener(
    val activity: WithdrawActivity,
    val index: Int,
    val withdrawItems: ArrayList<WithdrawItem>,
    val currentData: Ref.ObjectRef<WithdrawItem>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val target = activity
        target.selectedIndex = index
        target.bindWithdrawItems(withdrawItems)
        target.updateButtonState(currentData.element)
    }
}
