/*
 * Sets 13sp text in the aos_const_text_inverse4 colour, the same values SubtitleTextStyler applies
 * to the author text.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.widget.TextView
import com.bytedance.awemeopen.R

/**
 * 点赞图标后的文本样式配置
 */
internal val CountTextStyler: (TextView) -> Unit = { iconCount ->
    iconCount.apply {
        textSize = 13f
        setTextColor(resources.getColor(R.color.aos_const_text_inverse4))
    }
}
