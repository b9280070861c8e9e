/*
 * Runs one end-card countdown on a main-looper Handler that survives pause and resume. schedule
 * posts MSG_RESET for mode 1 or MSG_SCROLL_NEXT for mode 2 after the given milliseconds; pause
 * removes that message and subtracts the elapsed time from remainingTime, and resume posts it
 * again with what is left. startTime, remainingTime and pendingWhat carry this state between
 * calls, and clear, also reached through stop and release, drops it along with the listener. When
 * a message fires, handleMessage passes its code to the listener.
 */
package com.bytedance.sdk.metaad.draw;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

public class PlayTimer implements Handler.Callback{
    public static final int MSG_RESET = 20;
    public static final int MSG_SCROLL_NEXT = 21;

    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private TimeoutListener timeoutListener;



    private long startTime;
    private long remainingTime;
    /**
     * 0 means no paused message is waiting to be posted again.
     */
    private int pendingWhat = 0;

    /**
     * Any other playMode posts nothing but still stores the listener and time; schedule does not
     * remove a queued message, so callers clear first.
     */
    public void schedule(TimeoutListener listener, int playMode, int timeout) {
        this.timeoutListener = listener;
        this.startTime = SystemClock.uptimeMillis();
        this.remainingTime = timeout;
        // 模式 1：到时重置；模式 2：到时滑到下一条
        if (playMode == 1) {
            handler.sendEmptyMessageDelayed(MSG_RESET, timeout);
        } else if (playMode == 2) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, timeout);
        }
    }

    public void pause() {
        if (handler.hasMessages(MSG_RESET)) {
            handler.removeMessages(MSG_RESET);
            pendingWhat = MSG_RESET;
            long now = SystemClock.uptimeMillis();
            // Example: timeout 3000 scheduled at 10000 and paused at 11200 leaves remainingTime
            // 1800.
            remainingTime -= now - startTime;
        } else if (handler.hasMessages(MSG_SCROLL_NEXT)) {
            handler.removeMessages(MSG_SCROLL_NEXT);
            pendingWhat = MSG_SCROLL_NEXT;
            long now = SystemClock.uptimeMillis();
            remainingTime -= now-startTime;
        }
    }
    public void stop(){
        clear();
    }

    public void resume() {
        // A second resume without a pause posts nothing because pendingWhat is back to 0; a
        // negative remainder fires at once, and startTime restarts so a later pause measures from
        // here.
        startTime = SystemClock.uptimeMillis();
        long delayed = this.remainingTime;
        if (delayed < 0) delayed = 0;
        if (pendingWhat == MSG_SCROLL_NEXT) {
            handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, delayed);
        } else if (pendingWhat == MSG_RESET) {
            handler.sendEmptyMessageDelayed(MSG_RESET, delayed);
        }
        pendingWhat = 0;
    }

    public void clear() {
        pendingWhat = 0;
        this.startTime = 0;
        this.remainingTime = 0;
        // A null token removes every queued message and callback of this handler.
        handler.removeCallbacksAndMessages(null);
        timeoutListener = null;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_RESET:
                // Any other queued copy of the same code is removed before the listener runs.
                handler.removeMessages(MSG_RESET);
                if (timeoutListener != null)
                    timeoutListener.onTimeout(MSG_RESET);
                break;
            case MSG_SCROLL_NEXT:
                handler.removeMessages(MSG_SCROLL_NEXT);
                if (timeoutListener != null)
                    timeoutListener.onTimeout(MSG_SCROLL_NEXT);
                break;
        }
        return true;
    }

    public void release() {
        clear();
    }

    public interface TimeoutListener {
        void onTimeout(int what);
    }
}
