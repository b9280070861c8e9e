/*
 * Handles taps on a local feed ad's close button by opening the feedback dialog over the
 * renderer's activity, handing it a RenderFinishAction built from this ad, callback and renderer.
 */
package com.ralterix.android.ad.core.feed

import android.view.View

import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.utils.DialogHelper

class FeedCloseClickListener(
    val renderCallback: RenderCallback,
    val ad: FeedAdData,
    val renderer: LocalFeedAdRenderer
) : View.OnClickListener {

    override fun onClick(v: View) {

        DialogHelper.showAdFeedbackDialog(
            RenderFinishAction(renderer, renderCallback, ad),
            renderer.activity
        )
    }
}
