/*
 * Shows a city's driving restriction rules, fetched in loadData through
 * apiLib.getRestrictionRules. The optional city extra is the only request parameter. On code 200
 * the reply's city, the first day's numbers, the time, area and rule text, and the full day list
 * fill four text views. Other codes toast the server's msg, and any thrown error toasts
 * misc_load_failed. initView only sets up the status bar and the back button.
 */
package com.ralterix.android.tools.widget.traffic

import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.launch

/**
 * A city's driving restriction by plate tail number, as the server gives it: today's restricted
 * numbers, the hours, area and rule, and the coming days. The city comes with the "city" extra;
 * without it the server answers for its first city.
 */
class RestrictionRulesLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * Serves both as the intent extra key and as the request parameter name.
         */
        const val CITY = "city"

        /** The back button. */
        @JvmStatic
        fun onBackClick(activity: RestrictionRulesLibActivity, view: View?) {
            activity.finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_restriction_rules

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
    }

    override fun loadData() {
        launch {
            runCatching {
                val params = HashMap<String, String>()
                // Without the extra the map stays empty and the request is sent with no city.
                intent.getStringExtra(CITY)?.let { params[CITY] = it }
                apiLib.getRestrictionRules(params)
            }.onSuccess {
                if (it.code == 200) {
                    val rules = it.data
                    findViewById<TextView>(R.id.tv_city).text = rules.city
                    // The first entry of the list is taken as today; an empty list leaves this
                    // field blank.
                    findViewById<TextView>(R.id.tv_today_numbers).text =
                        rules.list.firstOrNull()?.numbers ?: ""
                    findViewById<TextView>(R.id.tv_rule).text =
                        getString(R.string.misc_restriction_rule, rules.time, rules.area, rules.rule)
                    findViewById<TextView>(R.id.tv_days).text =
                        rules.list.joinToString("\n") { day -> "${day.date}  ${day.week}  ${day.numbers}" }
                } else {
                    showToast(it.msg)
                }
            }.onFailure {
                showToast(getString(R.string.misc_load_failed))
            }
        }
    }
}
