package com.bytedance.awemeopen;

import android.util.SparseArray;
import android.view.View;

import java.util.LinkedList;

/**
 * The pager's shared cache of page views by view type: cachedViews can back new pages,
 * stashedViews wait for finishUpdate to dispatch their detach before they are cached, and
 * pendingViews are dropped with the cache.
 */
public class RecyclePool {
    private static final RecyclePool INSTANCE = new RecyclePool();

    public final SparseArray<LinkedList<Object>> cachedViews = new SparseArray<>();
    public final SparseArray<LinkedList<View>> stashedViews = new SparseArray<>();
    public final LinkedList<View> pendingViews = new LinkedList<>();

    public static RecyclePool getInstance() {
        return INSTANCE;
    }
}
