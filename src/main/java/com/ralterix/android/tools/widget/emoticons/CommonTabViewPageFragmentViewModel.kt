/*
 * Fetches image records for a classId page by page and publishes them in listLiveData for the
 * fragment to observe. pageIndex is the next page to request: onRefresh resets it to 1, loadMore
 * sends its current value, and each response with code 200 increments it. Page 1 replaces the
 * list, and later pages append to the current list, which is set again.
 */
package com.ralterix.android.tools.widget.emoticons

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.net.MemeModel
import com.ralterix.android.tools.widget.net.getApiWallpaper
import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperModel
import kotlinx.coroutines.launch
import toast.ToastUtil

class CommonTabViewPageFragmentViewModel : BaseViewModel<BaseRepository<*>>() {

    val listLiveData = MutableLiveData<MutableList<BaseWallpaperModel>>()

    private val pageCount = 20

    private var pageIndex = 1

    /**
     * Results are applied inside viewModelScope, which runs on the main thread, so assigning value
     * directly is allowed.
     */
    private fun getData(pageNum: Int, classId: Int) {
        viewModelScope.launch {
            runCatching {
                val map = HashMap<String, String>()
                map["classId"] = classId.toString()
                map["pageNo"] = pageNum.toString()
                map["pageSize"] = pageCount.toString()
                getApiWallpaper().getMemeList(map)
            }.onFailure {
                ToastUtil.show("网络请求失败，请重试")
                // Re-setting the current value, or an empty list, still triggers observers so the
                // fragment can end its spinners.
                listLiveData.value = listLiveData.value ?: arrayListOf()
            }.onSuccess {
                if (it.code == 200) {
                    // Incremented before parsing: a refresh asks for page 1 and moves pageIndex to
                    // 2, so the next loadMore asks for page 2 and moves it to 3.
                    pageIndex++
                    val model: MemeModel = it.data

                    val list = arrayListOf<BaseWallpaperModel>()
                    // Null records and records with an empty url are dropped, so a page can hold
                    // fewer than pageCount items.
                    if (pageNum == 1) {
                        if (model.records.isNotEmpty()) {
                            model.records.forEach { record ->
                                if (record != null) {
                                    if (!TextUtils.isEmpty(record.url)) {
                                        list.add(BaseWallpaperModel(url = record.url, id = record.id.toString()))
                                    }
                                }
                            }

                        }
                        listLiveData.value = list
                        return@onSuccess
                    }

                    model.records.forEach { record ->
                        if (record != null) {
                            if (!TextUtils.isEmpty(record.url)) {
                                list.add(BaseWallpaperModel(url = record.url, id = record.id.toString()))
                            }
                        }
                    }
                    // The page is appended to the list object already in listLiveData and set
                    // again; if no list exists yet, the page is discarded.
                    var cloneList = listLiveData.value
                    cloneList?.let {
                        it.addAll(list)
                        listLiveData.value = it
                    }
                } else {
                    ToastUtil.show(it.msg)
                    listLiveData.value = listLiveData.value ?: arrayListOf()
                }

            }
        }
    }

    fun loadMore(classId: Int) {
        getData(pageIndex, classId)
    }

    fun onRefresh(classId: Int) {
        // Reset before the request so a refresh always restarts at page 1.
        pageIndex = 1
        getData(pageIndex, classId)
    }
}
