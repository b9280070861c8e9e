package com.bytedance.awemeopen.apps.framework

import android.app.Activity
import android.content.Intent
import com.bytedance.awemeopen.export.api.share.ISharePanel

/**
 * The share panel of the SDK's default config: Android's share sheet with the item's title,
 * description and link, for the app that the user picks.
 */
object SystemSharePanel : ISharePanel {
    override fun showPanel(
        activity: Activity,
        groupId: Long,
        shareTitle: String,
        shareDesc: String,
        shareUrl: String,
        shareThumbUrl: String,
        serviceExtra: Any?,
        eventExtra: Any?,
        onDismiss: (Any?, Any?) -> Unit
    ) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            .putExtra(Intent.EXTRA_TEXT, "$shareDesc $shareUrl")
        activity.startActivity(Intent.createChooser(send, shareTitle))
        // The system's sheet takes over from here, so the panel is done.
        onDismiss(null, null)
    }
}
