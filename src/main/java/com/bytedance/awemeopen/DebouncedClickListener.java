/*
 * Drops repeat clicks during a cooldown: a click clears enabled, posts resetRunnable on the view
 * to restore it after delayMillis, then runs onDebouncedClick.
 */
package com.bytedance.awemeopen;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public boolean enabled = true; // 初始状态为可用
    public final long delayMillis; // 冷却时间
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            enabled = true; // 重置状态
        }
    };

    public DebouncedClickListener() {
        this(500); // 默认 500 毫秒
    }

    public DebouncedClickListener(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View v) {
        if (enabled) {
            enabled = false; // 禁用点击
            // With the default 500 ms, clicks at 0 and 300 ms give one callback; a click at 600 ms
            // gives another.
            v.postDelayed(resetRunnable, delayMillis); // 延迟重置状态
            onDebouncedClick(v); // 执行点击事件
        }
    }

    public abstract void onDebouncedClick(View v);
}
