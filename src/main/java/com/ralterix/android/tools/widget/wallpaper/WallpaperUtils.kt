/*
 * Sets downloaded images as the home-screen wallpaper, the lock-screen wallpaper or both, and
 * starts downloads of wallpaper images and videos whose file names come from the MD5 hex of their
 * URL. setDesktopImage and setDynamicPicturesImage check the URL, build the file name and hand the
 * download to AriaDownloadManagement along with a callback object. setWallpaperImage scales the
 * bitmap to the screen and applies it through WallpaperManager, or on MIUI opens the theme
 * manager's preview, and returns 0 for failure, 1 for success and 2 for partial success. The two
 * AndNotify suspend functions call it and turn that code into a message delivered on the main
 * thread, where an empty string means success.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ralterix.android.tools.common.DeviceHelper
import com.ralterix.android.tools.common.DisplayHelper
import com.ralterix.android.tools.downloader.AriaDownloadManagement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.security.MessageDigest
import kotlin.jvm.internal.Ref

object WallpaperUtils {

    const val DynamicVideo_CODE = 1102

    /**
     * The bitmap is stretched to exactly the screen size without keeping its aspect ratio, so a
     * 1000x2000 image on a 1080x2400 screen is scaled by 1.08 across and 1.2 down.
     */
    private fun scaleBitmapToContainScreen(bitmap: Bitmap, metrics: DisplayMetrics): Bitmap {
        // 按屏幕宽高缩放
        return Bitmap.createScaledBitmap(bitmap, metrics.widthPixels, metrics.heightPixels, true)
    }

    /** 设置壁纸 */
    @SuppressLint("MissingPermission")
    internal fun setWallpaperImage(activity: AppCompatActivity, bitmap: Bitmap,imgFile: File, type: WallpaperType): Int {

        // Only width and height are filled in, and these are the only two fields
        // scaleBitmapToContainScreen reads.
        val displayMetrics = DisplayMetrics()
        displayMetrics.widthPixels = DisplayHelper.getScreenWidth(activity);
        displayMetrics.heightPixels = DisplayHelper.getScreenHeight(activity);
        val scaleBitmap = scaleBitmapToContainScreen(bitmap,displayMetrics);

        val manager: WallpaperManager = WallpaperManager.getInstance(activity)

        // Each setBitmap call passes a null crop hint, so the whole scaled bitmap is used, and
        // allowBackup set to true.
        if(type == WallpaperType.DesktopWallpaper){
            //主屏壁纸
            try{
                manager.setBitmap(scaleBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                return 1;
            }catch (e:Exception){
                return 0;
            }
        }else if(type == WallpaperType.LockWallpaper){
            // On MIUI, 1 means the theme manager's preview was started, not that the wallpaper was
            // applied. Only ActivityNotFoundException falls back to setting the lock wallpaper
            // directly. Any other exception returns 0.
            if(DeviceHelper.isMIUI){
                //打开壁纸预览(小米)
                try {
                    val name = ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity")
                    val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // FileProvider.getUriForFile throws IllegalArgumentException if imgFile
                        // lies outside the provider's configured paths. That exception lands in
                        // the catch below and returns 0.
                        intent.setDataAndType(FileProvider.getUriForFile(activity,activity.getPackageName() + ".fileProvider", imgFile), "image/*");
                    intent.putExtra("mimeType", "image/*")
                    intent.component = name
                    activity.startActivity(intent)
                    return 1;
                }catch (e:Exception){
                    if(e !is ActivityNotFoundException){
                        return 0
                    }else{
                        try{
                            manager.setBitmap(scaleBitmap,null,true,WallpaperManager.FLAG_LOCK);
                            return 1;
                        }catch (e:Exception){
                            return 0;
                        }
                    }
                }
            }else{
                //其他品牌手机
                try{
                    manager.setBitmap(scaleBitmap,null,true,WallpaperManager.FLAG_LOCK)
                    return 1;
                }catch (e:Exception){
                    return 0;
                }
            }
        }else{
            // Any type other than DesktopWallpaper and LockWallpaper is treated as both screens.
            if(DeviceHelper.isMIUI){
                //打开壁纸预览(小米)
                try {
                    val name = ComponentName("com.android.thememanager", "com.android.thememanager.activity.WallpaperDetailActivity")
                    val intent = Intent("miui.intent.action.START_WALLPAPER_DETAIL")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setDataAndType(FileProvider.getUriForFile(activity,activity.getPackageName() + ".fileProvider", imgFile), "image/*");
                    intent.putExtra("mimeType", "image/*")
                    intent.component = name
                    activity.startActivity(intent)
                    return 1
                } catch (e: Exception) {
                    if(e !is ActivityNotFoundException){
                        return 0
                    }else{
                        // The home screen is set first, and if that fails the method returns 0
                        // without trying the lock screen. If the home screen succeeds but the lock
                        // screen fails, it returns 2.
                        try{
                            manager.setBitmap(scaleBitmap,null,true,WallpaperManager.FLAG_SYSTEM);
                        }catch (e:Exception){
                            return 0;
                        }
                        try{
                            manager.setBitmap(scaleBitmap,null,true,WallpaperManager.FLAG_LOCK)
                            return 1;
                        }catch (e:Exception){
                            return 2;
                        }
                    }
                }
            }else{
                //其他品牌手机
                try{
                    manager.setBitmap(scaleBitmap,null,true,WallpaperManager.FLAG_SYSTEM);
                }catch (e:Exception){
                    return 0;
                }
                try{
                    manager.setBitmap(scaleBitmap,null,true,WallpaperManager.FLAG_LOCK)
                    return 1;
                }catch (e:Exception){
                    return 2;
                }
            }
        }
        return 0;

    }

    /**
     * 复制文件
     *
     * @param inFile 源文件路径
     * @param outFile 目标文件路径
     * @return 复制成功
     */
    fun copyFile(inFile: String, outFile: String): Boolean {
        // Empty paths or a missing source give false. Other I/O errors from copyTo are not caught
        // and reach the caller.
        if (TextUtils.isEmpty(inFile) || TextUtils.isEmpty(outFile)) {
            return false
        }
        val src = File(inFile)
        if (!src.exists()) {
            return false
        }
        val dest = File(outFile)
        // The old destination is deleted first because copyTo without overwrite throws when the
        // target already exists.
        if (dest.exists()) {
            dest.delete()
        }
        src.copyTo(dest)
        return dest.exists()
    }

    /**
     * MD5加密
     *
     * @param content 待加密的内容
     * @return 加密后内容
     */
    fun md5(content: String): String {
        // The digest is taken over the UTF-8 bytes of content, and the result is always 32
        // lowercase hex characters.
        val digest = MessageDigest.getInstance("MD5")
        val results = digest.digest(content.toByteArray())
        val builder = StringBuilder(results.size * 2)
        for (b in results) {
            // Masking with 0xFF turns the signed byte into the range 0..255, so byte -1 becomes
            // "ff".
            var s = Integer.toHexString(0xFF and b.toInt())
            // Negative bytes also pass this test, which turns "ff" into "0ff". Taking the last two
            // characters restores "ff", and for 0x0a it gives "0a".
            if (b < 0x10) {
                s = "0$s"
            }
            builder.append(s.substring(s.length - 2))
        }
        return builder.toString()
    }

    /**
     * 设置桌面壁纸
     *
     * @param context 当前页面上下文
     * @param url 下载地址
     * @param type 壁纸类型
     * @param backResult 设置结果回调 错误信息;
     */
    @SuppressLint("MissingPermission")
    fun setDesktopImage(context: AppCompatActivity, url: String, type: WallpaperType, backResult: (String) -> Unit) {
        // An empty URL is reported through backResult and nothing is downloaded.
        if (TextUtils.isEmpty(url)) {
            backResult("壁纸URL为空")
            return
        }
        // 取出下载地址后缀名
        var suffix = ".jpg"
        // If URL parsing fails, the ".jpg" default is kept.
        try {
            val takeURL= URL(url)
            val paths = takeURL.path
            // The suffix runs from the first dot in the last path segment to the end, so "/img/a.png" gives
            // ".png". With no dot, substring(-1) throws and ".jpg" is kept.
            val lastSegment = paths.substringAfterLast('/')
            val startIndex = lastSegment.indexOf(".")
            suffix = lastSegment.substring(startIndex)
        }catch (e:Exception){

        }
        // The same URL always maps to the same local name, for example the 32-character hash
        // followed by ".png".
        val outFileName = md5(url)
        val imageName = "$outFileName$suffix"
        // The suffix is passed inside a Ref.ObjectRef holder, together with the image name, the
        // type, the hash, the result callback and the activity.
        AriaDownloadManagement.instance.
            startDownloadFile( url, imageName,DesktopImageDownloadCallback(imageName, type, outFileName,
                Ref.ObjectRef<String>().apply { element = suffix },backResult,context));
    }


    @SuppressLint("MissingPermission")
    fun setDynamicPicturesImage(context:AppCompatActivity,url:String,autoPlay:Boolean,backErrorResult: (String) -> Unit){
        // Unlike setDesktopImage, no suffix is read from the URL, and the file is always named
        // with ".mp4".
        if(TextUtils.isEmpty(url)){
            backErrorResult("壁纸URL为空");
            return;
        }
        val outFileName = md5(url);
        val videoName = "$outFileName.mp4"

        AriaDownloadManagement.instance.
        startDownloadFile( url, videoName,
            DynamicPicturesDownloadCallback(
                outFileName,backErrorResult,autoPlay,context,videoName))

    }

    internal suspend fun setDesktopWallpaperAndNotify(context: AppCompatActivity,imageBitmap:Bitmap,
                                                     outFile: File,type: WallpaperType, backResult: (String)->Unit) {

        // setWallpaperImage runs on whatever dispatcher the caller uses, and only the callback is
        // switched to the main thread.
        val setWallpaperResult = setWallpaperImage(context,imageBitmap, outFile, type)
        withContext(Dispatchers.Main) {
            // A result of 1 maps to an empty string, so backResult receives "" on success.
            val msg = when (setWallpaperResult) {
                0 -> {
                    "桌面壁纸设置失败！"
                }
                2 -> {
                    "桌面壁纸部分设置成功"
                }
                else -> ""
            }
            backResult(msg)
        }
    }

    internal suspend fun setLockWallpaperAndNotify(context: AppCompatActivity,imageBitmap:Bitmap,
                                                     outFile: File,type: WallpaperType,backResult: (String)->Unit) {
        // The type is passed through unchanged, so this function produces lock-screen messages
        // even when another WallpaperType is applied.
        val setWallpaperResult = setWallpaperImage(context,imageBitmap, outFile, type)
        withContext(Dispatchers.Main) {
            val msg = when (setWallpaperResult) {
                0 -> {
                    "锁屏壁纸设置失败！"
                }
                2 -> {
                    "锁屏壁纸部分设置成功"
                }
                else -> ""
            }
            backResult(msg)
        }
    }

}
