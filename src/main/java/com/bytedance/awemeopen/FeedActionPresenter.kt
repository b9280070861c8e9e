/*
 * Applies the group's bottom margin to the feed_page view once, on the first bind.
 */
package com.bytedance.awemeopen

import android.view.View
import android.widget.FrameLayout

class FeedActionPresenter(private val feedGroupParameters: FeedGroupParameters) :
    FeedBasePresenter<AwemeItem>(feedGroupParameters.itemView) {
    private var applied = false
    override fun onBind(data: AwemeItem) {
        applyBottomMargin()
    }

    fun applyBottomMargin() {
        if(applied){
            return
        }
        // The margin is set in a posted runnable. Because applied turns true only when that
        // runnable runs, binds that happen before then post it again.
        val feedPage = rootView.findViewById<View>(R.id.feed_page)!!
        feedPage.post {
            val params = feedPage.layoutParams
            (params as FrameLayout.LayoutParams).bottomMargin = feedGroupParameters.bottomMargin().toInt()
            feedPage.requestLayout()
            applied = true
        }
    }
}
