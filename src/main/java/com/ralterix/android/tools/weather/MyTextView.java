/*
 * Shows text on one line and scrolls it as a marquee, set up the same way by every constructor.
 * Claiming focus at all times keeps the marquee running without real focus.
 */
package com.ralterix.android.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
    /**
     * The default of -1 makes the marquee repeat without end.
     */
    private int marqueeNum = -1;

    public MyTextView(Context context) {
        super(context);
        this.setAttr();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setAttr();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setAttr();
    }

    private void setAttr() {
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setMarqueeRepeatLimit(this.marqueeNum);
        this.setSingleLine(true);
    }

    // Always report focus so the marquee keeps scrolling.
    @Override
    public boolean isFocused() {
        return true;
    }

    ////////////////set get
    public void setMarqueeNum(int marqueeNum) {
        this.marqueeNum = marqueeNum;
        // Reapplied here because the constructors only read the field once.
        this.setMarqueeRepeatLimit(this.marqueeNum);
    }
}
