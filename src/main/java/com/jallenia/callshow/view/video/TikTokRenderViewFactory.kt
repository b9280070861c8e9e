/*
 * Supplies the player's render views: each request wraps a new TextureRenderView in
 * TikTokRenderView, and create() just returns a new factory to hand to the player setup.
 */
package com.jallenia.callshow.view.video

import android.content.Context
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

class TikTokRenderViewFactory : RenderViewFactory() {
    override fun createRenderView(context: Context): IRenderView {
        // A fresh texture view is built on every call, so players built from this factory never
        // get the same render view.
        return TikTokRenderView(TextureRenderView(context))
    }

    companion object {
        fun create(): TikTokRenderViewFactory {
            return TikTokRenderViewFactory()
        }
    }
}
