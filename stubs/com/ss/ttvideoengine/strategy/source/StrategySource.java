// Stands in for the video engine's play source (com.ss.ttvideoengine, not served): a video id.
package com.ss.ttvideoengine.strategy.source;

public interface StrategySource {
    String vid();
}
