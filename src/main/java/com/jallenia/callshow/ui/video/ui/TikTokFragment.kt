/*
 * Shows a vertical pager of full-screen videos that all share one VideoView, which is moved into
 * whichever page is selected. Arguments from newInstance are read in initVar before initView
 * builds the player and the pager, and then play starts on the first page or the page asked for.
 * Page selection posts startPlay, and scroll state pauses or resumes preloading in PreloadManager
 * around the current position. Player state changes are passed to loadDataListener, finished pages
 * are counted for WatchVideo6Event, and the host adds items through addVideoData, with loadMore
 * asked for near the end of the list.
 */
package com.jallenia.callshow.ui.video.ui

import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.events.WatchVideo6Event
import org.greenrobot.eventbus.EventBus
import com.bytedance.apm.common.utility.a_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cscc.obtainmoney.R
import com.jallenia.callshow.bean.VideoBean
import com.jallenia.callshow.bean.VideoMultiItem
import com.jallenia.callshow.ui.video.adapter.TikTokAdapter2
import com.jallenia.callshow.ui.video.viewmodel.TikTokViewModel
import com.jallenia.callshow.util.cache.PreloadManager
import com.jallenia.callshow.view.video.TikTokController
import com.jallenia.callshow.view.video.TikTokRenderViewFactory
import com.jallenia.callshow.view.video.TikTokView
import com.jallenia.videoduoduo.databinding.FragmentTiktokBinding
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.util.LogHelper
import com.ralterix.android.ad.utils.NetworkStateMonitor
import toast.ToastUtil
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class TikTokFragment : BaseFragment<TikTokViewModel, FragmentTiktokBinding>() {

    private lateinit var tikTokAdapter: TikTokAdapter2

    companion object {

        const val KEY_INDEX = "index"
        const val KEY_DATA = "data"
        const val KEY_SHOW_VIDEO_LABEL = "show_video_label"
        const val KEY_HIDE_VIEW_IDS = "hide_view_ids"

        /**
         * Packs the start index, videos, hidden view ids and label flag into the fragment
         * arguments; with the default empty list, startPlay returns at once.
         */
        fun newInstance(
            index: Int = 0,
            videoList: ArrayList<VideoBean> = arrayListOf(),
            hideViewIds: ArrayList<Int> = arrayListOf(),
            showVideoLabel: Boolean = true
        ): TikTokFragment {
            return TikTokFragment().apply {
                arguments = Bundle().also {
                    it.putInt(KEY_INDEX, index)
                    it.putParcelableArrayList(KEY_DATA, videoList)
                    it.putIntegerArrayList(KEY_HIDE_VIEW_IDS, hideViewIds)
                    it.putBoolean(KEY_SHOW_VIDEO_LABEL, showVideoLabel)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_tiktok

    /**
     * Must run before initView, because datas and hideViewIds are lateinit and are only set here
     * when arguments exist, so the fragment should be made through newInstance.
     */
    override fun initVar() {
        mPreloadManager = PreloadManager.getInstance(requireContext())
        arguments?.let {
            videoIndex = it.getInt(KEY_INDEX)
            datas = wrapperVideoDatas(it.getParcelableArrayList(KEY_DATA) ?: arrayListOf())
            hideViewIds = it.getIntegerArrayList(KEY_HIDE_VIEW_IDS) ?: arrayListOf()
            showVideoLabel = it.getBoolean(KEY_SHOW_VIDEO_LABEL)
        }
    }

    override fun initView() {
        initVideoView()
        initViewPager()
        // Posted so the pager has laid out its pages, since startPlay looks for holders among the
        // RecyclerView's current children. Page 0 is started directly because onPageSelected skips
        // the position equal to mCurPos, which starts at 0; any other index goes through
        // onPageSelected.
        mDataBinding.viewPager.post {
            if (videoIndex == 0) {
                startPlay(0)
            } else {
                mDataBinding.viewPager.setCurrentItem(videoIndex, false)
            }
        }
        initListener()
    }

    override fun loadData() {
    }

    override fun initDataObserver() {
    }

    private var videoIndex = 0

    private lateinit var datas: MutableList<VideoMultiItem>

    private lateinit var hideViewIds: MutableList<Int>
    /**
     * Keys are page indexes whose video played to completion, so the map size is the number of
     * distinct pages watched to the end.
     */
    private val mWatchVideoMap = HashMap<Int,Int>()

    /**
     * 屏幕中只存在唯一一个VideoView
     */
    private var mVideoView: VideoView? = null

    private lateinit var mPreloadManager: PreloadManager

    /**
     * 当前播放的位置
     */
    private var mCurPos: Int = 0

    private var showVideoLabel: Boolean = true
    /**
     * The watched-page count at the last posted WatchVideo6Event, so the event fires only when
     * that count grows.
     */
    private var lastEventBusIndex = 0

    private fun initVideoView() {
        mVideoView = VideoView(requireContext(), null, 0)
        mVideoView!!.setLooping(false)

        mVideoView!!.setRenderViewFactory(TikTokRenderViewFactory.create())

        mController = TikTokController(requireContext())
        mVideoView!!.setVideoController(mController)
        mVideoView!!.setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
            // Page that was current at the last pause, compared on resume to spot a pause and
            // resume on the same page.
            var pausedPos:Int=0

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // 播放中
                    3 -> {
                        // Example: pausing on page 3 and resuming on page 3 adds 3 to
                        // hasShowInterAdVideoList once; if the page changed in between, nothing is
                        // added.
                        if (isVideoPaused){
                            val currentItem= mDataBinding.viewPager.currentItem
                            if (pausedPos==currentItem&&!hasShowInterAdVideoList.contains(currentItem)) {
                                hasShowInterAdVideoList.add(mDataBinding.viewPager.currentItem)
                            }
                            isVideoPaused=false
                        }
                        loadDataListener?.tiktokResume()
                    }
                    // 已暂停
                    4 -> {
                        pausedPos= mDataBinding.viewPager.currentItem
                        isVideoPaused=true
                        loadDataListener?.tiktokPause()
                    }
                    // 播放完成
                    5 -> {
                        // Example: page 2 finishes, size goes 0→1 and the event is posted; page 2
                        // finishes again after replay, size stays 1 and nothing is posted; page 5
                        // finishes, size 2, posted again.
                        mWatchVideoMap[mDataBinding.viewPager.currentItem]=1
                        Log.e("TAG", "onPlayStateChanged: ${mWatchVideoMap.size}")
                        if (lastEventBusIndex!=mWatchVideoMap.size){
                            EventBus.getDefault().post(WatchVideo6Event())
                            lastEventBusIndex=mWatchVideoMap.size
                        }

                        // 从头重新播放
                        mVideoView?.replay(true)
                    }
                }
            }
        })
    }
    var isVideoPaused:Boolean=false

    /**
     * 是否反向滚动
     */
    private var mIsReverseScroll: Boolean = false

    private var mController: TikTokController? = null
    private lateinit var mViewPagerImpl: RecyclerView
    private fun initViewPager() {
        // Keeps up to four pages on each side bound, so nearby holders and their views stay in the
        // RecyclerView.
        mDataBinding.viewPager.offscreenPageLimit = 4
        val hideIds=hideViewIds
        tikTokAdapter = TikTokAdapter2(datas,hideIds,showVideoLabel);
        mDataBinding.viewPager.adapter = tikTokAdapter
        tikTokAdapter.run {
            setEmptyView(R.layout.common_list_loading_layout)
        }

        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var mCurItem: Int = 0
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // mCurItem is captured when a drag starts, so a scrolled position below it means
                // the user is moving toward earlier pages.
                if (position == mCurItem) {
                    return
                }
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Avoids restarting the video already bound to this page, such as the first page
                // started from initView.
                if (position == mCurPos) {
                    return
                }
                mDataBinding.viewPager.post { startPlay(position) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    mCurItem = mDataBinding.viewPager.currentItem
                }
                // Preloading is driven by mCurPos and the last scroll direction, and is held back
                // while the pager moves so it does not compete with the visible video.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    //滚动停止时恢复预加载
                    mPreloadManager.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    //滚动过程中暂停预加载
                    mPreloadManager.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })

        // ViewPager2's first child is its internal RecyclerView, and startPlay walks that
        // RecyclerView's children to find the holder for a position.
        mViewPagerImpl = mDataBinding.viewPager.getChildAt(0) as RecyclerView
    }

    /**
     * Wraps each bean as a common video item in the same order; an empty list gives an empty list.
     */
    private fun wrapperVideoDatas(list:List<VideoBean>): MutableList<VideoMultiItem> {
        val arrayList = mutableListOf<VideoMultiItem>();
        list.forEach {
            // 1 为视频条目类型
            val item = VideoMultiItem(it, TikTokAdapter2.TYPE_COMMON_ITEM)
            arrayList.add(item)
        }
        return arrayList
    }


    private var curVideoWatchTime=0
    private val hasShowInterAdVideoList= arrayListOf<Int>()
    interface LoadDataListener{
        fun tiktokPause()
        fun tiktokResume()
        fun loadMore()
    }
    var loadDataListener:LoadDataListener?=null
    private var currentSettingsType=0

    private fun initListener() {
    }



    /**
     * 开始播放
     * @param position 列表位置
     */
    private fun startPlay(position: Int) {
        if (datas.isEmpty()) return
        if (!NetworkStateMonitor.isAvailable) {
            ToastUtil.show("加载失败")
            return
        }
        val count: Int = mViewPagerImpl.childCount
        for (i in 0 until count) {
            // Views without a BaseViewHolder tag, or bound to another position, are skipped; if no
            // child matches, nothing plays and mCurPos is left unchanged.
            val holder = mViewPagerImpl.getChildAt(i).tag as? BaseViewHolder
            if (holder == null || holder.layoutPosition != position) {
                continue
            }

            mCurPos = position
            // Example: with 10 items, loadMore is asked for each time startPlay lands on index 8.
            if (mCurPos == datas.size -2 ){
                loadDataListener?.loadMore()
            }
            when (holder.itemViewType) {
                // 视频条目
                1 -> {
                    // The single VideoView is released and detached before being added to the new
                    // page, because an Android view can have only one parent at a time.
                    mVideoView?.release()

                    // 检查并从当前父视图中移除 mVideoView
                    val currentParent = mVideoView?.parent
                    if (currentParent is ViewGroup) {
                        currentParent.removeView(mVideoView)
                    }
                    val videoUrl= datas[mCurPos].videoBean?.videoUrl
                    // 获取播放地址
                    val playerUrl = mPreloadManager.getPlayUrl(videoUrl )
                    val msg= "startPlay: position: $position  url: $playerUrl"
                    LogHelper.logError(msg)
                    mVideoView?.setUrl(playerUrl)

                    val tiktokView = holder.getView<TikTokView>(R.id.tiktok_View)
                    val videoContainer = holder.getView<ConstraintLayout>(R.id.cl_container)
                    // Index 0 places the video first in the container, so it is drawn beneath the
                    // page's other children.
                    mController?.addControlComponent(tiktokView, true)
                    videoContainer.addView(mVideoView, 0)


                    mVideoView?.start()
                }
                // 广告条目
                2 -> {
                    // Ad pages get no video, so the shared player is only paused.
                    mVideoView?.pause()
                }
            }
            // Only the first matching holder is handled.
            break
        }
    }







    /**
     * 追加视频数据，clearExisting 为 true 时先清空原有数据
     */
    fun addVideoData( list: List<VideoBean>,clearExisting:Boolean) {
        // With clearExisting false and existing items, the new videos are appended and the current
        // page keeps playing.
        if (clearExisting) {
            datas.clear()
        }

        // An empty list, after the optional clear, is treated as a fresh start: the adapter is
        // reset, the pager jumps to page 0 and play is posted, because onPageSelected would skip
        // position 0.
        if (datas.isEmpty()) {
            datas.addAll(wrapperVideoDatas(list))
            tikTokAdapter.setList(datas)
            mCurPos = 0
            mDataBinding.viewPager.setCurrentItem(0, false)
            mDataBinding.viewPager.post { startPlay(0) }
        } else {
            // Example: 5 items plus 3 new ones gives notifyItemRangeInserted(5, 3), so bound pages
            // are not rebuilt.
            val startPos: Int = datas.size // 保存原始索引位置
            datas.addAll(wrapperVideoDatas(list)) // 将新数据追加到列表中
            tikTokAdapter.notifyItemRangeInserted(startPos, datas.size - startPos)
        }
    }

    /**
     * 追加视频数据并跳转到指定位置
     */
    fun addVideoData( list: List<VideoBean>, videoIndex: Int) {
        // Appends the items and jumps without starting play directly; play follows from
        // onPageSelected when videoIndex differs from mCurPos.
        this.videoIndex = videoIndex
        datas.addAll(wrapperVideoDatas(list))
        tikTokAdapter.setList(datas)
        mDataBinding.viewPager.setCurrentItem(videoIndex, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        val dialog = a_2.b
        if (dialog != null && dialog.isShowing){
            dialog.dismiss()
        }

        a_2.b = null
        // Frees the player when the fragment is destroyed.
        mVideoView?.release()
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Pauses after 200 ms through the view's message queue, not at once.
        mVideoView?.postDelayed({
            mVideoView?.pause()
        }, 200)
    }

    @Override
    override fun onResume() {
        super.onResume()
        // 当前为视频条目时恢复播放
        if (tikTokAdapter.getItemViewType(mDataBinding.viewPager.currentItem) == 1) {
            mVideoView?.resume()
        }
    }
}
