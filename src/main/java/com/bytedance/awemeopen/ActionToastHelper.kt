/*
 * Turns an action code into an error toast and shows it at once. Each branch builds a new short
 * AoToast of type TYPE_ERROR with the same extra arguments and a different string resource.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.widget.Toast

object ActionToastHelper {

    fun showActionToast(context: Context, action: Int, isCollected: Boolean) {
        // Only codes 100 to 103 show a toast, and any other code does nothing. isCollected is read
        // only for 100, where true picks the cancel-collect message and false the collect message.
        when(action) {
            100 -> {
                if(isCollected) {
                    // cancel collect failed
                    AoToast(context, context.getString(R.string.aos_cancel_collect_failed), Toast.LENGTH_SHORT, AoToast.TYPE_ERROR, 1, 0).show()
                } else {
                    // collect failed
                    AoToast(context, context.getString(R.string.aos_collect_failed), Toast.LENGTH_SHORT, AoToast.TYPE_ERROR, 1, 0).show()
                }
            }
            101 -> {
                AoToast(context, context.getString(R.string.aos_network_unavailable), Toast.LENGTH_SHORT, AoToast.TYPE_ERROR, 1, 0).show()
            }
            102 -> {
                AoToast(context, context.getString(R.string.aos_production_private), Toast.LENGTH_SHORT, AoToast.TYPE_ERROR, 1, 0).show()
            }
            103 -> {
                AoToast(context, context.getString(R.string.aos_production_friend), Toast.LENGTH_SHORT, AoToast.TYPE_ERROR, 1, 0).show()
            }
            else -> {}
        }
    }
}
