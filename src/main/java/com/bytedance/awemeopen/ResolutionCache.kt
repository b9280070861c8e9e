package com.bytedance.awemeopen

/**
 * The screen resolution sent with each request, "height*width", worked out once.
 */
object ResolutionCache {
    var resolution: String = ""
}
