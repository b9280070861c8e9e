/*
 * Delivers main-looper messages to a single listener. The constructor builds a MainThreadHandler
 * on the main looper with this object as its callback. handleMessage hands msg.obj to the listener
 * only when what is 111 and obj is a MessageData.
 */
package com.bytedance.sdk.metaad.proguard.handler;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.metaad.utils.MainThreadHandler;

public final class MessageHandler implements MainThreadHandler.Callback2 {

    private MessageListener listener;

    private MessageHandler() {
        new MainThreadHandler(Looper.getMainLooper(), this);
    }

    public static MessageHandler create() {
        return new MessageHandler();
    }

    public void setListener(@NonNull MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive before setListener are dropped, not kept for later.
        if (listener == null) {
            return;
        }
        if (msg.what == 111) {
            if (msg.obj instanceof MessageData) {
                MessageData data = (MessageData) msg.obj;
                listener.onMessage(data);
            }
        }
    }

    public interface MessageListener {
        void onMessage(MessageData data);
    }
}
