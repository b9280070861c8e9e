package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress

/** Edges that StyleEdgeTransparentView2 fades out, as flags of its mMaskDirection. */
const val TOP_MASK = 1
const val BOTTOM_MASK = 2
const val LEFT_MASK = 4
const val RIGHT_MASK = 8
const val HORIZONTAL_MASK = LEFT_MASK or RIGHT_MASK
