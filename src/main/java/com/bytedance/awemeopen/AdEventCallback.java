package com.bytedance.awemeopen;

import java.util.Map;

/**
 * What an ad's player view tells the feed: a named event ("on_play_start", "call_play_next", ...)
 * with its params.
 */
public interface AdEventCallback {
    void onEvent(String event, Map<String, Object> params);
}
