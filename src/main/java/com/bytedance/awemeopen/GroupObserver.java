package com.bytedance.awemeopen;

import androidx.lifecycle.Observer;

import com.bytedance.awemeopen.apps.framework.feed.slide.framework.group.BaseGroup;

/**
 * Refreshes the group on any change, but only while the group is enabled; the changed value is
 * ignored.
 */
public final class GroupObserver<T> implements Observer<T> {
  public final BaseGroup group;

  public GroupObserver(BaseGroup group) {
    this.group = group;
  }

  @Override
  public void onChanged(T value) {
    BaseGroup group = this.group;
    if (group.getEnabled()) {
      group.refresh();
    }
  }
}
