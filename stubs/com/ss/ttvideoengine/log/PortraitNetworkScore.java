// Stands in for the video engine's network portrait (com.ss.ttvideoengine, not served): the
// network level 0..15 it last estimated; the stand-in estimates none, so it answers -1.
package com.ss.ttvideoengine.log;

public class PortraitNetworkScore {
    private static final PortraitNetworkScore instance = new PortraitNetworkScore();

    public static PortraitNetworkScore getInstance() {
        return instance;
    }

    public int getLastPortraitResult() {
        return -1;
    }
}
