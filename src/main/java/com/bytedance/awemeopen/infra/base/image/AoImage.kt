/*
 * Loads an image through the image service from ServiceManager, converting the given options to
 * that service's request form first.
 */
package com.bytedance.awemeopen.infra.base.image

import android.content.Context
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.image.AoImageService

object AoImage {
    private val aoImageService: AoImageService by lazy {
            ServiceManager.getInstance()
                .getService(AoImageService::class.java) as AoImageService
    }
    fun loadImage(context: Context, options: AoLoadImageOptions) {
        aoImageService.loadImage(context,options.convertToAoLoadImageOptions())
    }
}
