package com.ralterix.android.ad.core

import android.app.Activity

/**
 * Loads one ad for the given screen.
 */
interface AdLoader {
    suspend fun load(activity: Activity): AdLoadResult
}
