/*
 * Builds a fixed list of ten router entries, each with a drawable, a name, a float rating and a
 * score label, and publishes that list through LiveData for an observer to draw.
 */
package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.netlib.R

class FoundRouterViewModel : BaseViewModel<BaseRepository<*>>() {

    var foundRouterLiveData: MutableLiveData<ArrayList<FoundRouterSpModel>> =
        MutableLiveData<ArrayList<FoundRouterSpModel>>()

    fun getData() {
        val mList = ArrayList<FoundRouterSpModel>()
        mList.add(FoundRouterSpModel(R.drawable.ic_router1, "鲲鹏无限", 4F, "8.75分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router2, "小米", 4F, "8.15分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router3, "华硕", 3.5F, "7.28分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router4, "捷稀", 3.5F, "7.77分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router5, "水星", 3.5F, "7.29分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router6, "腾达", 3.5F, "7.06分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router7, "斐讯", 3.5F, "7.04分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router8, "迅捷", 3.5F, "7.02分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router9, "中兴", 3.5F, "7.00分"))
        mList.add(FoundRouterSpModel(R.drawable.ic_router10, "蜂联", 3.5F, "6.09分"))
        // Setting value must happen on the main thread, and each call publishes a new list, so
        // observers get all ten entries again rather than an update.
        foundRouterLiveData.value = mList
    }

}
