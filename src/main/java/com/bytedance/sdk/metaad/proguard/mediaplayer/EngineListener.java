package com.bytedance.sdk.metaad.proguard.mediaplayer;

import com.ss.ttvideoengine.SARChangeListener;
import com.ss.ttvideoengine.VideoEngineListener;

/**
 * The engine's playback events and its sample aspect ratio changes, in one listener.
 */
public interface EngineListener extends VideoEngineListener, SARChangeListener {
}
