/*
 * Renders a locally cached feed ad. It inflates the feed layout, sets an ad-click listener on the
 * root view and a close listener on the close icon, then passes the views, bean and callback to
 * FeedImageLoadTask, which runs in a coroutine. The renderer never calls the callback itself; only
 * the listeners and the task receive it.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.RestrictTo
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.jallenia.videoduoduo.dialog.MultiTypeClickListener
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.RenderCallback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 自己缓存的信息流广告渲染器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalFeedAdRenderer(val adContainer: ViewGroup, val activity: Activity) : AdRender {

    /**
     * Process-wide scope, created on first render, so the image task is not tied to the activity's
     * lifecycle.
     */
    private val scope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        // Any Ad other than FeedAdData throws ClassCastException here.
        ad as FeedAdData
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_local_feed, null)
        val tvDesc = view.findViewById<ImageView>(R.id.iv_1)
        val ivDownload = view.findViewById<ImageView>(R.id.iv_2)
        val layoutTemplate = view.findViewById<FrameLayout>(R.id.layout_template)
        val ivClose = view.findViewById<View>(R.id.iv_close)

        view.setOnClickListener(MultiTypeClickListener

            //1 点击广告
            (1, renderCallback, ad) )

        ivClose.setOnClickListener(FeedCloseClickListener(renderCallback, ad, this))

        scope.launch(Dispatchers.Main) {
            FeedImageLoadTask(this@LocalFeedAdRenderer,view, tvDesc,ad.adBean, ivDownload, layoutTemplate, renderCallback, ad).run(this)
        }
    }
}
