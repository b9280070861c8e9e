/*
 * Single-line text view that marquee-scrolls its text without end; the scroll runs only while the
 * view is selected, and startScroll and stopScroll toggle that.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：一行，滚动时循环左移
 */
public class MetaMarqueeView extends TextView {
    public MetaMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
    }
}
