package com.bytedance.awemeopen.ad.serviceapi

import android.content.Context
import com.bytedance.awemeopen.BaseService
import com.bytedance.awemeopen.RealAdProvider

/**
 * The host's ad service for full-page (fit container) ads in the feed; the runtime provider names
 * its implementation.
 */
interface AoFitContainerAdService : BaseService {
    fun createAd(context: Context, type: Int, width: Int, height: Int): RealAdProvider?
}
