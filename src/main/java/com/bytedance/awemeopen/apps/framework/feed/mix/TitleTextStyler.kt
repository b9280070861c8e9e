/*
 * Shows the title in white at 15sp, cut to two lines with an ending ellipsis, over a 1px downward
 * shadow in the aos_sd_tertiary colour.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.bytedance.awemeopen.R

/**
 * 标题文本样式配置
 */
internal val TitleTextStyler: (TextView) -> Unit = { title ->
    title.apply {
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        textSize = 15f
        setTextColor(Color.WHITE)
        setShadowLayer(
            1f,
            0f,
            1f,
            resources.getColor(R.color.aos_sd_tertiary)
        )
    }
}
