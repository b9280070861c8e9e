/*
 * Reads a saved pendant position from its own preferences file. When nothing is saved, it falls
 * back to 18 dp across and 214 dp down, converted to pixels with the system display metrics rather
 * than the app's. Both getters read the preferences again on every access.
 */
package com.bytedance.awemeopen

import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue

object PendantPositionStore {
    val prefs: SharedPreferences
    val locationX: Float
        get() {
            val dm = Resources.getSystem().displayMetrics
            val defaultXPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, dm)
            return prefs.getFloat("locationX", defaultXPx)
        }
    val locationY: Float
        get() {
            val dm = Resources.getSystem().displayMetrics
            val defaultYPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 214f, dm)
            return prefs.getFloat("locationY", defaultYPx)
        }

    init {
        prefs = SharedPreferencesHelper.getSharedPreferences(name = "aos_pendant_sp")
    }

}
