/*
 * On a permission result, saves the iv_qw_qr mipmap as a JPEG in the shared Pictures folder and
 * reports the outcome with a toast. From Android 10 onward, it inserts a pending MediaStore row,
 * writes through the content resolver and then clears the pending flag. On older versions it
 * writes a file directly and broadcasts a media scan. The DialogHelper dialog is dismissed first,
 * and the held dialog only after a granted save attempt.
 */
package com.jallenia.videoduoduo.util

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import permission.PermissionCallback
import toast.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 图片保存权限回调
 */
class SaveImagePermissionCallback(
    val activity: AdBaseActivity<*, *>,
    val dialog: Dialog
) : PermissionCallback {

    override fun onPermissionResult(
        allGranted: Boolean,
        grantedList: ArrayList<String>,
        deniedList: ArrayList<String>
    ) {
        // Dismissed before anything else, whether or not permission was granted.
        DialogHelper.currentDialog?.dismiss()
        if (allGranted) {
            val bitmap = BitmapFactory.decodeResource(activity.resources, R.mipmap.iv_qw_qr)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    // The name comes from the current time in milliseconds, so two saves in the
                    // same millisecond would get the same name.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    // IS_PENDING 1 keeps the new row hidden from other apps until it is cleared
                    // after writing.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val resolver = activity.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

                // If insert returns null, nothing is written and no toast appears, yet the held
                // dialog below is still dismissed.
                uri?.let {
                    try {
                        resolver.openOutputStream(it)?.use { outputStream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                        }
                        // Clearing the values first makes the update change only IS_PENDING.
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        resolver.update(it, contentValues, null, null)
                        ToastUtil.show("图片已保存")
                    } catch (e: IOException) {
                        e.printStackTrace()
                        ToastUtil.show("图片保存失败")
                    }
                }

            } else {
                // The pre-Android 10 path writes straight into the public Pictures directory,
                // which needs the storage permission granted.
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val imageFile = File(picturesDir, "Image_${System.currentTimeMillis()}.jpg")

                try {
                    FileOutputStream(imageFile).use { fos ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)

                        // 通知媒体扫描器更新
                        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        mediaScanIntent.setData(Uri.fromFile(imageFile))
                        activity.sendBroadcast(mediaScanIntent)
                        ToastUtil.show("图片已保存")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtil.show("图片保存失败")
                }
            }
            // Runs after both branches, whether the save succeeded or failed, but only when
            // permission was granted.
            dialog.dismiss()
        }

        // A denial with no rationale to show for WRITE_EXTERNAL_STORAGE, such as one marked "don't
        // ask again", gets this toast; a denial where a rationale would be shown gets no message.
        if (!allGranted && !ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            ToastUtil.show("未开启该应用存储权限，无法保存图片")
        }
    }
}
