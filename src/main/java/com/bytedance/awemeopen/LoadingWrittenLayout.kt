/*
 * Builds the loading row as a full-width, wrap-content RelativeLayout whose content comes from
 * MixAwemeListLoadingViewHolderCreateView, which is handed this layout. viewContext is kept apart
 * from the context given to IWrittenLayout.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleColorBallAnimationView
import com.bytedance.awemeopen.apps.framework.feed.mix.MixAwemeListLoadingViewHolderCreateView
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout

/** The collection list's loading row: a spinning ball centred in a full-width row. */
class LoadingWrittenLayout(val viewContext: Context, context: Context) : IWrittenLayout(context) {

    /**
     * lateinit: reading it before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var refreshView: DoubleColorBallAnimationView

    override fun createView(): RelativeLayout = relativeLayout(
        null,
        0,
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        MixAwemeListLoadingViewHolderCreateView(this)
    )
}
