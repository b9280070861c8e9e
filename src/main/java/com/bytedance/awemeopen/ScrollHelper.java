/*
 * Answers whether the scrollable view supplied by a ScrollableProvider sits at its top, and passes
 * a fling velocity on to that view. Both methods fetch the view afresh on each call and branch on
 * its type.
 */
package com.bytedance.awemeopen;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ScrollHelper {

    public ScrollHelper.ScrollableProvider scrollableProvider;
    public int sdkVersion = Build.VERSION.SDK_INT;

    public ScrollHelper() {
    }

    public View findScrollableView() {
        // With no provider, or a provider returning null, isAtTop answers false and fling does
        // nothing.
        return this.scrollableProvider == null ? null : this.scrollableProvider.getScrollableView();
    }

    public boolean isAtTop() {
        View target = this.findScrollableView();
        if (target == null) {
            return false;
        }
        if (target instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) target;
            int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            View firstChild = adapterView.getChildAt(0);
            // A list with no children counts as at the top; otherwise item 0 must be first and its
            // top must be exactly 0.
            return firstChild == null || firstVisiblePosition == 0 && firstChild.getTop() == 0;
        }
        if (target instanceof ScrollView) {
            return ((ScrollView) target).getScrollY() <= 0;
        }
        // Checked after AdapterView and ScrollView, so those types use their own test even if they
        // also implement TopChecker.
        if (target instanceof TopChecker) {
            return ((TopChecker) target).isAtTop();
        }
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // LinearLayoutManager also covers its subclass GridLayoutManager; an empty
            // RecyclerView falls through to true.
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild != null) {
                    if (firstVisiblePosition != 0) {
                        return false;
                    }
                    // The top is compared with the child's top margin: with a margin of 16, a top
                    // of 16 counts as at the top but a top of 10 does not.
                    int topMargin = ((ViewGroup.MarginLayoutParams) firstChild.getLayoutParams()).topMargin;
                    if (firstChild.getTop() < topMargin) {
                        return false;
                    }
                }
            } else {
                // Any other layout manager, or none, reports not at the top.
                if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                    return false;
                }
                // Only the first span's first visible position is checked.
                int firstVisiblePosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild != null) {
                    if (firstVisiblePosition != 0) {
                        return false;
                    }
                    int topMargin = ((ViewGroup.MarginLayoutParams) firstChild.getLayoutParams()).topMargin;
                    if (firstChild.getTop() < topMargin) {
                        return false;
                    }
                }
            }
            return true;
        }
        // Any view type not handled above throws an exception.
        if (!(target instanceof WebView)) {
            throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
        }
        return ((WebView) target).getScrollY() <= 0;
    }

    /**
     * Velocity is applied vertically: RecyclerView and WebView get a horizontal velocity of 0, and
     * views of other types are left alone.
     */
    @SuppressLint({"NewApi"})
    public void fling(int velocity, int dx, int dy) {
        View target = this.findScrollableView();
        if (target instanceof AbsListView) {
            // AbsListView.fling exists from API 21; older versions get smoothScrollBy with dx and
            // dy instead.
            if (this.sdkVersion >= 21) {
                ((AbsListView) target).fling(velocity);
            } else {
                ((AbsListView) target).smoothScrollBy(dx, dy);
            }
        } else if (target instanceof ScrollView) {
            ((ScrollView) target).fling(velocity);
        } else if (target instanceof RecyclerView) {
            ((RecyclerView) target).fling(0, velocity);
        } else if (target instanceof WebView) {
            ((WebView) target).flingScroll(0, velocity);
        }
    }

    public interface ScrollableProvider {
        View getScrollableView();

        /**
         * Returns 0 for providers that don't override it.
         */
        default int getMinScrollHeightForStatusView() {
            return 0;
        }
    }

    public interface TopChecker {
        boolean isAtTop();
    }
}
