/*
 * Declares the suspend calls that load ad configuration and per-position ad data and send launch,
 * ad-event, ecpm and retention reports, each answering with an AdResult, plus two Flow sources.
 * ReportHelper drives the report calls through the instance Repositories builds, and it reads only
 * whether the result is Success or Failure.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

interface AdRepository {

    suspend fun loadConfig() : AdResult<*>

    suspend fun reportLaunch() : AdResult<*>

    /**
     * Receives the six arguments of ReportHelper.reportAdEvent unchanged, with the typed enums
     * rather than their string values.
     */
    suspend fun reportAdEvent(cpm: Int, eventType: ReportHelper.AdEventType, adPosition: ReportHelper.AdPositionType, requestId: String, platformId: String, errorCode: String) : AdResult<*>

    suspend fun reportCpmAccess() : AdResult<*>

    suspend fun reportRetention() : AdResult<*>

    fun adEventFlow() : Flow<*>

    suspend fun loadVideo() : AdResult<VideoBean>

    suspend fun loadSplash() : AdResult<SplashBean>

    suspend fun loadInsert() : AdResult<InsertBean>

    suspend fun loadFeed() : AdResult<FeedBean>

    /**
     * Keyed by a plain position string rather than AdPositionType, whose value is the constant
     * name, e.g. "Splash".
     */
    fun streamAdData(adPosition: String) : Flow<*>

    suspend fun reportCpm(cpm : Int, adPosition: ReportHelper.AdPositionType, requestId: String) : AdResult<*>

    suspend fun loadBlack() : AdResult<BlackBean>

    suspend fun loadLoopPlay() : AdResult<AdLoopPlayBean>

    suspend fun loadBehavior(actionType: String) : AdResult<ReportBehaviorBean>
}
