package com.bytedance.awemeopen;

/**
 * The recommend feed's autoplay: whether it is on, how many items it plays in a row, whether it
 * loops, its time-out, and the switch the user sets in the bottom panel (state).
 */
public interface AutoPlayConfig {
    boolean isAutoPlayEnabled();

    int getMaxPlayCount();

    boolean isLoopEnabled();

    long getTimeoutMillis();

    boolean getState();

    void setState(boolean state);
}
