/*
 * Stands in for com.wx.wheelview.widget.WheelView (the WheelView library, not served): a list of
 * items of which one is selected, drawn with the style's colours and text sizes; a tap selects an
 * item and tells the listener. With loop on, moving the selection past an end wraps around.
 * The style class keeps the library's shrunk name h (fields a background colour, b text colour,
 * c selected text colour, d text size, e selected text size, in sp).
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin { Common, Holo, None }

    /** The wheel's style. */
    public static class h {
        public int a = -1;
        public int b = 0xFF999999;
        public int c = 0xFF333333;
        public int d = 14;
        public int e = 16;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> data;
    private int selection;
    private boolean loop;
    private Skin skin = Skin.None;
    private h style = new h();
    private OnWheelItemSelectedListener<T> listener;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener((parent, view, position, id) -> select(position));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        if (data != null) {
            adapter.setData(data);
        }
        setAdapter(adapter);
    }

    public void setWheelData(List<T> list) {
        data = list;
        if (wheelAdapter != null) {
            wheelAdapter.setData(list);
        }
    }

    @Override
    public void setSelection(int position) {
        select(position);
    }

    public int getCurrentPosition() {
        return selection;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    public void setStyle(h style) {
        this.style = style;
        setBackgroundColor(style.a);
        refreshItems();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private void select(int position) {
        int count = data == null ? 0 : data.size();
        if (count == 0) {
            selection = 0;
            return;
        }
        if (loop) {
            position = ((position % count) + count) % count;
        } else {
            position = Math.max(0, Math.min(count - 1, position));
        }
        selection = position;
        super.setSelection(position);
        refreshItems();
        if (listener != null) {
            listener.onItemSelected(position, data.get(position));
        }
    }

    private void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                boolean selected = getFirstVisiblePosition() + i == selection;
                TextView text = (TextView) child;
                text.setTextColor(selected ? style.c : style.b);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.e : style.d);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        refreshItems();
    }
}
