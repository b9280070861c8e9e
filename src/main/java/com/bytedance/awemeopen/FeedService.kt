package com.bytedance.awemeopen

import android.content.Context

/**
 * Authors (the author service): a user's profile by secUid or open id, and pages of a user's
 * items for the profile's tabs.
 */
interface FeedService : AoService {
    fun getUserProfileBySecUid(context: Context, secUid: String, callback: AsyncCallback<User>)

    fun getUserProfileByOpenId(context: Context, userOpenId: String, callback: AsyncCallback<User>)

    fun getArticleList(context: Context, articleListParams: PageRequest, callback: PageCallback)

    fun getFavouriteList(context: Context, articleListParams: PageRequest, callback: PageCallback)

    fun onRecycle()
}
