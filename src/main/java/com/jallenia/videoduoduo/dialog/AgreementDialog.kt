/*
 * Shows a non-cancelable agreement dialog whose bottom area is inflated from one of two ViewStubs:
 * with the channel check and showExtra, the user must tick a checkbox before agreeing; otherwise
 * pressing agree ticks the box and confirms at once. Both variants wrap two fixed character ranges
 * of the agreement text in clickable spans that open the protocol and privacy URLs in
 * WebViewActivity. Both route agree and disagree to the one-shot onConfirm and onReject callbacks
 * before dismissing. A MainScope fills the welcome line with the cached business id and is
 * cancelled in onDestroy.
 */
package com.jallenia.videoduoduo.dialog

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.request.target.f
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.ClickHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.AppLogUtils.isChannel
import com.jallenia.videoduoduo.weight.SmoothCheckBox
import com.didichuxing.doraemonkit.util.ToastUtils
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgreementDialog : QQClearDialog {

    /**
     * Null when built with the no-argument constructor; onContentViewCreated then returns without
     * setting up any views.
     */
    private var activity: FragmentActivity? = null
    private var showExtra = false

    constructor() : super()

    /**
     * Both values feed onContentViewCreated: the activity supplies strings and colors, and
     * showExtra helps pick the checkbox-first layout.
     */
    constructor(mActivity: FragmentActivity, showExtra: Boolean) : super(R.layout.dialog_agreement) {
        activity = mActivity
        this.showExtra = showExtra
    }

    /**
     * One-shot callbacks: each handler clears its callback after invoking it, so a repeated click
     * cannot fire it again.
     */
    var onConfirm: (() -> Unit)? = null
    var onReject: (() -> Unit)? = null

    /**
     * Runs on the main thread and owns only the welcome-text job launched below.
     */
    private val scope = MainScope()

    var active = true

    /** Set once a click has shown the reminder text; the next click then agrees. */
    var tipShown = false

    override fun onContentViewCreated(viewLayout: View) {
        val mActivity = activity ?: return
        // The user must choose agree or disagree; back presses and outside taps do not close the
        // dialog.
        isCancelable = false
        val tvUsers = viewLayout.findViewById<TextView>(R.id.tv_users)
        val tvTips = viewLayout.findViewById<TextView>(R.id.tvTips)
        val tvTips2 = viewLayout.findViewById<TextView>(R.id.tvTips2)
        var contentTips9 = getString(R.string.agreement_dialog_context9)
        // Inserts app_name into the format placeholder of the tip string.
        contentTips9 = String.format(contentTips9, getString(R.string.app_name))
        tvTips2.text = contentTips9

        // The IO dispatch switches straight back to Main, so both the cache read and the text
        // update run on the main thread.
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                val businessId: String = AdConfigCache.businessId
                LogHelper.logStackLocation(3, "AdInitTag", businessId.toString())
                // With an empty business id, the layout's default welcome text is kept.
                if (businessId.isNotEmpty()) {
                    tvUsers.text =
                        "欢迎您使用${getString(R.string.app_name)}应用!(${businessId})："
                }
            }
        }

        val viewStubBottomOne = viewLayout.findViewById<ViewStub>(R.id.v_bottom_one)
        val viewStubBottomTwo = viewLayout.findViewById<ViewStub>(R.id.v_bottom_two)

        // Link color is agreement_bg by default and c_primary_themes for the com.cssf.prizemoney
        // package.
        var contentColor = R.color.agreement_bg
        if (context?.packageName == "com.cssf.prizemoney") {
            contentColor = R.color.c_primary_themes
        }
        // Both URLs are read once here and captured by the span click handlers in whichever branch
        // runs.
        val protocolUrl = f.f()
        val privacyUrl = f.e()
        // Only one ViewStub is inflated, so the views of the other bottom layout never exist.
        if (isChannel() && showExtra) {
            val viewBottomTwo = viewStubBottomTwo.inflate()
            val tvAgreement = viewBottomTwo.findViewById<TextView>(R.id.but_agreement)
            val agreeButton = viewBottomTwo.findViewById<View>(R.id.buAgree)
            val tvDisagree = viewBottomTwo.findViewById<TextView>(R.id.tvDisagree)
            val checkBox  = viewBottomTwo.findViewById<SmoothCheckBox>(R.id.buAgree_ico)

            // Ranges 5 to 11 and 12 to 18 (end exclusive, six characters each) are fixed positions
            // in agreement_dialog_context4; if that text changes, the links land on the wrong
            // words, and setSpan throws if the string is shorter than 18.
            val ssb = SpannableStringBuilder(mActivity.getString(R.string.agreement_dialog_context4))
            val buttonOneStart = 5
            val buttonOneEnd = 11
            val buttonTwoStart = 12
            val buttonTwoEnd = 18
            // Themed color with no underline; a tap opens WebViewActivity with the protocol URL
            // under the "url" extra.
            val clickButtonOneListener: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(mActivity, contentColor)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", protocolUrl)
                    context?.startActivity(intent)
                }
            }

            // Same styling, but it opens the privacy URL.
            val clickButtonTwoListener: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mActivity, contentColor)
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", privacyUrl)
                    context?.startActivity(intent)
                }
            }
            // LinkMovementMethod is what makes the ClickableSpans respond to taps in tvAgreement.
            ssb.setSpan(clickButtonOneListener, buttonOneStart, buttonOneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            ssb.setSpan(clickButtonTwoListener, buttonTwoStart, buttonTwoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAgreement.text = ssb

            // Checked turns the agree button red with white text, and unchecked restores the grey
            // look; agreeButton must be a TextView or the cast throws.
            checkBox.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChange(isChecked: Boolean) {
                    val tvAgree = agreeButton as TextView
                    if (isChecked) {
                        tvAgree.background = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_license_red)
                        tvAgree.setTextColor(Color.parseColor("#ffffff"))
                    } else {
                        tvAgree.background = AppCompatResources.getDrawable(requireContext(), R.drawable.shape_main)
                        tvAgree.setTextColor(Color.parseColor("#999999"))
                    }

                }

                override fun onReset() {
                }

            })

            // agreeing requires the checkbox to be ticked first
            ClickHelper.setClickDelay(agreeButton, 2000) {
                // When unchecked, a reminder toast is shown, no callback fires and the dialog
                // stays open.
                if (checkBox.checked) {
                    onConfirm?.invoke()
                    onConfirm = null
                    dismiss()
                } else {
                    ToastUtils.showLong(getText(R.string.agreement_dialog_context21))
                }
            }

            // Disagree invokes onReject at most once and closes the dialog.
            tvDisagree.setOnClickListener {
                onReject?.invoke()
                onReject = null
                dismiss()
            }

            // The same span objects and ranges are applied to tvTips' own text, so that text needs
            // its link words at the same indexes.
            val tipsBuilder = SpannableStringBuilder(tvTips.text)
            tipsBuilder.setSpan(clickButtonOneListener, buttonOneStart, buttonOneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            tipsBuilder.setSpan(clickButtonTwoListener, buttonTwoStart, buttonTwoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTips.text = tipsBuilder

            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // In the default layout there is no separate tick step: the agree button itself checks
            // the box and confirms.
            val viewBottomOne = viewStubBottomOne.inflate()
            val tvAgreement = viewBottomOne.findViewById<TextView>(R.id.but_agreement)
            val tvDisagree = viewBottomOne.findViewById<TextView>(R.id.tvDisagree)
            val agreeButton = viewBottomOne.findViewById<View>(R.id.buAgree)
            val checkBox  = viewBottomOne.findViewById<SmoothCheckBox>(R.id.buAgree_ico)

            // Same fixed ranges and URL spans as in the other branch.
            val ssb = SpannableStringBuilder(mActivity.getString(R.string.agreement_dialog_context4))
            val buttonOneStart = 5
            val buttonOneEnd = 11
            val buttonTwoStart = 12
            val buttonTwoEnd = 18
            val clickButtonOneListener: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(mActivity, contentColor)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", protocolUrl)
                    context?.startActivity(intent)
                }
            }

            val clickButtonTwoListener: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mActivity, contentColor)
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", privacyUrl)
                    context?.startActivity(intent)
                }
            }
            ssb.setSpan(clickButtonOneListener, buttonOneStart, buttonOneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            ssb.setSpan(clickButtonTwoListener, buttonTwoStart, buttonTwoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvAgreement.text = ssb

            // A reset reported by the checkbox confirms in the same way as the agree click;
            // because onConfirm is cleared after use, only the first of the two paths reaches the
            // caller.
            checkBox.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChange(isChecked: Boolean) {}
                override fun onReset() {
                    onConfirm?.invoke()
                    onConfirm = null
                    dismiss()
                }
            })

            // toggles the checkbox with its animation, then confirms
            ClickHelper.setClickDelay(agreeButton, 2000) {
                // The flip is done by hand: finished and progress are reset before the animation
                // starts, and the listener is called directly with the new state. Confirmation
                // follows either way; for example, a box that is already checked is animated to
                // unchecked and the dialog still confirms.
                val checked = !checkBox.checked
                checkBox.finished = false
                checkBox.checked = checked
                checkBox.progress = 0f
                if (checked) {
                    checkBox.startCheckedAnimation()
                } else {
                    checkBox.startUncheckedAnimation()
                }
                checkBox.listener?.onCheckedChange(checkBox.checked)
                onConfirm?.invoke()
                onConfirm = null
                dismiss()
            }

            tvDisagree.setOnClickListener {
                onReject?.invoke()
                onReject = null
                dismiss()
            }

            // Puts the same link ranges on tvTips, which needs LinkMovementMethod for its spans to
            // be tappable.
            val tipsBuilder = SpannableStringBuilder(tvTips.text)
            tipsBuilder.setSpan(clickButtonOneListener, buttonOneStart, buttonOneEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tipsBuilder.setSpan(clickButtonTwoListener, buttonTwoStart, buttonTwoEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvTips.text = tipsBuilder
        }
    }

    override fun onDestroy() {
        // Cancelling before the base teardown drops any pending welcome-text update.
        scope.cancel()
        super.onDestroy()
    }
}
