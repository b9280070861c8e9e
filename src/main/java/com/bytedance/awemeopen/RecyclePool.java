package com.bytedance.awemeopen;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;

/**
 * A pager's cache of page views by view type: cachedViews can back new pages,
 * stashedViews wait for finishUpdate to dispatch their detach before they are cached, and
 * pendingViews are dropped with the cache.
 */
public class RecyclePool {
    public final SparseArray<LinkedList<Object>> cachedViews = new SparseArray<>();
    public final SparseArray<LinkedList<View>> stashedViews = new SparseArray<>();
    public final LinkedList<View> pendingViews = new LinkedList<>();

    /** Each pager gets its own: its page views hold that pager's fragment and activity. */
    public static RecyclePool getInstance() {
        return new RecyclePool();
    }
}
