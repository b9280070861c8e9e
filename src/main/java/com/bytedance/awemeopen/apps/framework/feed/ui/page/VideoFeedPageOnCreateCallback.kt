/*
 * Returns the Int from the right bar group event's callback; the !! throws if that callback is
 * still null.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.page

import com.bytedance.awemeopen.FeedGroupManager

class VideoFeedPageOnCreateCallback(private val groupManager: FeedGroupManager): ()->(Int){
    override fun invoke(): Int {
        return groupManager.rightBarGroup.event.callback!!.invoke()
    }
}
