package com.bytedance.awemeopen.infra.base.player

/**
 * Where the SDK's player is: started (playing), paused, stopped, reset (nothing prepared) or
 * released.
 */
enum class PlayState {
    STATE_START,
    STATE_PAUSE,
    STATE_STOP,
    STATE_RESET,
    STATE_RELEASE,
}
