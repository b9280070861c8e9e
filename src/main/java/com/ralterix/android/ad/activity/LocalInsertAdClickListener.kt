/*
 * On click, opens the ad feedback dialog, wrapping the insert-ad activity in a
 * LocalInsertFeedbackAd and also passing it as host.
 */
package com.ralterix.android.ad.activity

import android.view.View
import com.ralterix.android.ad.utils.DialogHelper

class LocalInsertAdClickListener(private val activity: LocalInsertAdActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showAdFeedbackDialog(LocalInsertFeedbackAd(activity), activity)
    }
}
