package com.bytedance.awemeopen.ad.serviceapi

import android.content.Context
import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.DismissClickListener

/**
 * The host's ad service for the left-bottom ad of feed items; the runtime provider names its
 * implementation.
 */
interface AoVideoLeftBottomAdService : BaseService {
    fun createAdView(context: Context): DismissClickListener?
}
