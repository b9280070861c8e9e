/*
 * Handles the result of a like action for one FeedDiggElement. Each outcome clears the element's
 * reported flag, and each failure also shows a toast.
 */
package com.bytedance.awemeopen

import android.widget.Toast
import com.bytedance.awemeopen.apps.framework.utils.loginForProfile
import com.bytedance.awemeopen.infra.base.login.AOLoginType

class LikeCancelCallback(private val element: FeedDiggElement) : LikeActionListener {
    override fun onAidChanged(aid: String) {
        // This acts only when the changed aid is the element's current aweme. It sets
        // isPlayingData to false and redraws the like state.
        if (aid == element.item.aweme.aid) {
            element.model.isPlayingData.setValue(false)
            element.refreshDiggState()
            element.reported = false
        }
    }

    override fun onOperateFailed() {
        AoToast.makeText(element.context, R.string.aos_operate_failed, Toast.LENGTH_SHORT)
            .show()
        element.reported = false
    }

    override fun onNeedLogin(trigger: LoginTrigger?) {
        AoToast.makeText(element.context, R.string.aos_toast_goto_login, Toast.LENGTH_SHORT).show()
        // After the toast, the login flow starts with the LIKE login type and the given trigger.
        loginForProfile(element.activity, AOLoginType.AOLoginType_LIKE, trigger)
        element.reported = false
    }

    override fun onNetworkUnavailable() {
        AoToast.makeText(element.context, R.string.aos_network_unavailable, Toast.LENGTH_SHORT).show()
        element.reported = false
    }
}
