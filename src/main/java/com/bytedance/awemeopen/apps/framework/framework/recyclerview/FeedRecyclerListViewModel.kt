package com.bytedance.awemeopen.apps.framework.framework.recyclerview

import com.bytedance.awemeopen.AwemeItem

abstract class FeedRecyclerListViewModel : AosRecyclerListViewModel<AwemeItem>() {

    /**
     * The given items are changed in place. With indexOffset 20, three items get indexes 20, 21
     * and 22.
     */
    override fun prepareItems(data: List<AwemeItem>, indexOffset: Int): MutableList<AwemeItem> {
        // assigns each item its absolute position in the whole list
        return data.mapIndexed { index, model ->
            model.index = indexOffset + index
            model
        }.toMutableList()
    }
}
