package adconfig

/**
 * Shows the interstitial ads of the ad SDK.
 */
interface AdInterstitial
