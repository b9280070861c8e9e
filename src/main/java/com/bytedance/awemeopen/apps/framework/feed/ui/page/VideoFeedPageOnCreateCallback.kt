package com.bytedance.awemeopen.apps.framework.feed.ui.page

import com.bytedance.awemeopen.FeedGroupManager
import com.bytedance.awemeopen.IntCallbackViewModel

class VideoFeedPageOnCreateCallback(private val groupManager: FeedGroupManager): ()->(Int){
    override fun invoke(): Int {
        // This cast throws ClassCastException unless the right bar group's event3 is an
        // IntCallbackViewModel.
        return (groupManager.rightBarGroup.event3 as IntCallbackViewModel).avatarTopY.invoke()
    }
}
