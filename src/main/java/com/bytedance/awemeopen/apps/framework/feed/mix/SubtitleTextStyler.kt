/*
 * Styles the author text at 13sp in aos_const_text_inverse4, the same values as CountTextStyler.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.widget.TextView
import com.bytedance.awemeopen.R

/**
 * 副标题文本样式配置
 */
internal val SubtitleTextStyler: (TextView) -> Unit = { subTitle ->
    subTitle.apply {
        textSize = 13f
        setTextColor(resources.getColor(R.color.aos_const_text_inverse4))
    }
}
