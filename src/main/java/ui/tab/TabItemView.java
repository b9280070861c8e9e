/*
 * Text-only tab. The constructor builds the title and icon configs, sets a 25dp minimum height,
 * adds a centered TextView, styles it and removes any background. The checked state drives the
 * selected state and switches the title between the config's selected and unselected colors.
 * Padding calls go to the title view, and there is no icon view.
 */
package ui.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Px;
import androidx.annotation.RequiresApi;

public final class TabItemView extends TabItemBase {

    public TextView titleView;
    public TabTitleConfig title;
    public TabIconConfig icon;

    public boolean checked;

    public TabItemView(Context context) {
        super(context);
        // The configs must exist before updateTextStyle reads title.titleAttrs below; otherwise
        // that call would throw NullPointerException.
        this.icon = new TabIconConfig();
        this.icon.iconAttrs = new TabIconConfig.IconAttrs();
        this.title = new TabTitleConfig();
        this.title.titleAttrs = new TabTitleConfig.TitleAttrs();
        // Converts 25dp to pixels with rounding. For example, density 1.5 gives 37.5 + 0.5 = 38,
        // and density 2 gives 50.5, truncated to 50.
        setMinimumHeight((int) (25 * context.getResources().getDisplayMetrics().density + 0.5f));
        // getTitleView returns the titleView field, which is still null here, so the title view is
        // always created in this constructor.
        if (getTitleView() == null) {
            this.titleView = new TextView(context);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            this.titleView.setLayoutParams(lp);
            addView(this.titleView);
        }
        // checked is still false, so the title starts in the unselected color.
        updateTextStyle();
        updateCompoundDrawables();
        if (getBackground() != null) {
            setBackground(null);
        }
    }

    @Override
    public void setBackground(final Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        this.applyBackground(resId);
    }

    /**
     * resId 0 clears only an existing background, a negative id always clears, and a positive id
     * goes to the framework resource lookup.
     */
    public final void applyBackground(int resId) {
        if (resId == 0) {
            if (getBackground() != null) {
                setBackground(null);
            }
        } else if (resId <= 0) {
            setBackground(null);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    /**
     * Padding is applied to the title view instead of this layout, so it insets the text inside
     * the tab while the container's own padding stays unchanged.
     */
    @Override
    public final void setPadding(@Px int left, @Px int top,
                                 @Px int right, @Px int bottom) {
        getTitleView().setPadding(left, top, right, bottom);
    }

    @RequiresApi(16)
    @Override
    public final void setPaddingRelative(@Px int start, @Px int top,
                                         @Px int end, @Px int bottom) {
        getTitleView().setPaddingRelative(start, top, end, bottom);
    }

    /**
     * Clears all compound drawables and their padding, so nothing is drawn beside the title.
     */
    public final void updateCompoundDrawables() {
        getTitleView().setCompoundDrawables(null, null, null, null);
        getTitleView().setCompoundDrawablePadding(0);
    }

    public final void updateTextStyle() {
        getTitleView().setTextColor(this.checked ? this.title.titleAttrs.selectedColor : this.title.titleAttrs.unselectedColor);
        TextView textView = getTitleView();
        // setTextSize(float) uses scaled pixels, so the title is always 16sp whatever the config
        // holds.
        float textSize = 16;
        textView.setTextSize(textSize);
        // Text and colors are read from title.titleAttrs at call time, so edits made through
        // getTitle appear only after this method or setChecked runs.
        getTitleView().setText(this.title.titleAttrs.text);
        getTitleView().setGravity(Gravity.CENTER);
        getTitleView().setEllipsize(TextUtils.TruncateAt.END);
        getTitleView().setCompoundDrawablePadding(0);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Updates the selected state, drawable state and title color, but not the text or size; call
     * updateTextStyle after changing the title text.
     */
    @Override
    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        setSelected(isChecked);
        refreshDrawableState();
        getTitleView().setTextColor(this.checked ? this.title.titleAttrs.selectedColor : this.title.titleAttrs.unselectedColor);
        updateCompoundDrawables();
    }

    @Override
    public final void toggle() {
        setChecked(!this.checked);
    }

    @Override
    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Always null because this tab has no icon child view.
     */
    @Deprecated
    @Override
    public ImageView getIconView() {
        return null;
    }

    @Override
    public TabTitleConfig getTitle() {
        return this.title;
    }

    @Override
    public TabIconConfig getIcon() {
        return this.icon;
    }
}
