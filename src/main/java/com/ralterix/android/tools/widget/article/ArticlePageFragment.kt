/*
 * Shows one article category as a vertical list, with its pages loaded from the network API. The
 * category key comes from the fragment arguments set by getInstance. initView binds the views,
 * connects pull-to-refresh to loadArticleData and starts the first load. Each load runs the
 * request on the IO dispatcher, then on the main thread ends the refresh, advances pageIndex and
 * appends the results to the adapter's list.
 */
package com.ralterix.android.tools.widget.article

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.getApiLib
import com.ralterix.android.tools.widget.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArticlePageFragment : BaseFragment<BaseViewModel<*>>() {
    /**
     * Read lazily from the arguments that getInstance stores, and falls back to an empty string
     * when the key is absent.
     */
    private val type: String by lazy { arguments?.getString(KEY_TYPE) ?: "" }

    private lateinit var rvArticleList: RecyclerView
    internal lateinit var smartRefreshTop: SmartRefreshLayout

    override fun getLayoutId() = R.layout.fragment_artile_page

    override fun initView() {
        smartRefreshTop = requireView().findViewById(R.id.must_smart_refresh_srl)
        rvArticleList = requireView().findViewById(R.id.must_article_list_rv)
        // Auto load-more is off and no load-more listener is set, so new items arrive only through
        // pull-to-refresh.
        smartRefreshTop.setEnableAutoLoadMore(false)
        smartRefreshTop.setRefreshFooter(ClassicsFooter(requireContext()))
        // Blocks touches on the list while a refresh is running.
        smartRefreshTop.setDisableContentWhenRefresh(true)
        smartRefreshTop.setOnRefreshListener {
            loadArticleData()
        }
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvArticleList.layoutManager = layoutManager
        rvArticleList.adapter = adapter
        loadArticleData()
    }

    private var pageIndex = 1
    private var pageSize = 10

    /**
     * Appends rather than replaces: the first success requests page=1 and size=10, then pageIndex
     * becomes 2, so the next pull fetches page 2 and adds its items below the first ten.
     */
    private fun loadArticleData() {
        launch(Dispatchers.IO) {
            val paramsMap = hashMapOf("type" to type, "page" to pageIndex.toString(), "size" to pageSize.toString())
            // A failed request only ends the refresh as failed, leaving the list and page number as
            // they were.
            runCatching {
                getApiLib().getArticleData(paramsMap)
            }.onSuccess {
                withContext(Dispatchers.Main) {
                    smartRefreshTop.finishRefresh()
                    pageIndex++
                    adapter.list.addAll(it.data)
                    // The whole list is rebound after each append.
                    adapter.notifyDataSetChanged()
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    smartRefreshTop.finishRefresh(false)
                }
            }
        }
    }

    /**
     * Built on first use in initView, and requireContext requires the fragment to be attached by
     * then.
     */
    private val adapter: ArticleListAdapter by lazy {
        ArticleListAdapter(requireContext(), arrayListOf(), this)
    }

    override fun initDataObserver() {
    }

    companion object {
        private const val KEY_TYPE = "type"
        /**
         * Puts the type in the arguments bundle so it is kept when the system recreates the
         * fragment.
         */
        fun getInstance(type: String): ArticlePageFragment {
            val bundle = Bundle()
            bundle.putString(KEY_TYPE, type)
            val articlePageFragment = ArticlePageFragment()
            articlePageFragment.arguments = bundle
            return articlePageFragment
        }
    }
}
