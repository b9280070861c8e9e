/*
 * Shows a profile signature that folds to a set number of lines with a tappable "expand" tail, and
 * colours hashtag or user ranges as clickable spans. setSignature builds the full spanned text,
 * then registers a one-shot global layout listener that measures the laid-out lines, cuts the text
 * and appends the expand tail when it overflows. Tapping the tail rebuilds the full text with
 * unlimited lines and marks the view expanded, so later calls do not fold it again until reset. A
 * shown event goes to the SignatureListener at most once per signature, tracked by mHasMobShow.
 * Extra ranges are re-applied after every rebuild, because each rebuild replaces the text.
 */
package com.bytedance.awemeopen.apps.framework.base.view

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bytedance.awemeopen.ClickableTextSpan
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SignatureLinkMovementMethod
import com.bytedance.awemeopen.SignatureListener
import com.bytedance.awemeopen.ViewThrottle
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.bizmodels.feed.video.TextExtraStruct

class ProfileSignatureView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : DmtTextView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Line limit that reset restores to maxLines.
         */
        private const val USER_SIGNATURE_LINE_COUNT = 4
        private const val ALPHA_FACTOR = 0.75f
    }

    private var mListener: SignatureListener? = null
    /**
     * Pixel width of the expand tail; -1 means it has not been measured yet, so it is measured
     * once on the first layout pass.
     */
    private var mMoreBtnWidth = -1f
    private var mSpannableString: SpannableStringBuilder? = null
    private var mSpanColor = 0
    /**
     * The expand tail appended to folded text: an ellipsis and the localized expand label, padded
     * with spaces.
     */
    private val mMoreBtnText by lazy {
        "... " + " ${resources.getString(R.string.aos_user_signature_expand)} " + " "
    }
    /**
     * Once true, setSignature no longer folds the text until reset clears it.
     */
    private var mHasExpanded = false
    private var mHasMobShow = false
    /**
     * Set after the first layout-based fold check, so later setSignature calls only report the
     * stored fold state.
     */
    private var mHasSetCollapseLine = false
    private var mIsFolded = false
    private var mSignature: String? = null
    private var mTextExtraStructList : List<TextExtraStruct>?= null

    init {
        // A transparent highlight means tapping a clickable span leaves no coloured background
        // behind.
        setHighlightColor(Color.TRANSPARENT)
    }

    /**
     * Wraps the whole signature in one clickable span and, when asked, appends the expand tail
     * under its own span. A SpannableStringBuilder argument is changed in place, not copied. Spans
     * are sized at 14sp. Null or empty input gives an empty builder and adds no spans.
     */
    private fun buildClickableSpannable(signature: CharSequence?, addExpandBtn: Boolean): SpannableStringBuilder {
        if(signature == null || signature.isEmpty()) {
            return SpannableStringBuilder("")
        }
        val signatureTextColor = ContextCompat.getColor(context, R.color.aos_text_primary)
        val signatureSpan = ClickableTextSpan(
            context?.run { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, this.resources.displayMetrics) } ?: 0f, signatureTextColor
        ) { onClickSignatureView(this) }

        val expandBtnColor = ContextCompat.getColor(context, R.color.aos_text_tertiary)
        val expandBtnSpan = ClickableTextSpan(context?.run { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, this.resources.displayMetrics) } ?: 0f, expandBtnColor
        ) { view -> onClickExpandButton(view) }

        val spannableStringBuilder = if (signature is SpannableStringBuilder) signature else SpannableStringBuilder(
            signature
        )
        spannableStringBuilder.setSpan(signatureSpan, 0, signature.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (addExpandBtn) {
            spannableStringBuilder.append(mMoreBtnText)
            spannableStringBuilder.setSpan(expandBtnSpan, signature.length, signature.length + mMoreBtnText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Lets any TextExtraSpan already inside the signature range draw with the view's paint.
        // This sets the paint's text size and colour.
        val spans = spannableStringBuilder.getSpans(0, signature.length, SignatureClickableSpan::class.java)
        val paint = this.paint
        for (signatureClickableSpan in spans) {
            signatureClickableSpan.updateDrawState(paint)
        }
        return spannableStringBuilder
    }

    /**
     * Waits for a real layout before deciding whether to fold. If count is zero, the fold is based
     * on the number of characters on the first line. Otherwise it is based on the number of lines
     * beyond count.
     */
    private fun handleCollapseLines(count: Int) {
       viewTreeObserver?.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // With no layout yet, the listener stays registered and tries again on the next
                // pass.
                if (layout == null) {
                    return
                }

                // Removed before the text is changed below, so replacing the text does not
                // re-enter this method.
                viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val lineCount = this@ProfileSignatureView.lineCount
                if (this@ProfileSignatureView.mMoreBtnWidth < 0) {
                    this@ProfileSignatureView.mMoreBtnWidth = Layout.getDesiredWidth(
                        mMoreBtnText,
                        this@ProfileSignatureView.paint
                    )
                }
                if (count < 0) {
                    this@ProfileSignatureView.mIsFolded = false
                    this@ProfileSignatureView.onSignatureViewShow(false)
                } else if (count == 0 && lineCount > 0) {
                    val lineEnd = this@ProfileSignatureView.layout.getLineEnd(0)
                    val tempSignature = this@ProfileSignatureView.text.subSequence(0, lineEnd)
                    // A first line that ends in a newline has that newline counted in lineEnd. For
                    // "abc\n", lineEnd is 4 but the length is 3.
                    val lengthOfLine = if (SpannableString.valueOf(tempSignature).contains("\n"))
                        lineEnd - 1
                    else lineEnd
                    // Here DEFAULT_FOLDING_TO_LINE acts as a character count. For "abcdefg" the
                    // text becomes "abcd" plus the tail. For "abc" it stays whole.
                    if (lengthOfLine <= DEFAULT_FOLDING_TO_LINE) {
                        this@ProfileSignatureView.mIsFolded = false
                        this@ProfileSignatureView.onSignatureViewShow(false)
                    } else {
                        var signature = tempSignature.subSequence(0, DEFAULT_FOLDING_TO_LINE).toString()
                        movementMethod = SignatureLinkMovementMethod
                        text = buildClickableSpannable(signature, true)
                        mTextExtraStructList?.let { setTextExtraList(it) }
                        mIsFolded = true
                        onSignatureViewShow(true)
                    }
                }
                else if (lineCount > count) {
                    // lineEnd is the character offset just past the last visible line.
                    val lineEnd = this@ProfileSignatureView.layout.getLineEnd(count - 1)
                    val tempSignature =
                        this@ProfileSignatureView.text.subSequence(0, lineEnd)
                    var trimSize = 0
                    // The tail is at least as wide as the whole layout. The listener is
                    // re-registered so the measurement repeats after the wider layout. This pass
                    // still continues below with trimSize 0.
                    if (this@ProfileSignatureView.mMoreBtnWidth >= this@ProfileSignatureView.layout.width) {
                        viewTreeObserver?.addOnGlobalLayoutListener(this)
                        this@ProfileSignatureView.layoutParams.width = (this@ProfileSignatureView.layout.width + this@ProfileSignatureView.mMoreBtnWidth).toInt()
                        // widen the view so the expand button fits, then run again on the next layout pass
                        this@ProfileSignatureView.invalidate()
                    } else if (this@ProfileSignatureView.layout.getLineRight(count - 1) + this@ProfileSignatureView.mMoreBtnWidth > this@ProfileSignatureView.layout.width) {
                        // How far the last line plus the tail would overflow. For example,
                        // lineRight 300 plus tail 80 against width 340 gives 40px.
                        val realMoreBtnWidth =
                            this@ProfileSignatureView.layout.getLineRight(count - 1) + this@ProfileSignatureView.mMoreBtnWidth - this@ProfileSignatureView.layout.width
                        var i = 1
                        // Walks back from lineEnd until the dropped tail is at least as wide as
                        // the overflow. trimSize becomes the first character count that frees
                        // enough room.
                        while (lineEnd - i >= 0 && Layout.getDesiredWidth(
                                this@ProfileSignatureView.text.subSequence(lineEnd - i, lineEnd),
                                this@ProfileSignatureView.paint
                            ) < realMoreBtnWidth
                        ) {
                            i++
                        }
                        trimSize = i
                    } else {
                        // The line fits with the tail. A trailing newline is still dropped, so the
                        // tail stays on the same line.
                        val tempTailText = SpannableString.valueOf(tempSignature.subSequence(lineEnd - 1, lineEnd))
                        if (tempTailText.contains("\n")) {
                            trimSize = 1
                        }
                    }
                    // tail string = shortContent + ... + MoreBtn
                    tempSignature.subSequence(0, Math.max(0, lineEnd - trimSize)).toString().also {
                        this@ProfileSignatureView.movementMethod = SignatureLinkMovementMethod
                        this@ProfileSignatureView.text = this@ProfileSignatureView.buildClickableSpannable(it, true)
                    }
                    // endIndex is one past the kept text length. For example, with 50 characters
                    // kept it is 51.
                    val endIndex = Math.max(0, lineEnd - trimSize) + 1
                    val list = ArrayList<TextExtraStruct>()
                    mTextExtraStructList?.let {
                        for (extra in it) {
                            // Extras that start at or past the cut are dropped. Extras that
                            // straddle it are copied with their end moved to endIndex, leaving the
                            // stored originals unchanged.
                            if (extra.start >= endIndex) continue
                            if (extra.start < endIndex && extra.end >= endIndex) {
                                val text = TextExtraStruct()
                                text.start = extra.start
                                text.end = endIndex
                                text.hashTagName = extra.hashTagName
                                text.userId = extra.userId
                                text.type = extra.type
                                list.add(text)
                            } else list.add(extra)
                        }
                    }
                    setTextExtraList(list)
                    mIsFolded = true
                    onSignatureViewShow(true)
                } else {
                    onSignatureViewShow(false)
                }
                // Marks the fold check as done, so setSignature will not schedule another
                // listener.
                mHasSetCollapseLine = true
            }
        })
    }

    /**
     * Expands first, then sets mHasExpanded, then notifies the listener, so the listener sees the
     * full text.
     */
    private fun onClickExpandButton(view: View) {
        signatureExpanded()
        mHasExpanded = true
        mListener?.onExpandClick(view)
    }

    private fun onClickSignatureView(view: View) {
        mListener?.onSignatureClick(view)
    }

    /**
     * Reports only the first show after mHasMobShow was cleared. setSignature with new text, reset
     * and setMobShow(false) clear it.
     */
    private fun onSignatureViewShow(isFold: Boolean) {
        if (!mHasMobShow) {
            mListener?.onSignatureShow(isFold)
            mHasMobShow = true
        }
    }

    /**
     * Adds a TextExtraSpan for each extra over the current text. Invalid ranges are skipped, and
     * valid ones are clamped to the text length, so a range of -2..100 over 60 characters becomes
     * 0..60.
     */
    private fun setTextExtraList(extraInfos: List<TextExtraStruct>?) {
        if (extraInfos.isNullOrEmpty()) return
        var spannableString = if (text is SpannableStringBuilder)
            text as SpannableStringBuilder
        else
            SpannableStringBuilder(text)
        if (TextUtils.isEmpty(spannableString.toString())) {
            return
        }
        val textLength = spannableString.length
        for (info in extraInfos) {
            if (info.start > info.end || info.start > textLength || info.end < 0) {
                continue
            }
            var start = if (info.start < 0) 0 else info.start
            var end = if (info.end > textLength) textLength else info.end

            if (end <= start) {
                continue
            }
            // Only types 0 and 1 set the link colour. Other types reuse whatever mSpanColor last
            // held, which starts as 0.
            if (info.type == 0 || info.type == 1) {
                mSpanColor = resources.getColor(R.color.aos_link3)
            }
            val span = TextExtraSpan()
            span.listener = mOnSpanClickListener
            span.textExtra = info
            span.color = mSpanColor
            paint.color = span.color
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        mSpannableString = spannableString
        // The same builder is set again so the newly added spans take effect.
        setText(spannableString)
    }

    /**
     * Rebuilds from the stored full signature without the tail and removes the line limit. This is
     * needed because the folded text no longer holds the cut characters.
     */
    private fun signatureExpanded() {
        mIsFolded = false
        movementMethod = SignatureLinkMovementMethod
        text = buildClickableSpannable(mSignature , addExpandBtn = false)
        maxLines = Int.MAX_VALUE
        mTextExtraStructList?.let { setTextExtraList(it) }
    }

    /**
     * Scales only the alpha channel. For example, alpha 255 with factor 0.75 gives round(191.25) =
     * 191, and the RGB values are kept.
     */
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

    fun hasMobSignatureShow(): Boolean {
        return mHasMobShow
    }

    fun isFolding(): Boolean {
        return mIsFolded
    }

    /**
     * Clears the fold, expand and show state, and restores the line limits. Because mSignature
     * becomes null, the next setSignature rebuilds even for the same text. The stored extras list
     * is not cleared here.
     */
    fun reset() {
        mHasMobShow = false
        mHasExpanded = false
        mHasSetCollapseLine = false
        mIsFolded = false
        mSignature = null
        foldingToLine = DEFAULT_FOLDING_TO_LINE
        maxLines = USER_SIGNATURE_LINE_COUNT
    }

    fun setListener(listener: SignatureListener) {
        mListener = listener
    }

    fun setMobShow(hasMobShow: Boolean) {
        mHasMobShow = hasMobShow
    }

    fun setSignature(@StringRes resId: Int) {
        setSignature(context.getString(resId))
    }

    /**
     * The trailing "T" is a placeholder character that the edit icon's ImageSpan covers. A
     * whole-view click listener is used here instead of text spans. The next setSignature call
     * removes this listener.
     */
    fun setSignatureHint() {
        val context: Context = this.context
        val string: String = context.resources.getString(R.string.aos_profile_signature_hint)
        val spannableStringBuilder =
            SpannableStringBuilder("$string T")
        val imageSpan = ImageSpan(context, R.drawable.aos_profile_ic_signature_edit, ImageSpan.ALIGN_BOTTOM)
        spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length - 1, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        this.text = spannableStringBuilder
        // Cleared so that any later setSignature with real text counts as a change and rebuilds.
        mSignature = null
        this.setOnClickListener { this.onClickSignatureView(it) }
    }

    fun setVisible(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the text only when the signature differs, with nulls compared by TextUtils.equals.
     * The extras list is stored only in that case, so new extras with the same signature are
     * ignored.
     */
    fun setSignature(signature: String?, textExtraStructList : List<TextExtraStruct> =  emptyList()) {
        setOnClickListener(null)
        if(!TextUtils.equals(signature, mSignature)) {
            // New text may be reported as shown again.
            mHasMobShow = false
            mSignature = signature
            mTextExtraStructList = textExtraStructList
            this.movementMethod = SignatureLinkMovementMethod
            this.text = buildClickableSpannable(signature , addExpandBtn = false)
            setTextExtraList(textExtraStructList)
        }
        // Folding is measured once per signature: the first time through a layout listener, and
        // after that from mIsFolded. An expanded view always reports itself as not folded.
        if (!mHasExpanded) {
            if (foldingToLine < 0) {
                mIsFolded = false
                onSignatureViewShow(false)
            } else if (!mHasSetCollapseLine) {
                handleCollapseLines(this.foldingToLine)
            } else {
                onSignatureViewShow(isFolding())
            }
        } else {
            onSignatureViewShow(false)
        }
    }


    interface OnSpanClickListener {
        fun onSpanClick(view: View, info: TextExtraStruct)
    }

    private val DEFAULT_FOLDING_TO_LINE = 4
    /**
     * Negative values are replaced with DEFAULT_FOLDING_TO_LINE. Zero is kept and selects the
     * first-line character rule in handleCollapseLines.
     */
    var foldingToLine = 4
        set(value) {
            field = if (value < 0) DEFAULT_FOLDING_TO_LINE else value
        }


    /**
     * Span for one hashtag or user range. It reads mOnSpanClickListener when setTextExtraList
     * creates it, so a listener set later reaches only spans built after that.
     */
    inner class TextExtraSpan: SignatureClickableSpan() {
        var color:Int = 0
        var listener: OnSpanClickListener? = null
        var textExtra: TextExtraStruct? = null
        override fun onClick(widget: View) {
            // Taps on the same widget repeated within 1200 ms are ignored.
            if(ViewThrottle.isRapidRepeat(widget, 1200L)) {
                return
            }
            textExtra?.let { listener?.onSpanClick(widget, it) }
        }

        /**
         * super is not called, so the span keeps the view's text size and its own colour and draws
         * no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.textSize = this@ProfileSignatureView.textSize
            ds.color = color
        }
    }

    var mOnSpanClickListener: OnSpanClickListener? = null

    /**
     * Common base type that lets buildClickableSpannable find extra spans with getSpans.
     */
    abstract inner class SignatureClickableSpan: ClickableSpan(){

    }
}
