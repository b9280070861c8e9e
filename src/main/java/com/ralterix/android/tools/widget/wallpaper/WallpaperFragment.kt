/*
 * Shows wallpaper categories as tabs above a ViewPager2, where each page is a
 * WallpaperVideoFragment for that category's id. Each onResume fetches the category list on the IO
 * dispatcher. Then, on the main thread, it appends one Records and one tab per entry and wires up
 * the pager, or shows the placeholder on error. The shared tabTitleItemList is filled once, and
 * fetching is skipped while it is non-empty or a request is still running. Two listeners keep the
 * pager and the tabs in step: a page change selects its tab, and selecting a tab moves the pager.
 */
package com.ralterix.android.tools.widget.wallpaper

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLazyFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.net.Records
import com.ralterix.android.tools.widget.net.getApiWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperFragment :
    BaseLazyFragment<BaseViewModel<*>>() {

    companion object {
        /**
         * initView reads the arguments back with these keys, so newInstance and initView must use
         * the same constants.
         */
        const val TYPE_KEY = "TYPE_KEY"
        const val IS_BALCK = "IS_BALCK"

        @JvmStatic
        fun newInstance(type: Int, isBalck: Int = 0): WallpaperFragment {
            val fragment = WallpaperFragment()
            val bundle = Bundle()
            bundle.putInt(TYPE_KEY, type)
            bundle.putInt(IS_BALCK, isBalck)
            fragment.arguments = bundle
            return fragment
        }
    }

    var isBlac: Int = 0
    /**
     * Stays -1 when there are no arguments or the key is absent.
     */
    private var typeFragment = -1
    private var isBlack: Int = 0
    override fun appFromBackground() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_base_toolbar_view_pager

    override fun initDataObserver() {

    }
    /**
     * Drives the adapter's page count and page ids. Entry i matches tab i because both are
     * appended in the same loop.
     */
    val tabTitleItemList: MutableList<Records> = mutableListOf()
    /**
     * Holds the in-flight request so that a resume during loading does not start a second one.
     */
    private var tabLoadJob: Job? = null
    override fun initView() {
        // The dark status-bar font is set before init(), which applies the configuration built so
        // far.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            val stateBar = view?.findViewById<View>(R.id.state_top)
            if (stateBar != null) {
                // use the placeholder view as the status bar and fit to it unless a fit type is already set
                statusBarView(stateBar)
            }
            init()
        }
        if (arguments != null) {

                typeFragment = requireArguments().getInt(TYPE_KEY, -1)
                isBlack = requireArguments().getInt(IS_BALCK, 0)

        }

    }

    override fun lazyLoadData() {

    }

    private fun loadTabText() {
        // Once the list has entries, later resumes do nothing. After a failed or non-200 load the
        // list stays empty, so the next resume retries.
        if (tabTitleItemList.size != 0 || tabLoadJob?.isActive == true) {
            return
        }

        tabLoadJob = launch(Dispatchers.IO) {


            // runCatching routes any exception from the request to onFailure, which shows the
            // placeholder.
            runCatching{

                // Sends an empty parameter map.
                getApiWallpaper().getWallpaperClassList(hashMapOf()   )
            }.onSuccess {



                // The views and the shared list are only changed on the main thread.
                withContext(Dispatchers.Main) {
                    // Only code 200 counts as success. Other codes show the server message when it
                    // is non-empty, otherwise a generic toast that includes the code.
                    if (it.code == 200) {
                        it.data.records.forEach {
                            tabTitleItemList.add(Records( it.id, it.name,it.url,it.wallpaperClassId))
                            view?.findViewById<TabLayout>(R.id.toolbar)?.newTab()?.setText(it.name)?.let {
                                view?.findViewById<TabLayout>(R.id.toolbar)?.addTab(it)
                            }

                        }

                        initViewPager2AndTabLayout()
                        // The placeholder is hidden on code 200 even when records was empty.
                        nullDataView(false)

                    } else if (it.msg.isNullOrEmpty().not()) {
                        ToastUtils.showShort(it.msg)
                        nullDataView(true)

                    } else {
                        ToastUtils.showShort("请求服务失败！${it.code}")
                        nullDataView(true)
                    }

                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    nullDataView(true)

                }
            }
        }
    }

    override fun manualClick() {

    }

    private fun initViewPager2AndTabLayout() {

        // The adapter reads tabTitleItemList at layout time, so it sees the tabs added just
        // before.
        view?.findViewById<ViewPager2>(R.id.vp2)?.adapter=ViewPager2Adapter()
        view?.findViewById<ViewPager2>(R.id.vp2)?.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting the tab also fires onTabSelected below, which sets the pager to the
                // page it already shows.
                view?.findViewById<TabLayout>(R.id.toolbar)?.selectTab(view?.findViewById<TabLayout>(R.id.toolbar)?.getTabAt(position), true)
            }

        })

        view?.findViewById<TabLayout>(R.id.toolbar)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab index i and page index i refer to the same list entry.
                view?.findViewById<ViewPager2>(R.id.vp2)?.setCurrentItem(view?.findViewById<TabLayout>(R.id.toolbar)?.selectedTabPosition!!)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })

    }

    inner class ViewPager2Adapter:
        FragmentStateAdapter(this) {
        override fun createFragment(position: Int): Fragment {


                // Each page gets the id of the category at its position, with false and 2 passed
                // as fixed arguments.
                return WallpaperVideoFragment.newInstance(tabTitleItemList.get(position).id,false,2)

        }

        override fun getItemCount(): Int {
            return tabTitleItemList.size
        }

    }
    override fun onResume() {
        super.onResume()
        // Loading is started here rather than in lazyLoadData, so every return to the foreground
        // retries while the list is empty.
        loadTabText()
    }

    /**
     * Passing true shows the placeholder and passing false hides it.
     */
    internal fun nullDataView(isNullDataView: Boolean) {
        if (isNullDataView) {
            // When shown, the placeholder gets its image and text from the network check. A
            // connected network gives the empty-data pair, otherwise the network-error pair.
            if (view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility != View.VISIBLE) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility =
                    View.VISIBLE

            }
            if (com.didichuxing.doraemonkit.util.NetworkUtils.isConnected()) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(R.mipmap.ic_null_data)

                view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.findViewById<TextView>(R.id.tv_null_data)
                    ?.text = view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.context?.getText(R.string.null_data_txt)

            } else {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.findViewById<TextView>(R.id.tv_null_data)
                    ?.text = view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context?.getText(
                    R.string.null_data_network
                )
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(R.mipmap.icon_error_network)

            }

        } else {
            // Visibility is only written when it differs from the target.
            if (view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility != View.GONE) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility = View.GONE
            }
        }

    }
}
