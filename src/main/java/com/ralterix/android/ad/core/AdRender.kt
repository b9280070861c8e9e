package com.ralterix.android.ad.core

/**
 * Shows a loaded ad and reports what happens to it through the [RenderCallback].
 */
interface AdRender {
    fun render(ad: Ad, renderCallback: RenderCallback)
}
