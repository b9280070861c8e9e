/*
 * Handles an ad click according to kind, which decides what data and extra must hold. Kind 0
 * expects a FeedBean and a Context, and any other kind a PendantDragLayout and a
 * View.OnClickListener, which are passed to PendantDragLayout.a with the clicked view.
 */
package com.ralterix.android.ad.core.template

import android.content.Context
import android.view.View
import com.bytedance.awemeopen.apps.framework.feed.ui.pendant.PendantDragLayout
import com.ralterix.android.ad.repository.model.FeedBean
import app.util.JumpUtils

class TemplateClickListener(
    val kind: Int,
    val data: Any,
    val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val feedBean = data as FeedBean
                val context = extra as Context
                // A null or empty jumpUrl makes the click do nothing, and a null jumpType is sent
                // as an empty string.
                if (!feedBean.jumpUrl.isNullOrEmpty()) {
                    JumpUtils.jumpByType(context, feedBean.jumpType ?: "", feedBean.jumpUrl ?: "")
                }
            }

            else -> {
                PendantDragLayout.a(data as PendantDragLayout, extra as View.OnClickListener, view)
            }
        }

    }
}
