package com.ralterix.android.ad.activity

/**
 * Runs when the user has given feedback on a local interstitial: the interstitial closes.
 */
class LocalInsertFeedbackAd(private val activity: LocalInsertAdActivity) : () -> Unit {
    override fun invoke() {
        activity.close()
    }
}
