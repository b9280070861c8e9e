package com.bytedance.awemeopen.apps.framework.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A panel over a list that shows one of three views a subclass creates: loading, empty or error.
 * setState picks it: 0 none (the content shows), 1 loading, 2 error, 3 empty. Taps on the empty
 * and error views reach the listener that setListener gave.
 */
public abstract class AbstractLoadingLayout extends FrameLayout {

    /** Taps on the empty and the error view. */
    public interface OnStatusClickListener {
        void onEmptyClick(AbstractLoadingLayout layout);

        void onErrorClick(AbstractLoadingLayout layout);
    }

    /** The listener that users of the layout pass to setListener. */
    public interface LoadingListener extends OnStatusClickListener {
    }

    protected OnStatusClickListener statusClickListener;

    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public AbstractLoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public AbstractLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = createLoadingView(context, attrs, defStyleAttr);
        emptyView = createEmptyView(context, attrs, defStyleAttr);
        errorView = createErrorView(context, attrs, defStyleAttr);
        for (View view : new View[]{loadingView, emptyView, errorView}) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public abstract View createLoadingView(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract View createEmptyView(Context context, AttributeSet attrs, int defStyleAttr);

    public abstract View createErrorView(Context context, AttributeSet attrs, int defStyleAttr);

    public void setListener(LoadingListener listener) {
        this.statusClickListener = listener;
    }

    /** 0 none, 1 loading, 2 error, 3 empty. */
    public void setState(int state) {
        loadingView.setVisibility(state == 1 ? VISIBLE : GONE);
        errorView.setVisibility(state == 2 ? VISIBLE : GONE);
        emptyView.setVisibility(state == 3 ? VISIBLE : GONE);
    }
}
