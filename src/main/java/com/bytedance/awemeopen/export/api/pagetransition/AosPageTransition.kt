/*
 * Pairs enter and exit animation resources for a page transition, defaulting to right-side slides.
 */
package com.bytedance.awemeopen.export.api.pagetransition

import androidx.annotation.AnimRes
import androidx.annotation.Keep

import com.bytedance.awemeopen.R

@Keep
data class AosPageTransition(
    @AnimRes
    val enterAnim: Int = R.anim.aos_slide_in_right,
    @AnimRes
    val exitAnim: Int = R.anim.aos_slide_out_right,
)
