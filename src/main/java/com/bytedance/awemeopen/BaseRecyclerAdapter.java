/*
 * Adds a load-more footer row after a subclass's items. getItemCount counts one extra row while
 * loadMoreVisible is set, and getItemViewType marks that row with Integer.MIN_VALUE. Creation and
 * binding send that row to the footer methods and every other position to the subclass's
 * createItemViewHolder, getItemViewType2 and bindItem. The footer's state lives in footerState,
 * and the show methods change it and rebind the last footer holder, so the footer updates without
 * notifying the adapter.
 */
package com.bytedance.awemeopen;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items with a load-more footer after them. The footer is a DmtStatusView: nothing
 * (more can be loaded), loading (1), no more (its empty view, 0) or error (2, a tap loads again).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items = new ArrayList<>();
    public LoadMoreAdapter.LoadMoreListener loadMoreListener;
    public boolean loadMoreVisible = true;
    public int footerState = DmtStatusView.STATUS_NONE;
    public RecyclerView.ViewHolder footerHolder;

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> data) {
        items = data;
    }

    public int getDataCount() {
        // A null list counts as zero items, so a visible footer alone makes the count 1.
        return items == null ? 0 : items.size();
    }

    /** The footer's position: the first after the items. */
    public int getLoadMorePosition() {
        // With 5 items the footer sits at position 5, right after the last item at 4.
        return getDataCount();
    }

    public void toggleLoadMore(boolean show) {
        // getItemCount and getItemViewType read this flag, so the footer row appears or disappears
        // wherever they are next called.
        loadMoreVisible = show;
    }

    public void showMore() {
        setFooterState(DmtStatusView.STATUS_NONE);
    }

    public void showLoadingFooter() {
        setFooterState(DmtStatusView.STATUS_LOADING);
    }

    public void showNoMore() {
        setFooterState(DmtStatusView.STATUS_EMPTY);
    }

    private void setFooterState(int state) {
        footerState = state;
        // footerHolder stays null until the footer is first bound; until then the state is only
        // stored and shown at that first bind.
        if (footerHolder != null) {
            bindFooterViewHolder(footerHolder);
        }
    }

    public abstract void bindItem(RecyclerView.ViewHolder viewHolder, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract int getItemViewType2(int position);

    public int getItemOffset(View view) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return loadMoreVisible ? getDataCount() + 1 : getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the items, and only while the footer is visible, gets
        // Integer.MIN_VALUE, so a subclass view type of that same value would be taken for the
        // footer.
        return loadMoreVisible && position == getDataCount() ? Integer.MIN_VALUE : getItemViewType2(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == Integer.MIN_VALUE ? onCreateFooterViewHolder(parent) : createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is told apart by position through getItemViewType, not by the holder's type.
        if (getItemViewType(position) == Integer.MIN_VALUE) {
            bindFooterViewHolder(holder);
        } else {
            bindItem(holder, position);
        }
    }

    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        DmtStatusView footer = new DmtStatusView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.getResources().getDimensionPixelSize(R.dimen.aos_default_list_loadmore_height)));
        TextView error = footerText(footer, R.string.aos_load_status_error);
        // The error view reacts only when a listener is set; it first switches the footer to
        // loading, then asks for the next page.
        error.setOnClickListener(v -> {
            if (loadMoreListener != null) {
                showLoadingFooter();
                loadMoreListener.loadMore();
            }
        });
        footer.setBuilder(DmtStatusView.Builder.createDefaultBuilder(parent.getContext())
                .withEmptyView(footerText(footer, R.string.aos_load_status_no_more))
                .withErrorView(error));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the status
        // view.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    private static TextView footerText(View footer, int text) {
        TextView view = new TextView(footer.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // Keeps this holder so that setFooterState can redraw the footer directly later.
        footerHolder = holder;
        ((DmtStatusView) holder.itemView).showStatus(footerState);
    }
}
