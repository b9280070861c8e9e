package com.bytedance.sdk.metaad.player;

/**
 * Notifications about playback: the engine's events (prepared, first frame, info, progress,
 * size, completion, errors) and the ones a player container passes on to its layers (play, pause,
 * resume, ready, resize, progress, time). Each receiver overrides the ones it reacts to.
 */
public interface PlayerCallback {

    default void onPrepared() {
    }

    default void onRenderStart() {
    }

    default void onInfo(int what, int extra) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onProgress(long current) {
    }

    default void onCompletion() {
    }

    default void onError(int code, String message, Throwable throwable) {
    }

    default void onPlay() {
    }

    default void onPause() {
    }

    default void onComplete() {
    }

    default void onProgressUpdate(int position, int duration) {
    }

    default void resume() {
    }

    default void pause() {
    }

    default void notifyReady() {
    }

    default void notifyProgress(int percent, int bufferPercent) {
    }

    default void notifyError(int what, String info, Throwable throwable) {
    }

    default void notifyResize(int width, int height) {
    }

    default void notifyTime(long time) {
    }
}
