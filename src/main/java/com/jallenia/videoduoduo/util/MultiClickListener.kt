/*
 * Click listener whose kind picks one of three actions on two untyped payloads. The payloads are
 * cast by position, so the kind and payload order must agree.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.content.Context
import android.view.View
import callback.Callback2
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.tools.weather.LibDialogHelper
import dialog.AppDialog
import app.util.JumpUtils

class MultiClickListener(
    val kind: Int,
    val payload1: Any,
    val payload2: Any
) : View.OnClickListener {

    /**
     * Builds kind 2 with the dialog first and the callback second, reversing the parameter order
     * to match the casts in the else branch.
     */
    constructor(onClose: Callback2, dialog: Dialog) : this(2, dialog, onClose)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = payload1 as AppDialog
                val onClose = payload2 as Callback2
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dialog.dismiss()
                onClose.invoke()
            }
            1 -> {
                val insertBean = payload1 as InsertBean
                val context = payload2 as Context
                val jumpUrl = insertBean.jumpUrl
                // Nothing happens for a null or empty jump URL; a null jump type is passed on as
                // an empty string.
                if (!jumpUrl.isNullOrEmpty()) {
                    JumpUtils.jumpByType(
                        context,
                        insertBean.jumpType ?: "",
                        insertBean.jumpUrl ?: ""
                    )
                }
            }
            else -> {
                val dialog = payload1 as Dialog
                val onClose = payload2 as Callback2
                LibDialogHelper.handleCloseClick(onClose, dialog, v)
            }
        }
    }
}
