/*
 * Lists one page of up to 30 images of a class in a grid and opens ImageViewPreviewActivity when
 * one is tapped. newInstance stores classId, isVideo and spanCount as arguments. initView builds a
 * grid with spanCount columns around a CommonTabViewPageAdapter. lazyLoadData requests page 1 of
 * the class through getMemeList and replaces the adapter's list with the reply. It shows the
 * empty-data view when the list comes back empty.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.emoticons.CommonTabViewPageAdapter
import com.ralterix.android.tools.widget.net.getApiWallpaper
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * The wallpapers of one class of the wallpaper screen in a grid; a tap previews one, from where it
 * can be set as the wallpaper.
 */
class WallpaperVideoFragment : BaseLazyFragment<BaseViewModel<*>>() {

    companion object {
        private const val CLASS_ID = "classId"
        private const val IS_VIDEO = "isVideo"
        private const val SPAN_COUNT = "spanCount"

        @JvmStatic
        fun newInstance(classId: Int, isVideo: Boolean, spanCount: Int) = WallpaperVideoFragment().apply {
            arguments = Bundle().apply {
                putInt(CLASS_ID, classId)
                putBoolean(IS_VIDEO, isVideo)
                putInt(SPAN_COUNT, spanCount)
            }
        }
    }

    /**
     * One adapter per fragment instance; the click handler indexes its current data.
     */
    private val wallpaperAdapter = CommonTabViewPageAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_common_tab_viewpage

    override fun initDataObserver() {
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.fragment_video_recycler).apply {
            // Two columns are used only when the spanCount argument is missing.
            layoutManager = GridLayoutManager(requireContext(), requireArguments().getInt(SPAN_COUNT, 2))
            adapter = wallpaperAdapter
        }
        // position indexes the adapter's current data, so the preview receives the tapped cell's
        // url.
        wallpaperAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), ImageViewPreviewActivity::class.java)
                .putExtra(ImageViewPreviewActivity.URL, wallpaperAdapter.data[position].url))
        }
    }

    override fun lazyLoadData() {
        launch {
            runCatching {
                // Only page 1 with 30 items is requested, and classId is sent as a decimal string.
                // requireArguments inside runCatching also reports a missing bundle as a failure.
                getApiWallpaper().getMemeList(hashMapOf("classId" to requireArguments().getInt(CLASS_ID).toString(),
                    "pageNo" to "1", "pageSize" to "30"))
            }.onSuccess {
                // Null records are dropped, and each record becomes its url with its id as a
                // string.
                val list = it.data.records.filterNotNull().map { r -> BaseWallpaperModel(url = r.url, id = r.id.toString()) }
                // setList replaces the whole list rather than appending to it.
                wallpaperAdapter.setList(list)
                // The fragment's view may already be gone when the reply arrives; the safe calls
                // then skip the update.
                view?.findViewById<View>(R.id.fragment_video_null_data)?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }.onFailure {
                // On failure the grid keeps whatever list it already had.
                ToastUtil.show("网络请求失败，请重试")
            }
        }
    }

    override fun appFromBackground() {
    }

    override fun manualClick() {
    }
}
