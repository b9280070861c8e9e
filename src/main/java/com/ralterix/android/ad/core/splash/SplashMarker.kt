package com.ralterix.android.ad.core.splash

/**
 * 开屏广告标记接口
 */
internal interface SplashMarker
