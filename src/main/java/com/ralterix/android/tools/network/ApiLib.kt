package com.ralterix.android.tools.network

import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.network.model.CarveUpPointInfo
import com.ralterix.android.tools.network.model.ExchangeRates
import com.ralterix.android.tools.network.model.GameCoinData
import com.ralterix.android.tools.network.model.GasData
import com.ralterix.android.tools.network.model.JokeData
import com.ralterix.android.tools.network.model.LunchBeans
import com.ralterix.android.tools.network.model.LotteryPacketStatus
import com.ralterix.android.tools.network.model.LunchRewardBean
import com.ralterix.android.tools.network.model.PostCodeData
import com.ralterix.android.tools.network.model.PrizeInfo
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.RedPacketRainTimes
import com.ralterix.android.tools.network.model.RestrictionRules
import com.ralterix.android.tools.network.model.RewardBeans
import com.ralterix.android.tools.network.model.ShakeInfo
import com.ralterix.android.tools.network.model.SleepRewardBean
import com.ralterix.android.tools.network.model.StarChatRead
import com.ralterix.android.tools.network.model.StarFate
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.network.model.WeatherDailyBeanV2.ItemWeatherDailyBeanV2
import com.ralterix.android.tools.network.model.WeatherHomeBean
import com.ralterix.android.tools.network.model.YearByHoliday
import com.ralterix.android.tools.network.model.YesterdayWiningData
import com.ralterix.android.tools.network.model.ZodiacInfo
import gson.GsonConverterFactory
import java.util.Properties
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The tools library's API: form POSTs to the server named by the "tools.host" key of the app's
 * assets/host.properties, sent with the signed-in user's token (Tools.token).
 */
interface ApiLib {
    /** Doubles a reward once with the doublePointSecret it handed out. */
    @FormUrlEncoded
    @POST("point/receiveDoublePoint")
    suspend fun getDoubleCoin(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    /** Server time for the meal subsidies. */
    @FormUrlEncoded
    @POST("eat/getEatSign")
    suspend fun getEatSing(@FieldMap params: HashMap<String, String>): BaseResponse<LunchRewardBean>

    /** Today's four meal subsidies and their state. */
    @FormUrlEncoded
    @POST("eat/getEatList")
    suspend fun getEatList(@FieldMap params: HashMap<String, String>): BaseResponse<LunchBeans>

    /** Claims a meal subsidy (type 1-4) or the sleep subsidy (type 0). */
    @FormUrlEncoded
    @POST("eat/addEatInfo")
    suspend fun addEatInfo(@FieldMap params: HashMap<String, String>): BaseResponse<RewardBeans>

    /** Server time and today's state of the sleep subsidy. */
    @FormUrlEncoded
    @POST("sleep/getSleepSign")
    suspend fun getSleepSing(@FieldMap params: HashMap<String, String>): BaseResponse<SleepRewardBean>

    /** Today's shared gold pool and the user's progress towards joining it. */
    @FormUrlEncoded
    @POST("carveUp/getCarveUpPointInfo")
    suspend fun getCarveUpPointInfo(@FieldMap params: HashMap<String, String>): BaseResponse<CarveUpPointInfo>

    /** Counts one watched video towards joining today's pool. */
    @FormUrlEncoded
    @POST("carveUp/seeVideo")
    suspend fun getCarveUpPointSeeVideo(@FieldMap params: HashMap<String, String>): BaseResponse<CarveUpPointInfo>

    /** Hands out the user's share of yesterday's pool. */
    @FormUrlEncoded
    @POST("carveUp/getYesterdayWining")
    suspend fun getYesterdayWining(@FieldMap params: HashMap<String, String>): BaseResponse<YesterdayWiningData>

    /** The public holidays of "year" (this year when it is not given). */
    @FormUrlEncoded
    @POST("tools/getYearHoliday")
    suspend fun getYearHoliday(@FieldMap params: HashMap<String, String>): BaseResponse<YearByHoliday>

    /** A city's ("city") traffic restriction by plate tail number for the coming days. */
    @FormUrlEncoded
    @POST("tools/getRestrictionRules")
    suspend fun getRestrictionRules(@FieldMap params: HashMap<String, String>): BaseResponse<RestrictionRules>

    @FormUrlEncoded
    @POST("tools/getJoke")
    suspend fun getJoke(@FieldMap params: HashMap<String, String>): BaseResponse<JokeData>

    @FormUrlEncoded
    @POST("tools/todayOilPrice")
    suspend fun todayOilPrice(@FieldMap params: HashMap<String, String>): BaseResponse<GasData>

    /** Exchange rates: yuan per unit of each currency. */
    @FormUrlEncoded
    @POST("tools/getExchangeRate")
    suspend fun getExchangeRate(@FieldMap params: HashMap<String, String>): BaseResponse<ExchangeRates>

    /** Today's weather at lon/lat with the coming days. */
    @FormUrlEncoded
    @POST("weather/getHomeWeatherInfo")
    suspend fun getHomeWeatherInfo(@FieldMap params: HashMap<String, String>): BaseResponse<WeatherHomeBean>

    /** The hours of one day ("daily": days from today) at lon/lat. */
    @FormUrlEncoded
    @POST("weather/getDailyDetail")
    suspend fun getDailyDetail(@FieldMap params: HashMap<String, String>): BaseResponse<ItemWeatherDailyBeanV2>

    /** Today's shakes left and whether a video may add one. */
    @FormUrlEncoded
    @POST("redPacket/getRedPacketInfo")
    suspend fun getShakeInfo(@FieldMap params: HashMap<String, String>): BaseResponse<ShakeInfo>

    /** Opens the red packet of one shake. */
    @FormUrlEncoded
    @POST("redPacket/getRedPacketReward")
    suspend fun getRedPacketReward(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    /** Adds one shake for a watched video. */
    @FormUrlEncoded
    @POST("redPacket/redPacketSeeVideo")
    suspend fun addShakeCount(@FieldMap params: HashMap<String, String>): BaseResponse<ShakeInfo>

    /** Today's card flips left and the videos watched for more. */
    @FormUrlEncoded
    @POST("flipCard/getPrizeInfo")
    suspend fun getPrizeInfo(@FieldMap params: HashMap<String, String>): BaseResponse<PrizeInfo>

    /** Flips one card for its gold. */
    @FormUrlEncoded
    @POST("flipCard/getFlipCoin")
    suspend fun getFlipCoin(@FieldMap params: HashMap<String, String>): BaseResponse<GameCoinData>

    /** Adds one card flip for a watched video. */
    @FormUrlEncoded
    @POST("flipCard/addDailyTaskCount")
    suspend fun addDailyTaskCount(@FieldMap params: HashMap<String, String>): BaseResponse<PrizeInfo>

    /** Which of today's nine packets are drawn. */
    @FormUrlEncoded
    @POST("lottery/getLotteryPacketStatus")
    suspend fun getLotteryPacketStatus(@FieldMap params: HashMap<String, String>): BaseResponse<LotteryPacketStatus>

    /** Draws packet "index" (1-9) for its gold. */
    @FormUrlEncoded
    @POST("lottery/getLotteryPacketCoin")
    suspend fun getLotteryPacketCoin(@FieldMap params: HashMap<String, String>): BaseResponse<GameCoinData>

    /** Gold for the "redPackageCount" packets caught in one round of the packet rain. */
    @FormUrlEncoded
    @POST("redPacketRain/getCoinByRedPacket")
    suspend fun getCoinByRedPacket(@FieldMap params: HashMap<String, String>): BaseResponse<GameCoinData>

    /** Today's packet rain rounds left. */
    @FormUrlEncoded
    @POST("redPacketRain/getRedPacketRainTimes")
    suspend fun getRedPacketRainTimes(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketRainTimes>

    /** Adds one packet rain round for a watched video. */
    @FormUrlEncoded
    @POST("redPacketRain/playRewardVideoIncreaseTimes")
    suspend fun playRewardVideoIncreaseTimes(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketRainTimes>

    /** Page "page" ("size" a page, from 1) of the articles of "type". */
    @FormUrlEncoded
    @POST("tools/getArticleData")
    suspend fun getArticleData(@FieldMap params: HashMap<String, String>): BaseResponse<List<Article>>

    /** The zodiac sign named by "keyword". */
    @FormUrlEncoded
    @POST("tools/zodiacQuery")
    suspend fun zodiacQuery(@FieldMap params: HashMap<String, String>): BaseResponse<ZodiacInfo>

    /** The places that "postcode" serves. */
    @FormUrlEncoded
    @POST("tools/postCodeQuery")
    suspend fun postCodeQuery(@FieldMap params: HashMap<String, String>): BaseResponse<PostCodeData>

    /** The twelve constellations. */
    @FormUrlEncoded
    @POST("star/getStarList")
    suspend fun getStarList(@FieldMap params: HashMap<String, String>): BaseResponse<List<StarInfo>>

    /** The fortune of constellation "consName" for "type": today, week, month or year. */
    @FormUrlEncoded
    @POST("star/getStarFate")
    suspend fun getStarFate(@FieldMap params: HashMap<String, String>): BaseResponse<StarFate>

    /** The talk and reading articles on constellation "keyword". */
    @FormUrlEncoded
    @POST("star/getStarChatRead")
    suspend fun getStarChatRead(@FieldMap params: HashMap<String, String>): BaseResponse<StarChatRead>

    /** The tips of constellation "consName" on topic "tips". */
    @FormUrlEncoded
    @POST("star/getStarTips")
    suspend fun getStarTips(@FieldMap params: HashMap<String, String>): BaseResponse<Article>

    /** Speech for text, as a data URL of base64 audio. */
    @FormUrlEncoded
    @POST("weather/text2audio")
    suspend fun text2audio(@FieldMap params: HashMap<String, String>): String
}

/** The "tools.host" key of assets/host.properties. */
private fun toolsHost(): String {
    val properties = Properties()
    Tools.app.assets.open("host.properties").use { properties.load(it) }
    return properties.getProperty("tools.host", "")
}

/** The tools server's client, shared by ApiLib and the wallpaper client. */
val toolsRetrofit: Retrofit by lazy {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", Tools.token).build())
        }
        .build()
    Retrofit.Builder()
        .baseUrl(toolsHost())
        .client(client)
        .addConverterFactory(GsonConverterFactory())
        .build()
}

@get:JvmName("apiLib")
val apiLib: ApiLib by lazy { toolsRetrofit.create(ApiLib::class.java) }

fun getApiLib(): ApiLib = apiLib
