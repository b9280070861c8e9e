/*
 * Shows a lazily loaded, paged grid of images for one classId, fed by
 * CommonTabViewPageFragmentViewModel through pull-to-refresh and load-more. newInstance stores
 * classId, column count and wxShare in the arguments, and initView reads them back, builds the
 * grid and registers this fragment as both SmartRefreshLayout listener. lazyLoadData starts an
 * autoRefresh, which leads to onRefresh, and every listLiveData emission updates the empty view or
 * the adapter and stops both spinners. Tapping an item opens HeadImageBrowseActivity with every
 * loaded url and id and the tapped position.
 */
package com.ralterix.android.tools.widget.emoticons

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.common.ext.getDp
import com.ralterix.android.tools.widget.MySmartRecyclerView
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.zodiac.NewGridDividerItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CommonTabViewPageFragment : BaseLazyFragment<CommonTabViewPageFragmentViewModel>(),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Created only inside initView when the recycler view is found; while null, the observer and
     * the click setup do nothing.
     */
    private var staticWallpaperAdapter: CommonTabViewPageAdapter? = null

    private var spanCount = 0

    /**
     * Holds the layout last passed to onRefresh or onLoadMore so the observer can stop its
     * spinners; an emission before any callback finishes nothing.
     */
    var refreshLayout: RefreshLayout? = null

    private var classId = 0

    private var wxShare = false;

    override fun appFromBackground() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_tab_viewpage
    }

    override fun initDataObserver() {
        mViewModel.listLiveData.observe(this) {
            // An empty list only shows the placeholder; the adapter keeps whatever items it
            // already had.
            if (it.size == 0) {
                view?.findViewById<View?>(R.id.fragment_video_null_data)?.visibility =
                    View.VISIBLE
            } else {
                view?.findViewById<View?>(R.id.fragment_video_null_data)?.visibility =
                    View.GONE
                staticWallpaperAdapter?.setList(it)
            }
            // Both are finished because one observer serves refresh and load-more, and the view
            // model also emits on failure so spinners stop then too.
            refreshLayout?.finishRefresh()

            refreshLayout?.finishLoadMore()
        }
    }

    override fun initView() {
        // The ?: fallbacks apply only when arguments is null; a bundle lacking the key gives 0
        // from getInt, so spanCount would be 0, not 2.
        classId = arguments?.getInt(CLASS_ID) ?: 0
        spanCount = arguments?.getInt(SPAN_COUNT) ?: 2
        wxShare = arguments?.getBoolean(WX_SHARE) ?: false
        view?.findViewById<MySmartRecyclerView?>(R.id.fragment_video_recycler)
            ?.let { recyclerView ->
                recyclerView.layoutManager =
                    GridLayoutManager(requireContext(), spanCount)
                recyclerView.addItemDecoration(
                    NewGridDividerItemDecoration(
                        spanCount,
                        getDp(10),
                        getDp(10)
                    )
                )
                staticWallpaperAdapter = CommonTabViewPageAdapter()
                recyclerView.adapter = staticWallpaperAdapter

            }
        // Data is read at click time, so items appended by later pages are included and position
        // indexes them directly.
        staticWallpaperAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = staticWallpaperAdapter!!.data

            // Both arrays come from the same list in the same order, so index position names the
            // same item in each.
            val mapUrls = data.map { it.url }.toTypedArray()
            val mapId = data.map { it.id }.toTypedArray()
            HeadImageBrowseActivity.gotoHeadBrowseActivity(
                requireActivity(),
                mapUrls,
                mapId,
                position,
                false,
                wxShare
            )
        }
        view?.findViewById<SmartRefreshLayout?>(R.id.fragment_video_smart)?.let { layout ->
            layout.setEnableLoadMore(true)
        }

        view?.findViewById<SmartRefreshLayout?>(R.id.fragment_video_smart)?.let { layout ->

            layout.setOnRefreshListener(this)
        }
        view?.findViewById<SmartRefreshLayout?>(R.id.fragment_video_smart)?.let { layout ->

            layout.setOnLoadMoreListener(this)
        }

    }

    override fun lazyLoadData() {
        // autoRefresh fires the onRefresh listener registered in initView, so the first page loads
        // through the same path as a manual pull.
        view?.findViewById<SmartRefreshLayout?>(R.id.fragment_video_smart)?.autoRefresh()
    }

    override fun manualClick() {
    }

    companion object {
        /**
         * Keys shared by newInstance, which writes them, and initView, which reads them.
         */
        const val CLASS_ID = "classId"
        const val SPAN_COUNT = "spanCount"
        const val WX_SHARE = "wxShare"

        @JvmStatic
        fun newInstance(
            classId: Int,
            spanCount: Int = 2,
            wxShare: Boolean = false
        ): CommonTabViewPageFragment {
            val fragment = CommonTabViewPageFragment()
            val bundle = Bundle()
            bundle.putInt(CLASS_ID, classId)
            bundle.putInt(SPAN_COUNT, spanCount)
            bundle.putBoolean(WX_SHARE, wxShare)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is chosen by the view model's pageIndex; the fragment supplies only
        // classId.
        mViewModel.loadMore(classId)
        this.refreshLayout = refreshLayout
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.onRefresh(classId)
        this.refreshLayout = refreshLayout
    }
}
