/*
 * Shows a feed item's comment count on the right bar and opens its comment panel on a tap. bind
 * stores the item and puts its count into the model, using 0 when the item has no statistics. The
 * view's refresh observes that count and turns a debounced tap into clickEvent. onBind observes
 * clickEvent to end autoplay and open AosCommentListFragment for the stored item, with the view
 * model's request key.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.comment.AosCommentListFragment
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

/**
 * Right-bar comment button: shows the item's comment count and opens its comment panel.
 */
class CommentButtonElement(
    val activity: FragmentActivity,
    val vm: FeedPagerListViewModel
) : BaseElement<CommentButtonElement.Event, CommentButtonElement.Model, BaseReady, AwemeViewState>(activity) {

    class Event : ElementPresenter() {
        val clickEvent = ObservableData<Unit>()
    }

    class Model : ElementModel() {
        val commentCount = ObservableData<Long>()
    }

    /**
     * Set in bind, and read by the click observer that onBind registers.
     */
    lateinit var data: AwemeViewState

    override val priorityRule: ItemNode
        get() = TabTypes.TAB_THREE

    override fun createEvent() = Event()

    override fun createModel() = Model()

    override fun createView(): ElementView<Event, Model> = CommentButtonView(context, event, model)

    override fun bind(data: AwemeViewState) {
        show()
        this.data = data
        // An item with null statistics shows a count of 0.
        model.commentCount.setValue(data.aweme.statistics?.commentCount ?: 0L)
    }

    /** A tap opens the item's comment panel. */
    override fun onBind() {
        event.clickEvent.observe {
            // When the view model has no autoplay helper, the tap only opens the panel.
            vm.autoPlayHelper?.tryCloseAutoPlay()
            AosCommentListFragment.open(activity, data.aweme, vm.getRequestKey())
        }
    }

    override fun onDetach() {
    }

    class CommentButtonView(context: Context, event: Event, model: Model) : ElementView<Event, Model>(context, event, model) {
        override fun createView(parent: ViewGroup): View = LayoutInflater.from(parent.context)
            .inflate(R.layout.aos_common_feed_layout_video_comment_count, parent, false)

        override fun refresh() {
            // The count view is looked up once; each new count from the model goes through
            // AoViewUtils.setDisplayCount into it.
            val countView = rootView.findViewById<TextView>(R.id.comment_count_container)
            rootView.findViewById<View>(R.id.comment_container).setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    event.clickEvent.setValue(Unit)
                }
            })
            model.commentCount.observe { AoViewUtils.setDisplayCount(countView, it) }
        }
    }
}
