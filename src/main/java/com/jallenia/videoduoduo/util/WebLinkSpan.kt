/*
 * A clickable text span drawn without underline in the color held by colorRef. Clicking it opens
 * WebViewActivity with a "url" extra from a helper call.
 */
package com.jallenia.videoduoduo.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.jallenia.videoduoduo.ui.base.WebViewActivity

import kotlin.jvm.internal.Ref

class WebLinkSpan(@JvmField val activity: Activity, @JvmField val colorRef: Ref.IntRef) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
            putExtra("url", com.bumptech.glide.request.target.f.f())
        })
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // The color is read from the shared Ref on every redraw, so changing colorRef.element
        // takes effect the next time the span is drawn.
        ds.color = colorRef.element
    }
}
