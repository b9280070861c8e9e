/*
 * Supplies the three status views for the base loading layout. The loading view is inflated from a
 * layout and starts its ball animation as soon as it is created. The empty and error views are
 * centered text views, and a click on either goes to the base class's statusClickListener as an
 * empty click or an error click.
 */
package com.bytedance.awemeopen.apps.framework.comment.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bytedance.awemeopen.R;
import com.bytedance.awemeopen.apps.framework.base.view.AbstractLoadingLayout;
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DoubleColorBallAnimationView;

public final class CommentLoadingLayout extends AbstractLoadingLayout {

    public CommentLoadingLayout(@NonNull Context context) {
        super(context);
    }

    public CommentLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated with attachToRoot false, so the view is returned unattached and the base layout
        // decides where to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.aos_comment_first_init_loading, this, false);
        ((DoubleColorBallAnimationView) view.findViewById(R.id.comment_init_loading_double_ball)).startAnimating();
        return view;
    }

    @Override
    public View createEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The host's attrs and style are passed through, and then size, color, gravity and text
        // are set, replacing any values those attributes gave; setTextSize(float) takes scaled
        // pixels.
        AppCompatTextView textView = new AppCompatTextView(context, attrs, defStyleAttr);
        textView.setTextSize(15.0f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.aos_list_empty_text_color));
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.aos_comment_list_empty);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyEmptyClick(v);
            }
        });
        return textView;
    }


    @Override
    public View createErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Built the same way as the empty view, so only the text and the click callback differ.
        AppCompatTextView textView = new AppCompatTextView(context, attrs, defStyleAttr);
        textView.setTextSize(15.0f);
        textView.setTextColor(ContextCompat.getColor(context, R.color.aos_list_empty_text_color));
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.aos_load_status_error);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyErrorClick(v);
            }
        });
        return textView;
    }

    public void notifyEmptyClick(View view) {
        // The listener field is read once into a local; if no listener is set, the click is
        // dropped. The layout itself is passed on, not the clicked text view.
        AbstractLoadingLayout.OnStatusClickListener listener = this.statusClickListener;
        if (listener != null) {
            listener.onEmptyClick(this);
        }
    }

    public void notifyErrorClick(View view) {
        // Mirrors notifyEmptyClick but calls onErrorClick, so a retry can be handled apart from a
        // click on the empty state.
        AbstractLoadingLayout.OnStatusClickListener listener = this.statusClickListener;
        if (listener != null) {
            listener.onErrorClick(this);
        }
    }

}
