/*
 * Requests pages of recommended videos and hands them to observers through LiveData.
 * getRecommendVideos raises the page counter, sends it as the "page" field, and, when the result
 * is a success, saves the page and current time in MMKV before setting recommendVideoData.
 */
package com.jallenia.callshow.ui.tab.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jallenia.callshow.bean.VideoBean
import com.jallenia.callshow.bean.VideoHotWordBean
import com.jallenia.callshow.net.Result
import com.jallenia.callshow.net.execute
import com.jallenia.callshow.net.getApiCallshow
import com.jallenia.videoduoduo.ui.base.BaseRepository
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.MMKVUtil

class HomeViewModel : BaseViewModel<BaseRepository<*>>(){
    //列表数据
    //推荐视频数据
    val recommendVideoData = MutableLiveData<List<VideoBean>>()
    /**
     * Starts at 0 and is raised before each request, so the first call asks for page "1".
     */
    var recommendVideoPage = 0
    //视频热榜数据
    val mVideoHotWords = MutableLiveData<List<VideoHotWordBean>>()
    //视频排行榜数据

    val mVideoRankingData = MutableLiveData<List<VideoBean>>()

    fun getRecommendVideos(isRefresh: Boolean) {
        launch({
            if (isRefresh) {
                // Both branches raise the counter, so isRefresh does not change the page sent.
                recommendVideoPage++
            } else {
                recommendVideoPage++
            }

            val post = hashMapOf("page" to recommendVideoPage.toString())
            val result = execute { getApiCallshow().getRecommendVideos(post) }
            result
        },{
            if (it is Result.Success) {
                // Stored as "page:millis", written only on success, after the counter was already
                // raised.
                MMKVUtil.put("recommend_video_page_data", "$recommendVideoPage:${System.currentTimeMillis()}")
                recommendVideoData.value = it.data!!
            }
        })
    }
}
