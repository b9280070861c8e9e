package com.jallenia.callshow.net

import com.jallenia.callshow.bean.VideoBean
import com.jallenia.videoduoduo.net.BaseResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The video feed's calls on the app's server.
 */
interface CallshowApi {

    /**
     * 推荐视频，按页（从1开始）
     */
    @FormUrlEncoded
    @POST("video/getRecommendVideos")
    suspend fun getRecommendVideos(@FieldMap params: HashMap<String, String>): BaseResponse<List<VideoBean>>
}
