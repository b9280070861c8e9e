package com.bytedance.awemeopen.servicesapi.image

import android.content.Context
import com.bytedance.awemeopen.AoImageRequest
import com.bytedance.awemeopen.BaseService

/**
 * Loads images into views; the outcome reaches the request's callback.
 */
interface AoImageService : BaseService {
    fun loadImage(context: Context, options: AoImageRequest)
}
