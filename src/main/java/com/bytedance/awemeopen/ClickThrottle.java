/*
 * Reports whether a call comes less than 1000 ms after the stored lastClickTime.
 */
package com.bytedance.awemeopen;

// 点击节流
public final class ClickThrottle {

    public int clickCount;
    public long lastClickTime = -1L;

    /**
     * The stored time is refreshed only when the call counts as rapid; with the initial value of
     * -1, the first call returns false.
     */
    public final boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean rapid = currentTime - lastClickTime < 1000L;
        if (rapid) {
            lastClickTime = currentTime;
        }
        return rapid;
    }

    public ClickThrottle() {
    }
}
