/*
 * Builds its view from PointInfoHolder.pointInfo when the view is created and wires a confirm
 * button that either opens WithdrawActivity or only closes. setGety stores the property data in a
 * plain field and returns the dialog, so setGety(data).show(manager) works as one chain. It has to
 * come before show, because onViewCreated reads that field only once.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.main.PropertyBean
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.PointInfoHolder

/**
 * The user's gold and its money value, with a way on to the withdraw page. The property data, when
 * given, decides whether withdrawing is open now; without it the page is open.
 */
class WithDrawDialog : AppCompatDialogFragment() {

    private var propertyData: PropertyBean? = null

    fun setGety(propertyData: PropertyBean?): WithDrawDialog {
        this.propertyData = propertyData
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_with_draw, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pointInfo = PointInfoHolder.pointInfo
        view.findViewById<TextView>(R.id.tv_withdraw_gold).text = "${pointInfo.point}金币"
        view.findViewById<TextView>(R.id.tv_withdraw_money).text = "≈${pointInfo.money}元"
        view.findViewById<View>(R.id.iv_withdraw_close).setOnClickListener { dismiss() }
        val confirm = view.findViewById<TextView>(R.id.tv_withdraw_confirm)
        // Read once here, so the button label and its click action always agree, even if setGety
        // is called after the view exists.
        val open = propertyData?.enabledWithdraw ?: true
        confirm.text = if (open) "去提现" else "继续看视频赚金币"
        confirm.setOnClickListener {
            if (open) {
                startActivity(Intent(requireContext(), WithdrawActivity::class.java))
            }
            // Both branches close the dialog, so the not-open label works as a plain close button.
            dismiss()
        }
    }

    /**
     * Uses a fixed tag, so the fragment can be found again by that tag through the manager.
     */
    fun show(manager: FragmentManager) {
        show(manager, "WithDrawDialog")
    }
}
