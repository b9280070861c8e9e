/*
 * Adds page descriptions to the ViewPager adapter, which by default are the position index, and a
 * test that two descriptions are equal.
 */
package com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager;

import androidx.viewpager.widget.PagerAdapter;

public abstract class VerticalPagerAdapter extends PagerAdapter {
    public boolean isSamePageDescription(Object oldDescription, Object newDescription, int oldIndex, int newIndex) {
        // A null on either side counts as a different page.
        if (oldDescription == null || newDescription == null) {
            return false;
        }
        return oldDescription.equals(newDescription);
    }

    public Object getPageDescription(int position) {
        return position;
    }
}
