// Stands in for the video engine's info listener (com.ss.ttvideoengine, not served); the stand-in
// has no media data loader, so it sends no cache-hit infos.
package com.ss.ttvideoengine;

public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos infos);
}
