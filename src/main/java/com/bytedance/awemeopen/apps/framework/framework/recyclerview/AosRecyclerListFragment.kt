/*
 * Runs a paged list screen from one ListState held by the view model. The fragment watches that
 * state. On the refresh, initial and load-more states it starts a request. On success it moves the
 * fetched items from currentData into initialData and then notifies the adapter. The inner adapter
 * reads initialData straight from the view model, so it keeps no copy of its own. Subclasses
 * supply the span count, the view holders and the item view types, and they receive hooks after
 * each refresh or load-more. initView must run before onUnBind or loadMore, because both use the
 * lateinit adapter that initView creates.
 */
package com.bytedance.awemeopen.apps.framework.framework.recyclerview

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.BaseViewHolder2
import com.bytedance.awemeopen.GridSpacingItemDecoration
import com.bytedance.awemeopen.LoadMoreAdapter
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.CLEAR_DATA
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.INITIAL_FAIL
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.INITIAL_LOAD
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.INITIAL_SUCCESS
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.LOAD_MORE_FAIL
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.LOAD_MORE_SUCCESS
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.NEW
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.REFRESH_FAIL
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.REFRESH_SUCCESS
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.START_LOAD_MORE
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState.State.START_REFRESH
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority

abstract class AosRecyclerListFragment<Model, VM : AosRecyclerListViewModel<Model>> :
    AosBaseFragment<VM>(), LoadMoreAdapter.LoadMoreListener {

    private val TAG = "AosRecyclerListFragment"
    /**
     * Assigned only in setAdapter, which initView reaches. Touching it earlier throws.
     */
    lateinit var adapter: RecyclerAdapter<BaseViewHolder2<Model>>
    var recyclerView: RecyclerView? = null
    var statusView: DmtStatusView? = null
    /**
     * When false, a NEW state neither shows the loading view nor starts the first request, so the
     * subclass must trigger loading itself.
     */
    var canInitAutoLoadData = true

    override fun layoutRes(): Int {
        return R.layout.aos_fragment_base_recycler_view
    }

    @CallSuper
    override fun onBind() {
        // The same ListState object is mutated and re-posted, so each value is handled by its
        // state field alone. The first load (INITIAL_LOAD) requests and ends like a refresh;
        // states not listed here fall into the else branch.
        vm.stateData.observe(this) {
            when (it.state) {
                // The refresh callback checks the state at reply time. If it is INITIAL_LOAD it
                // reports INITIAL_SUCCESS or INITIAL_FAIL; otherwise it reports the REFRESH_
                // variants.
                START_REFRESH, INITIAL_LOAD -> vm.requestData(true, vm.refreshCallback)
                REFRESH_SUCCESS, INITIAL_SUCCESS -> refreshSuccess()
                REFRESH_FAIL, INITIAL_FAIL -> refreshFail()
                START_LOAD_MORE -> vm.requestData(false, vm.loadMoreCallback)
                LOAD_MORE_SUCCESS -> loadMoreSuccess()
                LOAD_MORE_FAIL -> loadMoreFail()
                else -> {
                    if (it.state == NEW) {
                        if (canInitAutoLoadData) {
                            showInitLoading()
                            // Moving to INITIAL_LOAD re-posts the same object, which starts the
                            // first request; it cannot loop back into NEW.
                            vm.stateLiveData.value?.let { state ->
                                state.setState(INITIAL_LOAD)
                                vm.stateLiveData.value = state
                            }
                        }
                    } else if (it.state == CLEAR_DATA) {
                        onClearData()
                    }
                }
            }
        }
    }

    @CallSuper
    override fun onUnBind() {
        // Releases holders that are still attached, which onViewRecycled never unbound. Clearing
        // the set drops the fragment's references to them.
        adapter.run {
            boundHolders.forEach {
                it.unbind()
            }
            boundHolders.clear()
        }
    }

    override fun parseArguments(savedInstanceState: Bundle?) {
        // noop
    }

    open fun onRefreshSuccess(data: MutableList<Model>, hasMore: Boolean) {}

    open fun onRefreshFail() {}

    open fun onLoadMoreSuccess(
        startPosition: Int,
        itemCount: Int,
        data: MutableList<Model>,
        hasMore: Boolean
    ) {
    }

    open fun onLoadMoreFail() {}

    @CallSuper
    override fun initView() {
        initDmtStatusView()
        initRecyclerView()
    }

    /**
     * Empties the list and posts CLEAR_DATA so that the observer calls onClearData. The guard
     * skips all of this when the state is already CLEAR_DATA, so repeated calls post once. hasMore
     * becomes false until the next successful request sets it again.
     */
    fun clearData() {
        val state = vm.stateLiveData.value
        if (state != null && state.state != CLEAR_DATA) {
            state.setState(CLEAR_DATA)
            state.initialData.clear()
            state.totalCount = 0
            state.loadedCount = 0
            state.hasMore = false
            vm.stateLiveData.value = state
        }
    }

    fun recyclerViewToTop(){
        recyclerView?.scrollToPosition(0)
    }


    private fun initDmtStatusView() {
        statusView = findViewById(R.id.status_view)
        statusView?.run {
            setClickable(true)
        }

    }

    abstract fun aosSpanCount(): Int

    private fun initRecyclerView() {
        recyclerView = findViewById(R.id.feed_content_recycler_view)
        // A span count of zero or below falls back to one column. For example, aosSpanCount()
        // returning 0 gives a single-column grid.
        val layoutManager = GridLayoutManager(requireActivity(), if (aosSpanCount() > 0) aosSpanCount() else 1)
        recyclerView?.layoutManager = layoutManager
        // 1dp item spacing converted to pixels
        val spacing = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1f,
            Resources.getSystem().displayMetrics
        ).toInt()
        recyclerView?.addItemDecoration(
            GridSpacingItemDecoration(spacing)
        )
        setAdapter()
    }

    private fun setAdapter() {
        // The footer starts as "no more". Once a refresh succeeds with items, refreshSuccess
        // switches it to load-more if hasMore is true.
        adapter = RecyclerAdapter()
        adapter.showNoMore()
        // Lets LoadMoreAdapter call loadMore() on this fragment when the footer asks for the next
        // page.
        adapter.loadMoreListener = this
        recyclerView?.adapter = adapter
    }

    abstract fun aosCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<Model>

    abstract fun aosItemViewType(position: Int, model: Model): Int

    override fun loadMore() {
        // The footer spinner is shown first. The view model then posts START_LOAD_MORE only if
        // hasMore is true and no load-more is already pending.
        adapter.showFooterLoading()
        vm.requestLoadMore()
    }

    /**
     * Copies currentData into a fresh list and empties it, so the next page's addAll starts from
     * nothing. The page goes through prepareItems with the current list size as its offset. For
     * example, with 20 items loaded and 10 arriving: offset 20, loadedCount 20, totalCount 10, and
     * initialData grows to 30.
     */
    private fun loadMoreSuccess() {
        val state = vm.stateLiveData.value
        if (state != null) {
            val data = ArrayList<Model>()
            data.run {
                addAll(state.currentData)
                state.currentData.clear()
            }
            val preparedItems =
                vm.prepareItems(
                    data,
                    state.initialData.size
                )
            state.run {
                loadedCount = initialData.size
                totalCount = preparedItems.size
                initialData.addAll(preparedItems)
            }
        }

        // loadedCount is the insertion start and totalCount is the size of this page only, so the
        // range (20, 10) from the example covers exactly the new rows.
        val startPosition = vm.stateData.value!!.loadedCount
        val itemCount = vm.stateData.value!!.totalCount
        recyclerView?.adapter?.notifyItemRangeInserted(startPosition, itemCount)
        recyclerView?.adapter?.notifyItemChanged(startPosition, itemCount)

        // The footer follows the hasMore value that loadMoreCallback stored before posting.
        if (vm.stateData.value?.hasMore == true) {
            adapter.showLoadMore()
        } else {
            adapter.showNoMore()
        }

        // The hook receives the whole list, not just the new page. startPosition and itemCount
        // locate the page within it.
        onLoadMoreSuccess(startPosition, itemCount, vm.stateData.value!!.initialData,
            vm.stateData.value?.hasMore ?: false)
    }

    private fun loadMoreFail() {
        // The error footer is shown only while adapter.recyclerView is non-null. The hook runs
        // either way.
        adapter.recyclerView?.let { adapter.showError(it, true) }
        onLoadMoreFail()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onClearData(){
        statusView?.showLoading()
        adapter.showLoadMore()
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSuccess() {
        statusView?.reset()
        val state = vm.stateLiveData.value
        if (state != null) {
            state.initialData.clear()
            val data = ArrayList<Model>()
            data.run {
                addAll(state.currentData)
                state.currentData.clear()
            }
            val preparedItems =
                vm.prepareItems(
                    data,
                    0
                )
            state.initialData.addAll(preparedItems)
        }

        recyclerView?.adapter?.notifyDataSetChanged()
        // With no items, the status view shows its empty state. In that case the footer is left
        // as it was.
        if (vm.getDataSize() > 0) {
            if (vm.stateData.value?.hasMore == true) {
                adapter.showLoadMore()
            } else {
                adapter.showNoMore()
            }
        } else {
            statusView?.showEmpty()
        }
        // The hook receives the full replaced list and the hasMore value from the refresh reply.
        onRefreshSuccess(vm.stateData.value!!.initialData, vm.stateData.value?.hasMore ?: false)
    }

    private fun refreshFail() {
        // A failed refresh or first load shows the status view's error state. The list data is
        // left unchanged.
        statusView?.showError(false)
        onRefreshFail()
    }

    private fun showInitLoading() {
        statusView?.showLoading()
    }

    /**
     * An inner class, so it reads vm directly. Every basic item position indexes vm's initialData.
     */
    inner class RecyclerAdapter<VH : BaseViewHolder2<Model>> : LoadMoreAdapter() {

        /**
         * Holders currently bound. Each is added in onBindBasicItemView and removed on recycle or
         * in onUnBind.
         */
        val boundHolders = HashSet<VH>()

        override fun getBasicItemViewType(position: Int): Int {
            // Positions outside the data range return type 0 instead of indexing initialData and
            // throwing.
            if(position in 0 until vm.getDataSize()){
                return aosItemViewType(position, vm.stateData.value!!.initialData[position])
            }
            return 0
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            // Only BaseViewHolder2 instances are unbound and untracked. Any other holder type
            // passes straight through.
            if(holder is BaseViewHolder2<*>){
                holder.unbind()
                boundHolders.remove(holder)
            }
        }

        override fun onBindBasicItemView(holder: RecyclerView.ViewHolder?, position: Int) {
            val realHolder = holder as VH
            val model = vm.stateData.value!!.initialData[position]

            // A holder bound twice without an unbind throws in local or debug builds. Other builds
            // report a p1 exception with the current stack and then rebind anyway.
            if(realHolder.bound){
                val msg = realHolder.javaClass.simpleName + " already bind!"
                if(AoEnv.isLocalOrDebug()) throw RuntimeException(msg)
                AoExceptionReporter.reportCustomException(
                    ErrorPriority.p1,
                    "AosRecyclerItemViewHolder",
                    "",
                    msg,
                    Throwable()
                )
            }

            // The flag and model are set before onBind, so the holder's own code sees both. The
            // holder is tracked only after onBind returns.
            realHolder.bound = true
            realHolder.model = model
            realHolder.onBind(model, position)
            boundHolders.add(realHolder)
        }

        override fun onCreateBasicItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return aosCreateViewHolder(parent, viewType)
        }

        override fun getBasicItemCount(): Int {
            // The item count follows initialData, which refreshSuccess, loadMoreSuccess and
            // clearData update before notifying.
            return vm.stateData.value!!.initialData.size
        }

    }
}
