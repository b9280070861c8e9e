/*
 * Wraps an empty SparseArray of Views keyed by int for each instance.
 */
package com.bytedance.awemeopen

import android.util.SparseArray
import android.view.View

internal class ViewCache(view: View) {
    private val mFindViewCache: SparseArray<View> = SparseArray<View>()

    companion object
}
