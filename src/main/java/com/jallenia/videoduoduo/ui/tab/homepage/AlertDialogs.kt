package com.jallenia.videoduoduo.ui.tab.homepage

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** An alert that reports something done or to come (the default). */
internal const val ALERT_TYPE_SUCCESS = 0

/** An alert that reports a failure. */
internal const val ALERT_TYPE_ERROR = 1

/**
 * Shows msg in a plain alert with one button that closes it, titled by its type.
 */
internal fun Fragment.showAlertDialog(msg: String, type: Int = ALERT_TYPE_SUCCESS) {
    AlertDialog.Builder(requireContext())
        .setTitle(if (type == ALERT_TYPE_ERROR) "提示" else "温馨提示")
        .setMessage(msg)
        .setPositiveButton("知道了", null)
        .show()
}
