package com.bytedance.awemeopen.apps.framework.feed.mix

import android.widget.ImageView
import com.bytedance.awemeopen.infra.base.image.AoImageView

/**
 * 封面 ImageView 的缩放类型配置
 */
internal val CoverScaleTypeSetter: (AoImageView) -> Unit = { image ->
    image.scaleType = ImageView.ScaleType.CENTER_CROP
}
