/*
 * Renders a local interstitial by launching LocalInsertAdActivity, which receives the ad and
 * callback through static fields and the bean as an intent extra.
 */
package com.ralterix.android.ad.core.interstitial

import android.app.Activity
import android.content.Intent

import androidx.annotation.RestrictTo

import com.ralterix.android.ad.activity.LocalInsertAdActivity
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.RenderCallback

/**
 * 插屏广告渲染器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LocalInsertAdRenderer(val activity: Activity) : AdRender {
    override fun render(ad: Ad, renderCallback: RenderCallback) {
        ad as LocalInsertAdData

        // The static fields are assigned before startActivity so they are already set when the
        // activity starts.
        LocalInsertAdActivity.adData = ad
        LocalInsertAdActivity.renderCallback = renderCallback

        val intent = Intent(activity, LocalInsertAdActivity::class.java)
        intent.putExtra("insertBean", ad.adBean)
        activity.startActivity(intent)

        // 页面启动后即视为渲染成功
        renderCallback.onRenderSuccess(ad,0,0)
    }
}
