/*
 * Mutable counters for one named playback; name starts empty, not null.
 */
package com.bytedance.awemeopen;

public final class PlaybackStats {

    public String name = "";
    public int count;
    public long startTime;
    public long duration;
}
