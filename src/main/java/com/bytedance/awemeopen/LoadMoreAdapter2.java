/*
 * Adapter base that adds one footer row after the data rows while showFooter is true, marking it
 * with view type Integer.MIN_VALUE. The final create and bind methods route by that type to the
 * footer or data abstract methods that subclasses supply.
 */
package com.bytedance.awemeopen;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreAdapter2 extends RecyclerView.Adapter {
    public boolean showFooter = true;

    // View type of a data row; the footer uses Integer.MIN_VALUE.
    public int getDataItemViewType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder, int position);


    public void setShowFooter(boolean show) {
        if (show != showFooter) {
            showFooter = show;
            // The hook fires only on a real change, so setting the same value twice calls it once.
            onFooterVisibilityChanged(show);
        }
    }

    public void onFooterVisibilityChanged(boolean show) {
    }


    @Override
    public int getItemCount() {
        // 10 data rows plus the footer give 11, with the footer at position 10.
        return showFooter ? getDataCount() + 1 : getDataCount();
    }

    public abstract int getDataCount();

    @Override
    public int getItemViewType(int position) {
        // Subclasses must not return Integer.MIN_VALUE as a data type, or those rows would be
        // built and bound as footers.
        return showFooter && position == getDataCount() ? Integer.MIN_VALUE : getDataItemViewType(position);
    }


    public abstract RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent);

    public abstract void bindFooterViewHolder(RecyclerView.ViewHolder holder);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == Integer.MIN_VALUE) {
            bindFooterViewHolder(holder);
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Integer.MIN_VALUE == viewType) {
            return createFooterViewHolder(parent);
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }
}
