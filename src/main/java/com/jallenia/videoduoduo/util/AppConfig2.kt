package com.jallenia.videoduoduo.util

import android.os.Build
import channel.ChannelProvider
import com.ralterix.android.ad.core.AdSdk
import java.util.UUID

object AppConfig2 : na.a_2 {
    val appId: String = na.a_2.a_3.a().h("appId", "") as String
    val projectId: String = na.a_2.a_3.a().h("projectId", "") as String
    val appClient: String = na.a_2.a_3.a().h("appClient", "") as String
    val policyUrl: String = na.a_2.a_3.a().h("policyUrl", "") as String
    val serviceUrl: String = na.a_2.a_3.a().h("serviceUrl", "") as String
    val memberUrl: String = na.a_2.a_3.a().h("memberUrl", "") as String
    val autoRenewalUrl = na.a_2.a_3.a().h("autoRenewalUrl", "") as String
    val gdMapKey: String = na.a_2.a_3.a().h("gdMapKey", "") as String
    val oneKeyLoginSecret: String = na.a_2.a_3.a().h("oneKeyLoginSecret", "") as String
    val wxAppId = na.a_2.a_3.a().h("wxAppId", "") as String
    val host = na.a_2.a_3.a().h("host", "") as String
    val requestKey = na.a_2.a_3.a().h("requestKey", "") as String
    val deviceId: String = UUID.randomUUID().toString()
    val shareUrl = na.a_2.a_3.a().h("shareUrl", "") as String
    val serviceQq = na.a_2.a_3.a().h("serviceQq", "") as String
    val showPhoneLogin = na.a_2.a_3.a().h("showPhoneLogin", "1") as String
    val showWxLogin = na.a_2.a_3.a().h("showWxLogin", "1") as String
    val showOneKeyLogin = na.a_2.a_3.a().h("showOneKeyLogin", "0") as String
    val showWxPay = na.a_2.a_3.a().h("showWxPay", "1") as String
    val showAliPay = na.a_2.a_3.a().h("showAliPay", "1") as String
    val fullAd = na.a_2.a_3.a().h("fullAd", "") as String
    val interstitialAd = na.a_2.a_3.a().h("interstitialAd", "") as String
    val splashAd = na.a_2.a_3.a().h("splashAd", "") as String
    val feedAd = na.a_2.a_3.a().h("feedAd", "") as String
    val rewardAd = na.a_2.a_3.a().h("rewardAd", "") as String
    val umengKey = na.a_2.a_3.a().h("umengKey", "") as String
    val channel = ((na.a_2.a_3.a().a as ua.d).d.b(null, ChannelProvider::class, null) as ChannelProvider).channel // 来源
    val channelCode = ((na.a_2.a_3.a().a as ua.d).d.b(null, ChannelProvider::class, null) as ChannelProvider).getChannelCode()
    val deviceModel = Build.MODEL // 设备型号
    val versionName = "1.0.3" // app版本
    val adSdkVersion = AdSdk.sdkVersion // sdk版本号
    val douyinAppId = na.a_2.a_3.a().h("douyinAppId", "") as String
    val douyinAppName = na.a_2.a_3.a().h("douyinAppName", "") as String
}
