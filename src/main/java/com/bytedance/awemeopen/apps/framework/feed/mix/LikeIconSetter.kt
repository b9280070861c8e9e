package com.bytedance.awemeopen.apps.framework.feed.mix

import android.widget.ImageView
import com.bytedance.awemeopen.R

/**
 * 点赞图标样式配置
 */
internal val LikeIconSetter: (ImageView) -> Unit = { likeIcon ->
    likeIcon.setImageResource(R.drawable.aos_aweme_list_item_like)
}
