/*
 * Page adapter that reuses page views by view type through a shared recycle pool. instantiateItem
 * takes the oldest cached view of the position's type, passes it to getView for binding and
 * attaches the result. destroyItem removes the page, lets the subclass unbind it and returns it to
 * the pool unless its type is excluded. finishUpdate dispatches a detach to each view stashed in
 * the pool and then moves it into the cache. Subclasses supply the type lookups, the binding and
 * the list of excluded types.
 */
package com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.awemeopen.RecyclePool;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public abstract class MultiTypePagerAdapter extends VerticalPagerAdapter {

    public final Context mContext;

    /**
     * Pool obtained from RecyclePool.getInstance(); its cachedViews, pendingViews and stashedViews
     * lists are what instantiateItem, recycle, clearScrapItems and finishUpdate read and change.
     */
    public final RecyclePool mRecyclePool;
    private static final String TAG = "MultiTypePagerAdapter";

    public MultiTypePagerAdapter(Context context) {
        mContext = context;
        mRecyclePool = RecyclePool.getInstance();
    }

    /**
     * 子类维护不允许缓存的 view type
     */
    public abstract List<Integer> getNotAllowedCachedViewType();

    /**
     * The cast holds because every page object this adapter hands out is the View returned by
     * instantiateItem.
     */
    private int getItemViewTypeForObject(Object object) {
        return getItemViewTypeForConvertView((View) object);
    }

    public void clearScrapItems() {
        // Each per-type list is emptied but stays in cachedViews, so later recycle calls reuse the
        // list instead of creating a new one.
        for (int i = 0; i < mRecyclePool.cachedViews.size(); i++) {
            LinkedList<Object> cacheArray = mRecyclePool.cachedViews.valueAt(i);
            if (cacheArray != null && !cacheArray.isEmpty()) {
                cacheArray.clear();
            }
        }
        mRecyclePool.pendingViews.clear();
    }

    /**
     * 子类是否需要处理view detach
     */
    public void unbindView(View resultView, int position) {

    }

    public int getSafetyItemViewType(int position) {
        // A negative result, such as -1 for an error, falls back to type 0; for example -1 gives 0
        // and 3 stays 3.
        int count = getItemViewType(position);
        if (count >= 0) {
            return count;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the page view itself, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int itemViewType = getSafetyItemViewType(position);
        // poll takes the head of the list and returns null on an empty list, so getView receives
        // null both when no list exists for the type and when that list is empty.
        LinkedList<Object> cacheArray = mRecyclePool.cachedViews.get(itemViewType);
        View resultView = getView(position, itemViewType, cacheArray == null ? null : (View) cacheArray.poll(), container);
        addViewToContainer(container, resultView);
        return resultView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A null object has nothing to remove or recycle.
        if (object == null) {
            return;
        }
        // Order matters: the view leaves the container before unbindView runs and only then enters
        // the cache. Any exception from these steps is caught, so the pager keeps going.
        try {
            View resultView = (View) object;
            destroy(container, resultView);
            unbindView(resultView, position);
            recycle(object);
        } catch (Exception e) {
        }
    }

    private void destroy(ViewGroup container, View convertView) {
        container.removeView(convertView);
    }

    public abstract int getItemViewTypeForConvertView(View convertView);

    /**
     * 获取每一个item的view type（多布局）
     *
     * @param position 列表位置
     * @return view type值，0到上界，-1为错误
     */
    public abstract int getItemViewType(int position);

    /**
     * 获取每一个item的view
     *
     * @param position    列表位置
     * @param viewType    当前的view type值
     * @param convertView 缓存的view
     * @param parent      父容器
     */
    public abstract View getView(int position, int viewType, View convertView, ViewGroup parent);

    public void recycle(Object object) {
        int itemViewType = getItemViewTypeForObject(object);
        // Excluded types are not cached, so instantiateItem never gets them back and getView
        // always receives null for them.
        if (getNotAllowedCachedViewType().contains(itemViewType)) {
            return;
        }
        LinkedList<Object> cacheArray = mRecyclePool.cachedViews.get(itemViewType);
        if (cacheArray == null) {
            cacheArray = new LinkedList<>();
            mRecyclePool.cachedViews.put(itemViewType, cacheArray);
        }
        // Views are appended at the tail while instantiateItem polls the head, so the least
        // recently recycled view of a type is reused first.
        cacheArray.add(object);
    }

    private void addViewToContainer(ViewGroup container, View itemView) {
        // A view reused from the cache may still belong to another parent, and it has to leave
        // that parent before it can be added here.
        if (itemView.getParent() != null) {
            ViewGroup parent = (ViewGroup) itemView.getParent();
            try {
                parent.removeView(itemView);
            } catch (Exception e) {
            }
        }
        // This check stops a view that is already a child of the container from being added a
        // second time.
        if (itemView.getParent() != container) {
            container.addView(itemView);
        }
    }

    // 暂存的 view 先分发 detach，再放回对应 view type 的缓存
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        for (int index = 0; index < mRecyclePool.stashedViews.size(); index++) {
            LinkedList<View> stashList = mRecyclePool.stashedViews.valueAt(index);
            if (stashList == null || stashList.isEmpty()) {
                continue;
            }
            for (View view : stashList) {
                if (view == null) {
                    continue;
                }
                try {
                    // The detach method comes from TDViewHelper; if it is null, or getting or
                    // calling it throws, the view is still cached and only a log line is written.
                    Method method = (Method) TDViewHelper.detachedFromWindowMethod.getValue();
                    if (method != null) {
                        // A null argument array invokes the method with no arguments.
                        method.invoke(view, null);
                    }
                } catch (Exception e) {
                    Log.i("TDViewHelper", "not support tmp dispatchDetachedFromWindow");
                }
                // Each view goes into the cache list whose key matches the key of its stash list,
                // and that cache list is created when it is missing.
                int viewType = mRecyclePool.stashedViews.keyAt(index);
                LinkedList<Object> tdBaseViewHolders = mRecyclePool.cachedViews.get(viewType);
                if (tdBaseViewHolders == null) {
                    tdBaseViewHolders = new LinkedList<>();
                    mRecyclePool.cachedViews.put(viewType, tdBaseViewHolders);
                }
                tdBaseViewHolders.add(view);
            }
            // The stash list is emptied after its views are moved, so the next finishUpdate does
            // not cache them a second time.
            stashList.clear();
        }
    }
}
