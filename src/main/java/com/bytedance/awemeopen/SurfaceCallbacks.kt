package com.bytedance.awemeopen

import android.view.Surface

/** Told when a player view's surface is ready, before the first frame is drawn. */
interface PreRenderCallback {
    fun onPreRender(surface: Surface)
}

/** Told when the surface is ready for a player that waits to prepare. */
interface PrepareCallback {
    fun onPrepare(surface: Surface)
}

/** Told when the surface is ready for a player that waits to resume. */
interface ResumeCallback {
    fun onResume(surface: Surface)
}

/** The surface callbacks that a PlayerView holds until its surface is available. */
class CallbackController {
    var preRenderCallback: PreRenderCallback? = null
    var prepareCallback: PrepareCallback? = null
    var resumeCallback: ResumeCallback? = null
}
