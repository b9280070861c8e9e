package com.bytedance.awemeopen.bizmodels.ad

/**
 * What a feed ad's player reports: playback start, stop, resume, pause, completion, restart, a
 * request to move on to the next item, or anything else.
 */
enum class AdEvent {
    EVENT_ON_PLAY_START,
    EVENT_ON_PLAY_STOP,
    EVENT_ON_PLAY_RESUME,
    EVENT_ON_PLAY_PAUSE,
    EVENT_ON_PLAY_COMPLETE,
    EVENT_ON_PLAY_RESTART,
    EVENT_CALL_PLAY_NEXT,
    EVENT_UNKNOWN,
}
