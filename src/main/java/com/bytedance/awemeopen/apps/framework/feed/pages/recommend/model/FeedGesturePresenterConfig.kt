/*
 * Holds optional page callbacks, a report-item predicate that defaults to true and a three-event
 * gesture handler, all set by other code. setOnPageShow and setOnPageShowAction both write the
 * same onPageShow field.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.model

import android.view.MotionEvent

class FeedGesturePresenterConfig {

    @JvmField
    var onPageShow: (() -> Unit)? = null

    @JvmField
    var onPageChange:(() -> Unit)?=null

    @JvmField
    var onPageReset:(() -> Unit)?=null

    fun setOnPageShow(action: (() -> Unit)?) {
        this.onPageShow = action
    }

    fun setOnPageReset(action:(() -> Unit)?){
        onPageReset = action
    }

    fun setOnPageShowAction(action:(() -> Unit)?) {
        this.onPageShow = action
    }

    var showReportItem: () -> Boolean = { true }

    var gestureHandler:  ((MotionEvent?, MotionEvent?, MotionEvent?) -> Unit)? = null


}
