package com.bytedance.awemeopen.apps.framework.base.view.seekbar

/**
 * The state of the feed's video seek bar and the actions that move it; CustomizedUISeekBar maps
 * each action to the next state by the ordinals declared here and calls onStateChange when the
 * state changes. It starts in INIT, before the first video is bound.
 */
class SeekBarState(val onStateChange: (State, Action) -> Unit) {

    var state: State = State.INIT
    var previousState: State = State.INIT

    enum class State {
        INIT,
        FROZEN,
        DEFAULT,
        ACTIVE,
        DRAGGING
    }

    enum class Action {
        /** DEFAULT to ACTIVE at once. */
        ACTIVATE,
        /** ACTIVE to DEFAULT at once. */
        DEACTIVATE,
        DRAG,
        RELEASE,
        /** ACTIVE back to DEFAULT, animated, after a while without touches. */
        TIMEOUT,
        FREEZE,
        UNFREEZE,
        VIDEO_CHANGE,
        GLOBAL_WIDGET_INVISIBLE,
        GLOBAL_WIDGET_VISIBLE
    }
}
