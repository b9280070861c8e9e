/*
 * Wraps a subclass's rows, given by the four abstract basic-item methods, as LoadMoreAdapter2's
 * data rows and adds one text footer whose label follows footerState. The show methods move
 * footerState and redraw just the footer row. triggerLoadMore is the path that reaches the
 * listener, whether from the footer's retry tap or from outside through the static helper, and it
 * fires only in STATE_LOAD_MORE. A LoadMoreScrollListener is registered while the adapter is
 * attached, and recyclerView holds the attached list, null before attach and after detach.
 */
package com.bytedance.awemeopen;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter with a load-more footer after its rows: the footer tells whether more can be
 * pulled up, is loading, has no more, or failed (a tap retries). Scrolling to the end, or a tap
 * on the footer, asks the LoadMoreListener for more.
 */
public abstract class LoadMoreAdapter extends LoadMoreAdapter2 {
    public static final int STATE_LOAD_MORE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_ERROR = 3;

    public interface LoadMoreListener {
        void loadMore();
    }

    /** A listener that also knows the position the load starts from. */
    public interface DefaultLoadMoreListener extends LoadMoreListener {
        void loadMoreAt(int position);
    }

    public LoadMoreListener loadMoreListener;
    public RecyclerView recyclerView;
    public int footerState = STATE_LOAD_MORE;
    /** Set when the end was reached during a scroll; the load fires once the list stops there. */
    public boolean pendingLoad;
    private LoadMoreScrollListener scrollListener;

    /**
     * Clears pendingLoad first, so a load waiting for the scroll to settle is dropped even when
     * the state blocks the call. It does not move the footer to STATE_LOADING itself: until the
     * listener's side calls showFooterLoading, each trigger calls loadMore again.
     */
    public static void triggerLoadMore(LoadMoreAdapter adapter) {
        adapter.pendingLoad = false;
        if (adapter.footerState == STATE_LOAD_MORE && adapter.loadMoreListener != null) {
            adapter.loadMoreListener.loadMore();
        }
    }

    public static void setPendingLoad(LoadMoreAdapter adapter, boolean pending) {
        adapter.pendingLoad = pending;
    }

    public abstract int getBasicItemViewType(int position);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getBasicItemCount();

    public void showLoadMore() {
        setFooterState(STATE_LOAD_MORE);
    }

    public void showFooterLoading() {
        setFooterState(STATE_LOADING);
    }

    public void showNoMore() {
        setFooterState(STATE_NO_MORE);
    }

    /**
     * The toast takes its context from the recyclerView passed in rather than the recyclerView
     * field, which is null while detached; with toast false only the footer changes.
     */
    public void showError(RecyclerView recyclerView, boolean toast) {
        setFooterState(STATE_ERROR);
        if (toast) {
            AoToast.makeText(recyclerView.getContext(), R.string.aos_load_more_error_toast).show();
        }
    }

    /**
     * Does nothing when the state is unchanged, so repeated show calls cost no redraw. The footer
     * sits right after the data rows: with 10 rows it is position 10, which getDataCount() gives.
     * When showFooter is off, only the field changes.
     */
    private void setFooterState(int state) {
        if (footerState != state) {
            footerState = state;
            if (showFooter) {
                notifyItemChanged(getDataCount());
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A new listener is made on each attach and kept, so that detach removes exactly the one
        // it added.
        scrollListener = new LoadMoreScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        this.recyclerView = null;
    }

    @Override
    public int getDataItemViewType(int position) {
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return onCreateBasicItemViewHolder(parent, viewType);
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindBasicItemView(holder, position);
    }

    @Override
    public int getDataCount() {
        return getBasicItemCount();
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        TextView footer = new TextView(parent.getContext());
        footer.setId(R.id.feed_content_load_more);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.aos_default_list_loadmore_height)));
        // Only the error footer reacts. It first returns to STATE_LOAD_MORE, because
        // triggerLoadMore calls the listener only in that state: ERROR, then LOAD_MORE, then
        // loadMore().
        footer.setOnClickListener(v -> {
            if (footerState == STATE_ERROR) {
                showLoadMore();
                triggerLoadMore(this);
            }
        });
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        int text;
        switch (footerState) {
            case STATE_LOADING:
                text = R.string.aos_load_status_loading;
                break;
            case STATE_NO_MORE:
                text = R.string.aos_load_status_no_more;
                break;
            case STATE_ERROR:
                text = R.string.aos_uikit_retry;
                break;
            // Covers STATE_LOAD_MORE and any other value footerState might hold.
            default:
                text = R.string.aos_pull_up_load_more;
        }
        ((TextView) holder.itemView).setText(text);
    }
}
