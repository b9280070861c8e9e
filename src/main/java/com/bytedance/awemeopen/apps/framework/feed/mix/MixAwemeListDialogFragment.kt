/*
 * Attaches its observers in onBind and removes them in onUnBind, keeping each in a field so the
 * same instance is removed. The item list and the selected index both rebuild the whole adapter
 * list through showItems, which reads both current values, so they may arrive in either order; the
 * collection data only fills the header texts. A tap only writes selectedAweme, and the highlight
 * moves only when selectedIndex is updated.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetFragment
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.bizmodels.feed.mix.MixStruct

/**
 * The bottom sheet listing a collection's videos. It shares the activity's
 * MixAwemeListDialogViewModel with the collection feed: the feed fills in the collection, its items
 * and the selected index; a tap on an item sets selectedAweme, which the feed plays.
 */
internal class MixAwemeListDialogFragment : AosBottomSheetFragment<MixAwemeListDialogViewModel>() {

    private val adapter = MixAwemeListAdapter()
    private var mixNameView: TextView? = null
    private var updatedEpisodeView: TextView? = null

    /**
     * A null collection clears the name; a missing or zero episode count clears the update text.
     */
    private val mixObserver = Observer<MixStruct> { mix ->
        mixNameView?.text = mix?.mixName
        val updated = mix?.statis?.updatedToEpisode ?: 0
        // With updatedToEpisode 12 the formatted string gets 12; with 0 the text is empty.
        updatedEpisodeView?.text = if (updated > 0) getString(R.string.aos_mix_update_episode, updated) else ""
    }

    /**
     * The emitted value is ignored; showItems reads the view model's current values.
     */
    private val itemsObserver = Observer<ListState<MutableList<AwemeViewState>>> { showItems() }
    private val selectedObserver = Observer<Int> { showItems() }

    override fun layoutRes(): Int = R.layout.aos_mix_aweme_list_fragment

    override fun viewModelClass(): Class<MixAwemeListDialogViewModel> = MixAwemeListDialogViewModel::class.java

    /**
     * Activity-scoped, so this sheet and the collection feed share the same LiveData.
     */
    override fun useActivityCreateVM(): Boolean = true

    /**
     * Nothing to read: all input comes through the shared view model.
     */
    override fun parseArguments(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        mixNameView = findViewById(R.id.mix_name)
        updatedEpisodeView = findViewById(R.id.mix_updated_episode)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        adapter.onItemClickListener = { aweme -> vm.selectedAweme.value = aweme }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismissWithAnimation(requireActivity()) }
    }

    override fun onBind() {
        vm.mixData.observe(this, mixObserver)
        vm.itemsState.observe(this, itemsObserver)
        vm.selectedIndex.observe(this, selectedObserver)
    }

    override fun onUnBind() {
        vm.mixData.removeObserver(mixObserver)
        vm.itemsState.removeObserver(itemsObserver)
        vm.selectedIndex.removeObserver(selectedObserver)
    }

    private fun showItems() {
        // Until a list arrives the adapter is left as it is, so a selected index alone shows
        // nothing.
        val items = vm.itemsState.value?.data ?: return
        // -1 matches no index, so no item is highlighted while nothing is selected.
        val selected = vm.selectedIndex.value ?: -1
        adapter.setItems(items.mapIndexed { index, state ->
            MixAwemeListAdapter.MixAwemeListItem(state.aweme, index == selected, false, false)
        })
    }
}
