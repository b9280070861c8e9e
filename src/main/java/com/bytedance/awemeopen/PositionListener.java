package com.bytedance.awemeopen;

public interface PositionListener {
  /**
   * Called with the new position each time the index changes.
   */
  void onIndexChanged(int position);
}
