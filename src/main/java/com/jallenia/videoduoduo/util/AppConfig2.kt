/*
 * Holds app-wide settings as read-only values that are all computed once, on the object's first
 * access. Most come from Koin properties looked up by key, with an empty string or a "1"/"0"
 * default. The channel values come from a ChannelProvider resolved through Koin. The rest come
 * from the device, the ad SDK or literals. Koin must already be started with its properties and a
 * ChannelProvider definition before any member is read, since every initializer runs on that first
 * access.
 */
package com.jallenia.videoduoduo.util

import android.os.Build
import channel.ChannelProvider
import com.ralterix.android.ad.core.AdSdk
import java.util.UUID
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AppConfig2 : KoinComponent {
    /**
     * getProperty returns the given default when no property with that key is set; the outer cast
     * throws ClassCastException if a stored value is not a String.
     */
    val appId: String = getKoin().getProperty("appId", "") as String
    val projectId: String = getKoin().getProperty("projectId", "") as String
    val appClient: String = getKoin().getProperty("appClient", "") as String
    val policyUrl: String = getKoin().getProperty("policyUrl", "") as String
    val serviceUrl: String = getKoin().getProperty("serviceUrl", "") as String
    val memberUrl: String = getKoin().getProperty("memberUrl", "") as String
    val autoRenewalUrl = getKoin().getProperty("autoRenewalUrl", "") as String
    val gdMapKey: String = getKoin().getProperty("gdMapKey", "") as String
    val oneKeyLoginSecret: String = getKoin().getProperty("oneKeyLoginSecret", "") as String
    val wxAppId = getKoin().getProperty("wxAppId", "") as String
    val host = getKoin().getProperty("host", "") as String
    val requestKey = getKoin().getProperty("requestKey", "") as String
    /**
     * A new random UUID is created each time the process starts, so this id does not survive an
     * app restart.
     */
    val deviceId: String = UUID.randomUUID().toString()
    val shareUrl = getKoin().getProperty("shareUrl", "") as String
    val serviceQq = getKoin().getProperty("serviceQq", "") as String
    /**
     * The show* switches are kept as strings, not booleans; one-key login defaults to "0", the
     * other four to "1".
     */
    val showPhoneLogin = getKoin().getProperty("showPhoneLogin", "1") as String
    val showWxLogin = getKoin().getProperty("showWxLogin", "1") as String
    val showOneKeyLogin = getKoin().getProperty("showOneKeyLogin", "0") as String
    val showWxPay = getKoin().getProperty("showWxPay", "1") as String
    val showAliPay = getKoin().getProperty("showAliPay", "1") as String
    val fullAd = getKoin().getProperty("fullAd", "") as String
    val interstitialAd = getKoin().getProperty("interstitialAd", "") as String
    val splashAd = getKoin().getProperty("splashAd", "") as String
    val feedAd = getKoin().getProperty("feedAd", "") as String
    val rewardAd = getKoin().getProperty("rewardAd", "") as String
    val umengKey = getKoin().getProperty("umengKey", "") as String
    /**
     * Both channel values ask Koin for a ChannelProvider, so reading either one throws if no such
     * definition is registered.
     */
    val channel = get<ChannelProvider>().channel // 来源
    val channelCode = get<ChannelProvider>().getChannelCode()
    val deviceModel = Build.MODEL // 设备型号
    /**
     * A fixed literal, not read from the installed package, so it does not follow the app's real
     * version unless edited here.
     */
    val versionName = "1.0.3" // app版本
    val adSdkVersion = AdSdk.sdkVersion // sdk版本号
    val douyinAppId = getKoin().getProperty("douyinAppId", "") as String
    val douyinAppName = getKoin().getProperty("douyinAppName", "") as String
}
