/*
 * Previews the image given by the url extra and can set it as the system wallpaper. initView loads
 * the source into iv_preview with Glide and routes the back and action buttons through companion
 * handlers. setAsWallpaper fetches a full bitmap with Glide on the IO dispatcher, hands it to
 * WallpaperManager and reports the outcome in a toast.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.app.WallpaperManager
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen preview of the image whose URL or file path comes with the "url" extra; the action
 * button sets it as the home screen wallpaper.
 */
class ImageViewPreviewActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        const val URL = "url"

        /** The set-as-wallpaper button. */
        @JvmStatic
        fun onActionClick(activity: ImageViewPreviewActivity, v: View?) {
            activity.setAsWallpaper()
        }

        /** The back button. */
        @JvmStatic
        fun onBackClick(activity: ImageViewPreviewActivity, v: View?) {
            activity.finish()
        }
    }

    /**
     * Read from the intent again on each access; a missing extra gives an empty string. The
     * preview and the wallpaper load both use this same value.
     */
    private val source: String
        get() = intent.getStringExtra(URL) ?: ""

    override fun getLayoutId(): Int = R.layout.activity_image_view_preview

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackClick(this, it) }
        findViewById<View>(R.id.tv_set_wallpaper).setOnClickListener { onActionClick(this, it) }
        Glide.with(this).load(source).into(findViewById<ImageView>(R.id.iv_preview))
    }

    private fun setAsWallpaper() {
        launch {
            runCatching {
                // submit().get() blocks until the bitmap is ready, so it runs with setBitmap on
                // Dispatchers.IO. An exception from either call, including a failed load, reaches
                // onFailure through runCatching.
                withContext(Dispatchers.IO) {
                    val bitmap = Glide.with(this@ImageViewPreviewActivity).asBitmap().load(source).submit().get()
                    WallpaperManager.getInstance(this@ImageViewPreviewActivity).setBitmap(bitmap)
                }
            }.onSuccess {
                // onSuccess and onFailure run after withContext returns, back in the coroutine's
                // own context, so the toasts are not shown from the IO thread.
                showToast(getString(R.string.misc_wallpaper_set))
            }.onFailure {
                showToast(getString(R.string.misc_wallpaper_failed))
            }
        }
    }
}
