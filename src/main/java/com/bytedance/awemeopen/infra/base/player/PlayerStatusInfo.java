package com.bytedance.awemeopen.infra.base.player;

/**
 * How a completed play went: how many times the item played through, and whether super
 * resolution was used.
 */
public class PlayerStatusInfo {
    private int playCount;
    private boolean playbackUsedSR;

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public boolean getPlaybackUsedSR() {
        return playbackUsedSR;
    }

    public void setPlaybackUsedSR(boolean playbackUsedSR) {
        this.playbackUsedSR = playbackUsedSR;
    }
}
