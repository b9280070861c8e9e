/*
 * Ad repository backed by the ad server, built lazily with Retrofit from a Koin property. Each
 * call sends a fresh map of device fields, and some calls add their own keys to it. Config, black
 * and loop-play answers are written to the on-device caches as side effects. Ad-event report
 * results are also pushed to a shared flow.
 */
package com.ralterix.android.ad.repository.impl

import com.ralterix.android.ad.network.AdApi
import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.network.asResult2
import com.ralterix.android.ad.network.asResult6
import com.ralterix.android.ad.network.asResultFlow5
import com.ralterix.android.ad.network.asResultFlow6
import com.ralterix.android.ad.repository.AdRepository
import com.ralterix.android.ad.repository.ReportHelper
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.repository.localcache.AdLoopPlayCache
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import com.ralterix.android.ad.repository.model.SplashBean
import com.ralterix.android.ad.repository.model.VideoBean
import gson.GsonConverterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit

/**
 * The ad repository on the ad server, reached at the Koin property "host" (host.properties). Every
 * call carries the device fields (business id, Android id, OAID, app id and channel); the answers
 * of config, black and loop-play are kept in the local caches.
 */
class AdRepositoryImpl : AdRepository {

    /**
     * Built on the first call, so Koin must hold "host" by then; Retrofit wants a valid base URL
     * ending in "/", and the default "" is not one.
     */
    private val api: AdApi by lazy {
        val koin = GlobalContext.get()
        Retrofit.Builder()
            .baseUrl(koin.getProperty("host", ""))
            .client(OkHttpClient.Builder().build())
            .addConverterFactory(GsonConverterFactory())
            .build()
            .create(AdApi::class.java)
    }

    /**
     * The results of the ad event reports, as they come.
     */
    private val adEvents = MutableSharedFlow<AdResult<*>>(extraBufferCapacity = 16)

    /**
     * A new map per call, so the report methods can add their keys without touching other
     * requests.
     */
    private fun deviceFields(): HashMap<String, String> {
        val koin = GlobalContext.get()
        // businessId is "" until a config answer has been stored, so the first loadConfig itself
        // sends "". androidId is also "" before the privacy agreement.
        return hashMapOf(
            "businessId" to AdConfigCache.businessId,
            "androidId" to AdLocalCache.androidId,
            "oaid" to AdLocalCache.oaid,
            "appId" to koin.getProperty("appId", ""),
            "channel" to koin.getProperty("channel", "")
        )
    }

    /**
     * A null businessId is stored as "". Setting businessId also updates
     * AdConfigCache.businessIdFlow through its cache callback.
     */
    override suspend fun loadConfig(): AdResult<*> =
        asResult6({ api.config(deviceFields()) }, { response ->
            val config = response.data
            AdConfigCache.businessId = config.businessId ?: ""
            // This flag is written again by loadBlack; SplashAdLauncherActivity calls loadBlack
            // after loadConfig, so that answer prevails.
            AdConfigCache.black = config.black
            AdConfigCache.compliant = config.compliant
            AdConfigCache.compliantAdInit = config.compliantAdInit
            AdConfigCache.onlyWithdrawEnabled = config.onlyWithdraw
        }) { it }

    override suspend fun reportLaunch(): AdResult<*> =
        asResult6({ api.reportLaunch(deviceFields()) }, asResult2) { it }

    override suspend fun reportAdEvent(
        cpm: Int,
        eventType: ReportHelper.AdEventType,
        adPosition: ReportHelper.AdPositionType,
        requestId: String,
        platformId: String,
        errorCode: String
    ): AdResult<*> {
        // The added keys differ from the device-field keys, so nothing here overwrites a device
        // field.
        val fields = deviceFields()
        fields["cpm"] = cpm.toString()
        fields["eventType"] = eventType.value
        fields["adPosition"] = adPosition.value
        fields["requestId"] = requestId
        fields["platformId"] = platformId
        fields["errorCode"] = errorCode
        val result = asResult6({ api.reportEvent(fields) }, asResult2) { it }
        // This never suspends. With no replay, the result is dropped if nobody is collecting, or
        // if a slow collector has filled the 16 buffer slots. The caller still gets it either way.
        adEvents.tryEmit(result)
        return result
    }

    override suspend fun reportCpmAccess(): AdResult<*> =
        asResult6({ api.reportCpmAccess(deviceFields()) }, asResult2) { it }

    override suspend fun reportRetention(): AdResult<*> =
        asResult6({ api.reportRetention(deviceFields()) }, asResult2) { it }

    /**
     * A read-only view with no replay: a collector sees only the reports made after it subscribed.
     */
    override fun adEventFlow(): Flow<*> = adEvents.asSharedFlow()

    override suspend fun loadVideo(): AdResult<VideoBean> =
        asResult6({ api.video(deviceFields()) }, asResult2) { it }

    override suspend fun loadSplash(): AdResult<SplashBean> =
        asResult6({ api.splash(deviceFields()) }, asResult2) { it }

    override suspend fun loadInsert(): AdResult<InsertBean> =
        asResult6({ api.insert(deviceFields()) }, asResult2) { it }

    override suspend fun loadFeed(): AdResult<FeedBean> =
        asResult6({ api.feed(deviceFields()) }, asResult2) { it }

    /**
     * Loading first, then the local ad of [adPosition] (a [ReportHelper.AdPositionType] name) or
     * the failure.
     */
    override fun streamAdData(adPosition: String): Flow<*> = flow<AdResult<Any>> {
        // The position is lowercased to form the path, e.g. "SPLASH" becomes ad/local/splash. An
        // exception from the request is handled by asResultFlow6 in catch rather than reaching the
        // collector.
        asResultFlow5({ api.local(adPosition.lowercase(), deviceFields()) }, asResult2)
    }.catch { asResultFlow6(it) }

    override suspend fun reportCpm(cpm: Int, adPosition: ReportHelper.AdPositionType, requestId: String): AdResult<*> {
        val fields = deviceFields()
        // Unlike reportAdEvent, this result is not pushed to adEventFlow.
        fields["cpm"] = cpm.toString()
        fields["adPosition"] = adPosition.value
        fields["requestId"] = requestId
        return asResult6({ api.reportCpm(fields) }, asResult2) { it }
    }

    /**
     * Stores only the black flag; a device stored as black is shown local ads only.
     */
    override suspend fun loadBlack(): AdResult<BlackBean> =
        asResult6({ api.black(deviceFields()) }, { response ->
            AdConfigCache.black = response.data.black
        }) { it }

    /**
     * Saving resets every position's turn to 0. For example, after two splash turns of [1,0,0], a
     * reload makes the next canLoadLocalSplash true again.
     */
    override suspend fun loadLoopPlay(): AdResult<AdLoopPlayBean> =
        asResult6({ api.loopPlay(deviceFields()) }, { response ->
            AdLoopPlayCache.save(response.data)
        }) { it }

    override suspend fun loadBehavior(actionType: String): AdResult<ReportBehaviorBean> {
        val fields = deviceFields()
        // The answer's count says how many times this device has reported the action.
        fields["actionType"] = actionType
        return asResult6({ api.reportBehavior(fields) }, asResult2) { it }
    }
}
