package com.bytedance.awemeopen;

public final class TextBundle {

  public String primary;

  public String secondary;

  public String tertiary;

  /**
   * A null or empty string counts as absent; a string of spaces still counts as present.
   */
  public final boolean hasSecondary() {
    String secondary = this.secondary;
    return !(secondary == null || secondary.length() == 0);
  }

  public final boolean hasTertiary() {
    String tertiary = this.tertiary;
    return !(tertiary == null || tertiary.length() == 0);
  }
}
