/*
 * Shows the loan calculator's two tabs in one container and switches between them by fragment tag.
 * initView styles the status bar, wires the back button and both tabs to the companion handlers,
 * and opens on the equal-instalment tab. showTab marks the matching tab as selected, hides every
 * fragment, then shows the fragment for the chosen type or adds it on its first visit. Each type's
 * LoanFragment is created once and reused on later switches.
 */
package com.ralterix.android.tools.loan

import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

/**
 * Loan calculator: two tabs, equal instalments and equal principal, each a [LoanFragment].
 */
class LoanLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val AD_TYPE = "ad_type"

        /** The back button: closes the screen. */
        @JvmStatic
        fun handleClick(activity: LoanLibActivity, view: View?) {
            activity.finish()
        }

        /** A tab: shows the way of repaying it stands for. */
        @JvmStatic
        fun onViewClick(activity: LoanLibActivity, view: View?) {
            // Any view other than the principal tab falls to equal instalment, and so does a null
            // view.
            activity.showTab(
                if (view?.id == R.id.must_tab_principal_tv) LoanResultLibActivity.TYPE_EQUAL_PRINCIPAL
                else LoanResultLibActivity.TYPE_EQUAL_INSTALMENT
            )
        }
    }

    /**
     * A starter may pass another layout in the "layoutResID" extra. That layout must hold the two
     * tab ids and must_loan_container, because those lookups are not null-checked.
     */
    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_lib_loan)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            // must_top_any is optional; the status bar padding view is set only when it exists.
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { handleClick(this, it) }
        findViewById<View>(R.id.must_tab_instalment_tv).setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_tab_principal_tv).setOnClickListener { onViewClick(this, it) }
        showTab(LoanResultLibActivity.TYPE_EQUAL_INSTALMENT)
    }

    private fun showTab(type: Int) {
        findViewById<TextView>(R.id.must_tab_instalment_tv).isSelected = type == LoanResultLibActivity.TYPE_EQUAL_INSTALMENT
        findViewById<TextView>(R.id.must_tab_principal_tv).isSelected = type == LoanResultLibActivity.TYPE_EQUAL_PRINCIPAL
        // Gives "loan_0" for equal instalment and "loan_1" for equal principal, so
        // findFragmentByTag finds the fragment added on an earlier visit.
        val tag = "loan_$type"
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        // This also hides the fragment about to be shown; the show call later in the same
        // transaction makes it visible again.
        manager.fragments.forEach { transaction.hide(it) }
        val shown = manager.findFragmentByTag(tag)
        if (shown == null) {
            transaction.add(R.id.must_loan_container, LoanFragment.newInstance(type), tag)
        } else {
            transaction.show(shown)
        }
        transaction.commit()
    }
}
