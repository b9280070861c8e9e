/*
 * RecyclerView holder that only wraps an item view, with no binding logic.
 */
package com.bytedance.awemeopen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    protected EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
