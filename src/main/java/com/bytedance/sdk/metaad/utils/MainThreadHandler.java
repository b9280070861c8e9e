package com.bytedance.sdk.metaad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler on the given looper that passes each message to its owner. The owner is held weakly,
 * so a pending message does not keep a released view or player alive.
 */
public class MainThreadHandler extends Handler {

    public interface Callback2 {
        void handleMessage(Message msg);
    }

    private final WeakReference<Callback2> callback;

    public MainThreadHandler(Looper looper, Callback2 callback) {
        super(looper);
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback2 owner = callback.get();
        if (owner != null) {
            owner.handleMessage(msg);
        }
    }
}
