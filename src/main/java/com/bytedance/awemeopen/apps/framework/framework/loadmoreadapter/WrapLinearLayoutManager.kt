package com.bytedance.awemeopen.apps.framework.framework.loadmoreadapter

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that survives the adapter's data changing under a layout pass:
 * the inconsistency RecyclerView reports then is logged and the pass dropped instead of crashing
 * the list.
 */
class WrapLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapLinearLayoutManager", "layout skipped", e)
        }
    }
}
