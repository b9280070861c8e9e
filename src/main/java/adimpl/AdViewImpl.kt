package adimpl

import adconfig.AdInterstitial

/**
 * The app's interstitial ad part.
 */
class AdViewImpl : AdInterstitial
