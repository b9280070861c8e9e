package com.jallenia.callshow.view.video

import android.content.Context
import jb.a_2
import jb.c
import jb.d

class TikTokRenderViewFactory : c() {
    /**
     * Each call builds a new TikTokRenderView around a new d made from the given context.
     */
    override fun createRenderView(context: Context): a_2 {
        return TikTokRenderView(d(context))
    }

    companion object {
        /**
         * Returns a fresh factory on every call; nothing is cached.
         */
        fun create(): TikTokRenderViewFactory {
            return TikTokRenderViewFactory()
        }
    }
}
