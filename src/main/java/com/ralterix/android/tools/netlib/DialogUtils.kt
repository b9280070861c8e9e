package com.ralterix.android.tools.netlib

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

object DialogUtils {

    /** Tells why location access is asked (Wi-Fi details need it); shown over the system prompt. */
    fun showLocationTipsDialog(activity: FragmentActivity): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(R.string.netlib_location_tips_title)
            .setMessage(R.string.netlib_location_tips)
            .show()
    }
}
