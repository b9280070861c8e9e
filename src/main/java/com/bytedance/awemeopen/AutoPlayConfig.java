package com.bytedance.awemeopen;

/**
 * The recommend feed's autoplay (AutoPlayHelper): whether the feature is on, how many items it
 * plays in a row, whether the bottom panel shows its switch, how long a live room stays before it
 * moves on, and the switch the user sets (allowed).
 */
public interface AutoPlayConfig {
    boolean isAutoPlayEnabled();

    int maxAutoPlayCount();

    boolean isSwitchVisible();

    long liveRoomStayTime();

    boolean isAutoPlayAllowed();

    void setAutoPlayEnabled(boolean enabled);
}
