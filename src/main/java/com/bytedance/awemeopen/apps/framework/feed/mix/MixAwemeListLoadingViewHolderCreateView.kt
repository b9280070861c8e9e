/*
 * Adds a centered 40 by 40 DoubleColorBallAnimationView to the given RelativeLayout, starts it
 * animating, and stores it as loadingLayout.refreshView.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.widget.RelativeLayout
import com.bytedance.awemeopen.LoadingWrittenLayout
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleColorBallAnimationView

internal class MixAwemeListLoadingViewHolderCreateView(private val loadingLayout: LoadingWrittenLayout) : Function1<RelativeLayout, Unit> {
    override fun invoke(relativeLayout: RelativeLayout) {
        // The with scope brings the layout's childLayoutParams and addChild helpers into reach.
        var params = with(loadingLayout) {
            relativeLayout.childLayoutParams().withWidth(40f).withHeight(40f)
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        var animationView = with(loadingLayout) {
            relativeLayout.addChild(DoubleColorBallAnimationView(context), params) {
                startAnimating()
            }
        }
        // This is the field read when a loading row's RefreshViewHolder is created.
        loadingLayout.refreshView = animationView
    }
}
