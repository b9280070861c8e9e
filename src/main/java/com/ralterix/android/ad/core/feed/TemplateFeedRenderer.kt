/*
 * Renders a mediation feed ad held in TtFeedAdWrapper. Express (template) ads get dislike and
 * render listeners bound to this renderer and callback, then render() is called. Any other ad
 * fails at once through onError with code -1.
 */
package com.ralterix.android.ad.core.feed

import android.app.Activity
import android.view.ViewGroup

import androidx.annotation.RestrictTo

import com.ralterix.android.ad.core.AdRender
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.RenderCallback

/**
 * 穿山甲模板信息流广告渲染器
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class TemplateFeedRenderer(val adContainer: ViewGroup, private val activity: Activity) : AdRender {

    companion object {
        val renderedAdIds = HashSet<String>()
    }

    override fun render(ad: Ad, renderCallback: RenderCallback) {
        val adData = ad as TtFeedAdWrapper
        val ad = adData.ttFeedAd
        // Both listeners are registered before render() so the events it triggers already have a
        // receiver.
        if (ad.mediationManager.isExpress) {
            // 订阅dislike回调事件
            ad.setDislikeCallback(
                activity,
                DislikeListener(renderCallback, adData, this)
            )

            // 订阅模板渲染事件
            ad.setExpressRenderListener(
                RenderListener(renderCallback, adData, this)
            )

            // 开始渲染
            ad.render()
        } else {
            renderCallback.onError(-1, "自渲染暂不支持")
        }
    }
}
