/*
 * Abstract checkable tab built on FrameLayout that exposes its title and icon configs and views.
 * getTabView returns getTabItem, which returns this unless overridden, so a subclass can change
 * the reported tab view by overriding getTabItem alone.
 */
package ui.tab;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabItemBase extends FrameLayout implements Checkable {

    public TabItemBase(Context context) {
        super(context);
    }

    public abstract TabIconConfig getIcon();

    public abstract TabTitleConfig getTitle();

    public abstract TextView getTitleView();

    /**
     * Get the subView of tab.
     */
    @Deprecated
    public abstract ImageView getIconView();

    public View getTabView() {
        return getTabItem();
    }

    public TabItemBase getTabItem() {
        return this;
    }
}
