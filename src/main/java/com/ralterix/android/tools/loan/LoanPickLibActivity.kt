/*
 * Base of the loan calculator's pickers. Subclasses supply the title, the hint, the usual values,
 * a label for each value and one listener for the back and confirm buttons. initView fills the
 * screen, and a tapped row goes straight to pick. A confirm handler reads customText, checks it,
 * then calls pick, which returns RESULT_OK with the value and closes the screen.
 */
package com.ralterix.android.tools.loan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

/**
 * A picker of the loan calculator: a list of usual [values] under [pickTitle], or one typed in,
 * handed back to the starter as the string extra [LoanCountLibActivity.KEY_VALUE]. The back and
 * confirm buttons go to [clickListener].
 */
abstract class LoanPickLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    abstract val pickTitle: String

    abstract val customHint: String

    abstract val values: List<String>

    abstract val clickListener: View.OnClickListener

    /**
     * Only the displayed row text; pick still receives the raw value.
     */
    abstract fun label(value: String): String

    override fun getLayoutId(): Int = R.layout.activity_lib_loan_pick

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = pickTitle
        findViewById<EditText>(R.id.must_custom_et).hint = customHint
        findViewById<View>(R.id.must_back_any)?.setOnClickListener(clickListener)
        // Both buttons share clickListener, which must tell them apart by view id. The back button
        // may be absent, but confirm must exist.
        findViewById<View>(R.id.must_confirm_any).setOnClickListener(clickListener)
        val list = findViewById<ListView>(R.id.must_list_view)
        // map keeps order, so row position i shows label(values[i]) and the click handler below
        // can index values directly.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, values.map(::label))
        list.setOnItemClickListener { _, _, position, _ -> pick(values[position]) }
    }

    /** The typed-in value. */
    fun customText(): String = findViewById<EditText>(R.id.must_custom_et).text.toString()

    fun pick(value: String) {
        // The value goes back as a string, unparsed; the starter converts it.
        setResult(Activity.RESULT_OK, Intent().putExtra(LoanCountLibActivity.KEY_VALUE, value))
        finish()
    }
}
