/*
 * Shows a read-only text article built from five string extras that launch writes into the Intent.
 * Lazy properties read each extra on first use and fall back to "" when it is missing. initView
 * turns the type code into a heading and prefixes it with the zodiac when one is given. It also
 * strips every "|" from the body before showing it.
 */
package com.ralterix.android.tools.widget.zodiac

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.widget.R

/**
 * 星座 - 详情页面
 */
class ZodiacTextDetailActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * The same keys are used by launch to write the extras and by the lazy properties to read
         * them, so renaming one means changing both sides.
         */
        private const val KEY_TYPE = "type"
        private const val KEY_ZODIAC = "zodiac"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_DATE = "date"
        private const val KEY_CONTENT = "content"

        fun launch(
            context: Context,
            type: String,
            zodiac: String,
            subTitle: String,
            date: String,
            content: String
        ) {
            val intent = Intent(context, ZodiacTextDetailActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_ZODIAC, zodiac)
                putExtra(KEY_SUBTITLE, subTitle)
                putExtra(KEY_DATE, date)
                putExtra(KEY_CONTENT, content)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var tvTitle: TextView
    private lateinit var tvSubTitle: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvDate: TextView
    private lateinit var ivTitleBack: View
    /**
     * The extras are read lazily, on the first access from initView, and a missing extra becomes
     * "". That is why the isEmpty checks below cover both the absent and the empty case.
     */
    private val type by lazy { intent.getStringExtra(KEY_TYPE) ?: "" }
    private val zodiac by lazy { intent.getStringExtra(KEY_ZODIAC) ?: "" }
    private val subtitle by lazy { intent.getStringExtra(KEY_SUBTITLE) ?: "" }
    private val date by lazy { intent.getStringExtra(KEY_DATE) ?: "" }
    private val content by lazy { intent.getStringExtra(KEY_CONTENT) ?: "" }

    override fun getLayoutId(): Int = R.layout.activity_zodiac_text_detail

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initView() {
        ivTitleBack = findViewById(R.id.must_title_back_any)
        tvTitle = findViewById(R.id.must_title_tv)
        tvSubTitle = findViewById(R.id.must_sub_title_tv)
        tvContent = findViewById(R.id.must_content_tv)
        tvDate = findViewById(R.id.must_date_tv)

        ivTitleBack.clickDelay { finish() }
        // Five known type codes map to fixed headings, and any other value, including "", is shown
        // unchanged. For example, "shiye" gives "事业", while "abc" stays "abc".
        val title = when (type) {
            "hunlian" -> "婚恋"
            "mingxing" -> "明星"
            "yunshi" -> "运势"
            "shiye" -> "事业"
            "qita" -> "其他"
            else -> type
        }
        // With no zodiac the heading stands alone. Otherwise it reads zodiac + "的" + heading, so
        // zodiac "X" with type "yunshi" gives "X的运势".
        if (zodiac.isEmpty()) {
            tvTitle.text = title
        } else {
            tvTitle.text = "$zodiac" + "的" + title
        }
        tvSubTitle.text = subtitle
        tvDate.text = date
        // Every "|" is removed, not replaced with a break or space, so "a|b|c" is shown as "abc".
        if (content.contains("|")) {
            tvContent.text = content.replace("|", "")
        } else {
            tvContent.text = content
        }
    }

    override fun initDataObserver() {

    }
}
