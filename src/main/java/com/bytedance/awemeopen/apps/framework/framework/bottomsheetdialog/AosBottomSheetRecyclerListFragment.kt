/*
 * Recycler list fragment base for lists shown in a bottom sheet. It keeps the model and view model
 * types of AosRecyclerListFragment, builds its view through the parent's onCreateView and returns
 * that view unchanged.
 */
package com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.AosRecyclerListFragment
import com.bytedance.awemeopen.apps.framework.framework.recyclerview.AosRecyclerListViewModel

abstract class AosBottomSheetRecyclerListFragment<Model, VM : AosRecyclerListViewModel<Model>> : AosRecyclerListFragment<Model, VM>() {
    private val TAG = "AosBottomSheetRecyclerListFragment"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        return layout
    }
}
