/*
 * Retrofit declarations of the ad server's calls, one suspend function per endpoint;
 * AdRepositoryImpl builds the implementation and wraps each answer. The config, black and
 * loop-play calls answer with beans that the repository stores on the device. The four local-ad
 * calls answer with one ad bean each. The report calls answer with an untyped payload.
 */
package com.ralterix.android.ad.network

import com.ralterix.android.ad.repository.model.AdConfigBean
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The ad server's calls: the device's ad configuration, the local (self-served) ads and the
 * reports. Every call is a form POST carrying the device fields, answered in an [ApiResponse].
 */
interface AdApi {

    /**
     * Answered with the bean that loadConfig copies field by field into AdConfigCache.
     */
    @FormUrlEncoded
    @POST("ad/config")
    suspend fun config(@FieldMap fields: Map<String, String>): ApiResponse<AdConfigBean>

    /**
     * Carries only the black flag, which loadBlack writes over the one loadConfig stored.
     */
    @FormUrlEncoded
    @POST("ad/black")
    suspend fun black(@FieldMap fields: Map<String, String>): ApiResponse<BlackBean>

    /**
     * Each position's 0/1 sequence is handed to AdLoopPlayCache.save, which restarts every
     * position's turn.
     */
    @FormUrlEncoded
    @POST("ad/loopPlay")
    suspend fun loopPlay(@FieldMap fields: Map<String, String>): ApiResponse<AdLoopPlayBean>

    /**
     * These typed calls share the ad/local/ prefix with local below, so local("video", …) posts to
     * the same path as this one.
     */
    @FormUrlEncoded
    @POST("ad/local/video")
    suspend fun video(@FieldMap fields: Map<String, String>): ApiResponse<VideoBean>

    @FormUrlEncoded
    @POST("ad/local/splash")
    suspend fun splash(@FieldMap fields: Map<String, String>): ApiResponse<SplashBean>

    @FormUrlEncoded
    @POST("ad/local/insert")
    suspend fun insert(@FieldMap fields: Map<String, String>): ApiResponse<InsertBean>

    @FormUrlEncoded
    @POST("ad/local/feed")
    suspend fun feed(@FieldMap fields: Map<String, String>): ApiResponse<FeedBean>

    /**
     * The local ad of a position by its name ("video", "splash", "insert" or "feed").
     */
    @FormUrlEncoded
    @POST("ad/local/{position}")
    suspend fun local(@Path("position") position: String, @FieldMap fields: Map<String, String>): ApiResponse<Any>

    /**
     * The report calls declare Any as their payload, so no report answer is bound to a bean.
     */
    @FormUrlEncoded
    @POST("ad/report/launch")
    suspend fun reportLaunch(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/report/event")
    suspend fun reportEvent(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    /**
     * Besides the device fields, the repository adds cpm, adPosition and requestId here.
     */
    @FormUrlEncoded
    @POST("ad/report/cpm")
    suspend fun reportCpm(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/report/cpmAccess")
    suspend fun reportCpmAccess(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("ad/report/retention")
    suspend fun reportRetention(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    /**
     * Unlike the other reports, the answer is typed: the counted action and this device's count so
     * far.
     */
    @FormUrlEncoded
    @POST("ad/report/behavior")
    suspend fun reportBehavior(@FieldMap fields: Map<String, String>): ApiResponse<ReportBehaviorBean>
}
