/*
 * Image view whose loads go to the image service: the convenience methods build options from one
 * or more URLs, with optional center crop and rounding, and all funnel into loadImage.
 */
package com.bytedance.awemeopen.infra.base.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.image.AoImageService

open class AoImageView : AppCompatImageView {

    /**
     * Fetched on first load, not at construction.
     */
    val imageService: AoImageService by lazy {
        ServiceManager.getInstance()
            .getService(AoImageService::class.java) as AoImageService
    }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Empty hook called by every constructor.
     */
    fun init() {
    }

    fun loadImage(aoAppLoadImageOptions: AoLoadImageOptions) {
        // The options are given this view before conversion, so the request sent to the service is
        // built after that step.
        aoAppLoadImageOptions.into(this)
        val aoImageRequest = aoAppLoadImageOptions.convertToAoLoadImageOptions()
        imageService.loadImage(
            context,
            aoImageRequest
        )
    }

    /**
     * 加载远程图片
     */
    fun loadRemote(url: String) {
        loadImage(AoLoadImageOptions(url))
    }

    /**
     * 加载远程图片，居中裁剪并做圆角处理
     */
    fun loadRoundRemote(url: String) {
        val options = AoLoadImageOptions(url)
        // Set before loadImage so they are on the options when converted.
        options.centerCrop()
        options.round(true)
        loadImage(options)
    }

    /**
     * 加载远程图片，传入多个url
     */
    fun loadRemote(urls: List<String>) {
        loadImage(AoLoadImageOptions(urls))
    }


    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init()
    }

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        init()
    }

    // 第四个参数不传给父类
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        init()

    }
}
