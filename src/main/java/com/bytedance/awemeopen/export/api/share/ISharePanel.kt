package com.bytedance.awemeopen.export.api.share

import android.app.Activity

/** The host's share panel, opened from the feed's share button. */
interface ISharePanel {
    fun showPanel(
        activity: Activity,
        groupId: Long,
        shareTitle: String,
        shareDesc: String,
        shareUrl: String,
        shareThumbUrl: String,
        serviceExtra: Any?,
        eventExtra: Any?,
        onDismiss: (Any?, Any?) -> Unit
    )
}
