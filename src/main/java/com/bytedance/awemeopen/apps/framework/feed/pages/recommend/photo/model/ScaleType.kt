package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model

/**
 * How a slides photo fills the screen. The photo view holder branches on the ordinal: AUTO_MODE
 * (0) sizes the view from the photo's aspect ratio, CENTER_CROP (1) fills the screen cropping,
 * FIT_CENTER (2) fills the screen letterboxed.
 */
enum class ScaleType {
    AUTO_MODE,
    CENTER_CROP,
    FIT_CENTER
}
