/*
 * A FrameLayout that shows a feed item's comments and their replies in a RecyclerView, with a
 * title, a loading layout and a stub for a comments-closed view. Assigning pageParam with a
 * different aweme id releases the old presenters, creates new ones bound to this view, empties the
 * list and either starts a load or shows the closed view. The overridden list callbacks write
 * pages into commentStore and point the ReplyAdapter at its flattened items. Paging runs through
 * loadComments from both the scroll listener and the adapter's load-more listener, guarded by
 * requesting and hasMore. Reply clicks use a lazily built FeedDataLoader to fetch more replies or
 * fold them again.
 */
package com.bytedance.awemeopen.apps.framework.comment

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.awemeopen.ChildItem
import com.bytedance.awemeopen.Comment
import com.bytedance.awemeopen.CommentActionCallback
import com.bytedance.awemeopen.CommentCursorCallback
import com.bytedance.awemeopen.CommentListener
import com.bytedance.awemeopen.CommentThreadList
import com.bytedance.awemeopen.DialogShowListener
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.FeedDataLoader
import com.bytedance.awemeopen.FeedPresenter
import com.bytedance.awemeopen.ICommentService
import com.bytedance.awemeopen.BasePresenter2
import com.bytedance.awemeopen.CommentListState
import com.bytedance.awemeopen.ReplyAdapter
import com.bytedance.awemeopen.ListLoadCallback
import com.bytedance.awemeopen.LoadMoreAdapter
import com.bytedance.awemeopen.NoOpListener
import com.bytedance.awemeopen.ReplyExpandCallback
import com.bytedance.awemeopen.ReplyListener
import com.bytedance.awemeopen.LoadCallbackAdapter
import com.bytedance.awemeopen.ReplyRequest
import androidx.recyclerview.widget.ConcatAdapter
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.base.view.AbstractLoadingLayout
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.comment.view.widget.CommentLoadingLayout
import com.bytedance.awemeopen.apps.framework.framework.loadmoreadapter.WrapLinearLayoutManager
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.base.context.AoContext

class CommentListView : FrameLayout, CommentCursorCallback, CommentListener, DialogShowListener,
    CommentActionCallback {

    /**
     * Both constructors run initView, so the view fields and the adapter are bound whichever
     * constructor inflation uses.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initView()
    }

    var mTitleView: TextView? = null
    var mLoadingLayout: CommentLoadingLayout? = null
    var mRecyclerView: RecyclerView? = null
    /**
     * Stays null until the stub is first inflated in updateCommentState.
     */
    var mForbidCommentView: View? = null
    var mForbidViewStub: ViewStub? = null
    var mCloseCommentButton: View? = null

    /**
     * Formats the given number into the title through aos_comment_total; updateCommentState passes
     * the item's comment count, or 0 when the statistics are missing.
     */
    override fun setCursor(cursor: Long) {
        mTitleView?.text = context.getString(R.string.aos_comment_total,
            AoViewUtils.formatCount(cursor))
    }

    /**
     * Hides the load-more footer and does a full refresh only if the footer was showing, then
     * moves the loading layout to state 2.
     */
    override fun showLoadError(e: java.lang.Exception) {
        getAdapter().let {
            if (it.loadMoreVisible) {
                it.toggleLoadMore(false)
                it.notifyDataSetChanged()
            }
        }
        mLoadingLayout?.setState(2)
    }

    /**
     * Same footer handling as showLoadError, but ends in loading layout state 3.
     */
    override fun showEmptyState() {
        getAdapter().let {
            if (it.loadMoreVisible) {
                it.toggleLoadMore(false)
                it.notifyDataSetChanged()
            }
        }
        mLoadingLayout?.setState(3)
    }



    /**
     * The adapter is assigned at the end of this method, and getAdapter relies on it having run,
     * which both constructors ensure.
     */
    private fun initView() {
        inflate(context, R.layout.aos_comment_list_view, this)
        mTitleView = findViewById(R.id.title)
        mForbidViewStub = findViewById(R.id.forbid_view_stub)
        mCloseCommentButton = findViewById(R.id.close_comment)
        mLoadingLayout = findViewById(R.id.comment_loading_layout)
        mLoadingLayout?.setListener(object : AbstractLoadingLayout.LoadingListener{
            override fun onEmptyClick(layout: AbstractLoadingLayout) {
            }

            // Retries by loading the current aweme id again; nothing happens if no comment
            // presenter exists yet.
            override fun onErrorClick(layout: AbstractLoadingLayout) {

                commentPresenter?.loadData(pageParam.awemeId())
            }
        })
        mRecyclerView = findViewById(R.id.recycler_view)
        mRecyclerView?.setItemViewCacheSize(10)
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only scrolls with non-negative dx and dy count toward the threshold;
                // loadMoreEnabled is a constant true.
                if (!loadMoreEnabled || dx < 0 || dy < 0) {
                    return
                }
                // A threshold of 0 marks it as not computed yet, so the 40dp conversion to pixels
                // happens once, on the first qualifying scroll.
                if (scrollThreshold == 0) {
                    scrollThreshold = AoViewUtils.dpToPxSystem(40f).toInt()
                }
                scrolledDistance += dy
                // Downward distance builds up until it passes the threshold; the near-end check
                // then runs once and the counter resets, whether or not a load started.
                if (scrolledDistance > scrollThreshold) {
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    // The trigger sits 7 rows before the end: with 30 items it is 23, so a last
                    // visible row of 23 or more requests the next page.
                    val itemTriggerLoadMore = layoutManager.itemCount - 7
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    if (layoutManager.childCount > 0 && lastVisibleItem >= itemTriggerLoadMore) {
                        // Remembering the trigger index stops repeated requests for the same list
                        // length; after a page is appended itemCount grows, so the index changes
                        // and loading can fire again.
                        if (lastLoadMoreIndex != itemTriggerLoadMore) {
                            lastLoadMoreIndex = itemTriggerLoadMore
                            loadComments(this@CommentListView)
                        }
                    }
                    scrolledDistance = 0
                }
            }
        })
        val layoutManager = WrapLinearLayoutManager(context)
        layoutManager.initialPrefetchItemCount = 5
        mRecyclerView?.layoutManager = layoutManager
        adapter = ReplyAdapter(this).apply {
            // Footer-driven loading goes through the same loadComments path as scrolling, so both
            // share the requesting and hasMore guards.
            loadMoreListener = object: LoadMoreAdapter.LoadMoreListener{
                override fun loadMore() {
                    loadComments(this@CommentListView)
                }
            }
        }
        // The ReplyAdapter is wrapped in a ConcatAdapter; notifications sent to the inner adapter
        // reach the RecyclerView through the wrapper.
        val wrapAdapter = ConcatAdapter(adapter!!)
        mRecyclerView?.adapter = wrapAdapter
    }

    private var adapter: ReplyAdapter? = null

    private val loadMoreEnabled = true

    /**
     * Set true just before a page request in loadComments, and cleared by appendComments,
     * showLoadMoreError and an aweme id change.
     */
    private var requesting: Boolean = false

    private var scrollThreshold = 0


    /**
     * Asserts the adapter exists.
     */
    override fun getAdapter(): ReplyAdapter {
      return  adapter!!
    }

    /**
     * Does nothing when the layout has no close_comment view.
     */
    fun setCloseCommentButton(closeAction: () -> Unit) {
        mCloseCommentButton?.setOnClickListener(CloseClickListener(closeAction))
    }

    /**
     * -1 means no scroll-triggered load has fired for the current item; reset when the aweme id
     * changes.
     */
    private var lastLoadMoreIndex = -1
    private var scrolledDistance = 0
    /**
     * Copied from the last refreshComments or appendComments; loadComments sends no request once
     * it is false.
     */
    private var hasMore = true
    /**
     * Holds the comment threads and the flattened items list; after a refresh or append,
     * adapter.data points at the same items list.
     */
    private var commentStore = CommentThreadList()
    private var commentPresenter: FeedPresenter? = null
    private var replyListPresenter: BasePresenter2<NoOpListener, CommentListView>? = null
    private var replyPresenter: FeedDataLoader? = null
    override var pageParam = CommentListState()
        set(value) {
            // TextUtils.equals treats two nulls as equal, so assigning a state with the same aweme
            // id only stores the value and starts no reload.
            val invalidated = !TextUtils.equals(value.awemeId(), field.awemeId())
            field = value
            if (invalidated) {
                releasePresenters()
                lastLoadMoreIndex = -1
                requesting = false
                // New presenters get a NoOpListener model and this view; replyPresenter is not
                // created here but on the first reply click.
                commentPresenter = FeedPresenter().apply {
                    model = NoOpListener()
                    view = this@CommentListView
                }
                replyListPresenter = BasePresenter2<NoOpListener, CommentListView>().apply {
                    model = NoOpListener()
                    view = this@CommentListView
                }
                updateCommentState()
            }
        }

    private class CloseClickListener(private val action: () -> Unit) : OnClickListener {
        override fun onClick(v: View) {
            action.invoke()
        }
    }


    /**
     * Empties the adapter first so the previous item's comments are never shown while the new
     * item's state is applied.
     */
    private fun updateCommentState() {
        adapter?.run {
            data = ArrayList<Comment>()
            notifyDataSetChanged()
        }

        if (pageParam.commentsOpen) {
            val commentCount: Long = pageParam.aweme?.statistics?.commentCount ?: 0L
            setCursor(commentCount)
            mForbidCommentView?.visibility = GONE
            mLoadingLayout?.visibility = VISIBLE
            commentPresenter?.loadData(pageParam.awemeId())
        } else {
            mTitleView?.text = context.getString(R.string.aos_ad_comment_close_title)
            // A ViewStub can be inflated only once, so the inflated view is kept in
            // mForbidCommentView and only its visibility changes afterwards.
            if (mForbidCommentView == null) {
                mForbidCommentView = mForbidViewStub?.inflate()
            }
            mForbidCommentView?.visibility = VISIBLE
            mLoadingLayout?.visibility = GONE
        }
    }

    /**
     * Clears each presenter, detaches its model and drops the reference; onReplyClick rebuilds
     * replyPresenter from the current pageParam when it is next needed.
     */
    fun releasePresenters() {
        commentPresenter?.clear()
        commentPresenter?.model = null
        commentPresenter = null
        replyListPresenter?.clear()
        replyListPresenter?.model = null
        replyListPresenter = null
        replyPresenter?.clear()
        replyPresenter?.model = null
        replyPresenter = null
    }


    override fun showLoading() {
        mLoadingLayout?.setState(1)
    }

    /**
     * Replaces the whole list: the footer is switched on with its more or no-more state, the store
     * is emptied and refilled, and the loading layout moves to state 0; a null list leaves the
     * list empty.
     */
    override fun refreshComments(list: MutableList<Comment>?, hasMore: Boolean) {
        this.hasMore = hasMore
        val adapter = getAdapter()
        adapter.toggleLoadMore(true)
        if (!hasMore) {
            adapter.showNoMore()
        } else {
            adapter.showMore()
        }
        val store = commentStore
        store.initLists()
        store.threads?.clear()
        store.items?.clear()
        if (list != null) {
            store.addComments(list)
        }
        // The adapter shares the store's list, so later store edits change adapter.data directly.
        adapter.data = store.items
        adapter.notifyDataSetChanged()
        mLoadingLayout?.setState(0)
    }

    override fun showLoadingMore() {
        getAdapter().showLoadingFooter()
    }

    /**
     * Adds a page to the store without clearing it, then reports inserted rows instead of a full
     * refresh.
     */
    override fun appendComments(list: MutableList<Comment>?, hasMore: Boolean) {
        this.hasMore = hasMore
        this.requesting = false
        val adapter = getAdapter()
        if (!hasMore) {
            adapter.showNoMore()
        } else {
            adapter.showMore()
        }
        val store = commentStore
        store.initLists()
        if (list != null) {
            store.addComments(list)
        }
        adapter.data = store.items
        // When the footer is showing, the inserted range starts one position earlier and the last
        // row, the footer, is refreshed as well.
        if (adapter.loadMoreVisible) {
            adapter.notifyItemRangeInserted(
                adapter.loadMorePosition - 1,
                adapter.itemCount - adapter.loadMorePosition
            )
            adapter.notifyItemChanged(adapter.itemCount - 1)
        } else {
            adapter.notifyItemRangeInserted(
                adapter.loadMorePosition,
                adapter.itemCount - adapter.loadMorePosition
            )
        }
    }

    /**
     * Clearing requesting lets the next scroll or footer action retry; the error view is shown
     * only if a footer holder is bound, but footerState is set to 2 either way.
     */
    override fun showLoadMoreError(e: java.lang.Exception) {
        requesting = false
        val adapter = getAdapter()
        val footerHolder = adapter.footerHolder
        if (footerHolder != null) {
            val view = footerHolder.itemView as DmtStatusView
            view.showError()
        }
        adapter.footerState = 2
    }

    /**
     * Inserts new replies above the reply row for comment id: each item gets displayIndex 2 and
     * joins its thread's replies unless already there, then all items go into the flat list at
     * that row's position.
     */
    override fun onCommentsUpdated(id: Int, items: List<Comment>?) {
        if (items != null && !items.isEmpty()) {
            val adapter = getAdapter()
            val position = adapter.findPositionByCommentId(id)
            if (position >= 0 && position < adapter.dataCount) {
                // The snapshot must be taken before editing, because adapter.data and store.items
                // are the same list after a refresh or append.
                val old = copyComments(adapter)
                val store = commentStore
                val threads = store.threads
                val array = store.items
                if (threads != null && array != null && position >= 0 && position < array.size) {
                    val row: Any = array[position]
                    if (row is ChildItem) {
                        val index: Int = row.index
                        if (index >= 0 && index < threads.size) {
                            val thread = threads[index]
                            val iterator: Iterator<Comment> = items.iterator()
                            while (iterator.hasNext()) {
                                val item: Comment = iterator.next()
                                item.displayIndex = 2
                                if (!thread.replies.contains(item)) {
                                    thread.replies.add(item)
                                }
                            }
                            // With the row at position 5 and 3 items, the items fill positions 5
                            // to 7 and the reply row moves to 8.
                            array.addAll(position, items)
                        }
                    }
                }
                AoViewUtils.dispatchListDiff(adapter, old, adapter.data)
            }
        }
    }

    /**
     * Despite its name, this removes the given items from the flat list; it requires at least as
     * many rows before the found position as there are items, then dispatches a diff.
     */
    override fun onCommentsInserted(id: Int, items: List<Comment>?) {
        if (items != null && !items.isEmpty()) {
            val adapter = getAdapter()
            val position = adapter.findPositionByCommentId(id)

            if (position >= 0 && position < adapter.dataCount && position - items.size >= 0) {
                val old = copyComments(adapter)
                val store = commentStore
                val array = store.items
                array?.removeAll(items)
                AoViewUtils.dispatchListDiff(adapter, old, adapter.data)
            }
        }
    }

    /**
     * Returns a shallow copy used as the diff baseline, or an empty list when the adapter has no
     * data.
     */
    private fun copyComments(adapter: ReplyAdapter): MutableList<Comment> {
        val old: MutableList<Comment> = ArrayList<Comment>()
        if (adapter.data != null && !adapter.data.isEmpty()) {
            old.addAll(adapter.data)
        }
        return old
    }

    /**
     * The reply loader is built once with the pageParam and commentStore present at that moment.
     */
    override fun onReplyClick(replyButton: ChildItem, viewHolder: ReplyListener) {
        if (replyPresenter == null) {
            replyPresenter = FeedDataLoader(pageParam, commentStore).apply {
                model = ReplyRequest()
                view = this@CommentListView
            }
        }
        val presenter = replyPresenter ?: return
        val loader = presenter.ReplyLoader(replyButton, viewHolder)
        val button = loader.replyButton
        // Reply state 0 and 1 request the next page of replies, 2 folds the extra replies again
        when (button.depth) {
            // loadMore(3) decides whether a request goes out; the row is switched to state 3
            // before fetching 3 replies from the row's lastIndex, skipping childIds.
            0 -> if (loader.loadMore(3)) {
                loader.viewHolder.updateReply(loader.replyButton, 3)
                val request = presenter.model
                if (request != null) {
                    val commentId = loader.replyButton.parentId
                    val topIds = loader.replyButton.childIds
                    val cursor = loader.replyButton.lastIndex
                    val itemId = presenter.pageParam.awemeId()
                    val enterFromType =
                        AoViewUtils.enterFromType(presenter.pageParam.enterFrom)
                    val followStatus = presenter.pageParam.aweme?.author?.followStatus ?: 0
                    val sourceType = presenter.pageParam.sourceType() ?: 0
                    request.fetchReplies(
                        commentId, cursor, 3, topIds, itemId, "", enterFromType, "",
                        followStatus, sourceType, ReplyExpandCallback(loader)
                    )
                }
            }
            // Same request as depth 0; only the callback differs, LoadCallbackAdapter instead of
            // ReplyExpandCallback.
            1 -> if (loader.loadMore(3)) {
                loader.viewHolder.updateReply(loader.replyButton, 3)
                val request = presenter.model
                if (request != null) {
                    val commentId = loader.replyButton.parentId
                    val topIds = loader.replyButton.childIds
                    val cursor = loader.replyButton.lastIndex
                    val itemId = presenter.pageParam.awemeId()
                    val enterFromType =
                        AoViewUtils.enterFromType(presenter.pageParam.enterFrom)
                    val followStatus = presenter.pageParam.aweme?.author?.followStatus ?: 0
                    val sourceType = presenter.pageParam.sourceType() ?: 0
                    request.fetchReplies(
                        commentId, cursor, 3, topIds, itemId, "", enterFromType, "",
                        followStatus, sourceType, LoadCallbackAdapter(loader)
                    )
                }
            }
            // Folding removes replies beyond totalCount from the flat list: with totalCount 2 and
            // 5 replies, replies 2 to 4 are removed and childCount becomes 2.
            2 -> {
                val replies = presenter.dataManager.getReplies(button.index)
                if (replies != null) {
                    val defaultShowCount = loader.replyButton.totalCount
                    if (defaultShowCount >= 0 && defaultShowCount <= replies.size) {
                        val folded = replies.subList(
                            Math.min(loader.replyButton.totalCount, replies.size),
                            replies.size
                        )
                        presenter.view?.onCommentsInserted(loader.replyButton.index, folded)
                        val item = loader.replyButton
                        item.childCount = Math.max(item.totalCount, 0)
                    }
                }
                // The row returns to state 0 even when no replies were found or totalCount is out
                // of range.
                loader.viewHolder.updateReply(loader.replyButton, 0)
            }
        }
    }

    companion object {
        // Requests the next page of comments unless a request is running or nothing is left
        private fun loadComments(view: CommentListView) {
            // showLoadingMore runs whenever a presenter exists, but requesting is set and a page
            // of 20 requested only when its model is present, using the presenter's cursor.
            if (!view.requesting && view.hasMore) {
                val presenter = view.commentPresenter
                if (presenter != null) {
                    val awemeId = view.pageParam.awemeId()
                    presenter.view?.showLoadingMore()
                    if (presenter.model != null) {
                        view.requesting = true
                        val cursor = presenter.cursor
                        val callback = ListLoadCallback(presenter)
                        AoServiceManager.get(ICommentService::class.java)
                            .getCommentList(AoContext.getApplication(), awemeId, cursor, 20, callback)
                    }
                }
            }
        }
    }
}
