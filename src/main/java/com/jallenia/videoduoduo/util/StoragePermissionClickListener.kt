/*
 * For key 0, shows a storage-permission explanation dialog, keeps it in DialogHelper.currentDialog
 * and then requests WRITE_EXTERNAL_STORAGE, handing the activity and the held dialog to
 * SaveImagePermissionCallback.
 */
package com.jallenia.videoduoduo.util

import android.Manifest
import android.app.Dialog
import android.view.View
import callback.Callback2
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import permission.PermissionUtil

class StoragePermissionClickListener(val value: Any, val extra: Dialog, val _key_: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (_key_) {
            0 -> {
                // value must be an AdBaseActivity for key 0 and a Callback2 for any other key; a
                // mismatch throws ClassCastException.
                val activity = value as AdBaseActivity<*, *>
                val it = extra
                DialogHelper.currentDialog = DialogHelper.showPermissionTipDialog(
                    "存储权限使用说明：",
                    "为您提供客服功能服务",
                    activity
                )
                PermissionUtil.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(SaveImagePermissionCallback(activity,it))
            }
            else -> {
                // The close button of the double reward dialog: the close callback runs, then the
                // dialog is dismissed.
                (value as Callback2).invoke()
                extra.dismiss()
            }
        }
    }
}
