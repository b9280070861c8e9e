/*
 * Builds a random password from the ticked character sets and lets the user copy it. initView
 * ticks digits, lower case and upper case by default, and wires each option row to a companion
 * handler that flips its check view's selected state. generate reads those selected flags back at
 * press time, so the views hold the only record of the options. It draws each character with
 * SecureRandom from the joined pool and writes the result to must_password_tv, which copy reads.
 */
package com.ralterix.android.tools.widget.generation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import java.security.SecureRandom

/**
 * Password generator: a password of the length typed in, drawn at random from the character sets
 * whose options are ticked (digits, lower case, upper case, symbols), which can be copied.
 * Each option row's click ticks or unticks its check view (selected state).
 */
class PasswordGenerationActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * The four handlers have identical bodies; which option each one serves depends only on the
     * target view that initView passes in.
     */
    companion object {
        private const val AD_TYPE = "ad_type"
        private const val DIGITS = "0123456789"
        private const val LOWER = "abcdefghijklmnopqrstuvwxyz"
        private const val UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        /**
         * Symbol pool with 24 characters, so with all four sets ticked the pool holds 10 + 26 + 26
         * + 24 = 86 characters.
         */
        private const val SYMBOLS = "!@#$%^&*()-_=+[]{};:,.?/"

        /** The digits option: ticks or unticks its check view [target]. */
        @JvmStatic
        fun onCheckViewClick(target: View, view: View?) {
            target.isSelected = !target.isSelected
        }

        /** The lower-case option: ticks or unticks its check view [target]. */
        @JvmStatic
        fun onSwitchViewClick(target: View, view: View?) {
            target.isSelected = !target.isSelected
        }

        /** The upper-case option: ticks or unticks its check view [target]. */
        @JvmStatic
        fun onToggleViewClick(target: View, view: View?) {
            target.isSelected = !target.isSelected
        }

        /** The symbols option: ticks or unticks its check view [target]. */
        @JvmStatic
        fun onViewClick(target: View, view: View?) {
            target.isSelected = !target.isSelected
        }
    }

    /**
     * One SecureRandom per activity, reused for every character of every password.
     */
    private val random = SecureRandom()

    /**
     * A layoutResID int extra can replace the layout. The replacement must still hold the option,
     * button, length and output ids, because those lookups are used without null checks.
     */
    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_lib_password)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        // The top view and title are looked up with safe calls, so a layout without them still
        // starts.
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()
        findViewById<TextView>(R.id.must_title_tv)?.text = "密码生成"
        findViewById<View>(R.id.must_back_any)?.setOnClickListener { finish() }

        val digit = findViewById<View>(R.id.must_digit_check)
        val lower = findViewById<View>(R.id.must_lower_check)
        val upper = findViewById<View>(R.id.must_upper_check)
        val symbol = findViewById<View>(R.id.must_symbol_check)
        // Only the starting state: symbols start unticked, and generate reads whatever is selected
        // at the time of the press.
        digit.isSelected = true
        lower.isSelected = true
        upper.isSelected = true
        findViewById<View>(R.id.must_digit_any).setOnClickListener { onCheckViewClick(digit, it) }
        findViewById<View>(R.id.must_lower_any).setOnClickListener { onSwitchViewClick(lower, it) }
        findViewById<View>(R.id.must_upper_any).setOnClickListener { onToggleViewClick(upper, it) }
        findViewById<View>(R.id.must_symbol_any).setOnClickListener { onViewClick(symbol, it) }
        findViewById<View>(R.id.must_generate_any).setOnClickListener { generate() }
        findViewById<View>(R.id.must_copy_any).setOnClickListener { copy() }
    }

    private fun generate() {
        val chars = StringBuilder()
        // The pool is rebuilt on every press. For example, digits plus upper case alone gives a
        // 36-character pool.
        if (findViewById<View>(R.id.must_digit_check).isSelected) chars.append(DIGITS)
        if (findViewById<View>(R.id.must_lower_check).isSelected) chars.append(LOWER)
        if (findViewById<View>(R.id.must_upper_check).isSelected) chars.append(UPPER)
        if (findViewById<View>(R.id.must_symbol_check).isSelected) chars.append(SYMBOLS)
        // toIntOrNull gives null for empty text, non-numeric text or a number beyond Int range,
        // and the check below rejects all of these.
        val length = findViewById<EditText>(R.id.must_length_et).text.toString().toIntOrNull()
        // The empty-pool check runs first, so with nothing ticked the user sees only the
        // character-set message, whatever the length field holds.
        if (chars.isEmpty()) {
            showToast("请至少选择一种字符")
            return
        }
        // Zero and negative lengths are rejected; no upper limit is applied.
        if (length == null || length <= 0) {
            showToast("请输入密码长度")
            return
        }
        val password = StringBuilder()
        // Each character is drawn on its own with nextInt(pool size), so a password need not
        // contain one of every ticked set. For example, length 8 from the default pool of 62 gives
        // 62^8 equally likely results.
        repeat(length) { password.append(chars[random.nextInt(chars.length)]) }
        // Replaces any earlier password; copy reads this view's text.
        findViewById<TextView>(R.id.must_password_tv).text = password
    }

    private fun copy() {
        // orEmpty turns a null text into an empty string, and an empty text makes copy return
        // without touching the clipboard or toasting.
        val text = findViewById<TextView>(R.id.must_password_tv).text?.toString().orEmpty()
        if (text.isEmpty()) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text labelled password and replaces the clipboard's current primary
        // clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("password", text))
        showToast("已复制")
    }
}
