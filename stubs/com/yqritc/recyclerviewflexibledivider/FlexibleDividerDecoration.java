// Stand-in for com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
// (recyclerview-flexibledivider, not served): an item decoration that leaves a gap of the divider's
// size after each row and fills it with the divider's colour, both asked per position.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    protected final ColorProvider colorProvider;
    protected final SizeProvider sizeProvider;
    private final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        colorProvider = builder.colorProvider;
        sizeProvider = builder.sizeProvider;
    }

    /** Where the divider after child is drawn. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** Makes room for the divider after the item at position. */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    /**
     * Fills a colour rectangle after every child, the last one included; the library by default
     * skips the last item and can also draw a drawable or a Paint.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            paint.setColor(colorProvider.dividerColor(position, parent));
            c.drawRect(getDividerBound(position, parent, child), paint);
        }
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        /**
         * With no provider set, the library draws the theme's list divider drawable, not a fixed
         * colour as this stub does.
         */
        private ColorProvider colorProvider = (position, parent) -> 0xFFDDDDDD;
        private SizeProvider sizeProvider = (position, parent) -> 1;

        public T color(final int color) {
            return colorProvider((position, parent) -> color);
        }

        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T size(final int size) {
            return sizeProvider((position, parent) -> size);
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return (T) this;
        }
    }
}
