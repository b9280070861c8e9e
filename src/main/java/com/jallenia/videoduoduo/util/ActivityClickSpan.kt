/*
 * Clickable text span that opens WebViewActivity with a "url" extra on tap, and draws its text
 * without an underline in the colour that countRef holds.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import kotlin.jvm.internal.Ref

class ActivityClickSpan(private val activity: Activity, private val countRef: Ref.IntRef) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url", com.bumptech.glide.request.target.f.e())
        activity.startActivity(intent)
    }

    /**
     * The colour is read from countRef whenever the paint is prepared, so countRef.element must
     * hold a colour int.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = countRef.element
    }
}
