/*
 * Container view that fans out each player lifecycle call, progress update, error, resize, time
 * and event to every entry in its listener list. Each method iterates in insertion order and skips
 * null entries, so one null listener does not stop delivery to the rest.
 */
package com.bytedance.sdk.metaad.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.metaad.proguard.handler.MessageData;
import com.bytedance.sdk.metaad.proguard.handler.MessageHandler;

import java.util.LinkedList;
import java.util.List;

/**
 * 播放器容器到视图
 *
 */

public class PlayerView extends FrameLayout implements PlayerEventListener {

    /**
     * LinkedList iteration is insertion-ordered; changing the list while a forward loop runs would
     * throw ConcurrentModificationException.
     */
    private List<PlayerEventListener> listeners = new LinkedList<>();

    /**
     * initView is public and overridable, so a subclass override runs before the subclass's own
     * fields are initialized.
     */
    public PlayerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {

    }

    @Override
    public void resume() {
        // Guards both the list and each element against null before calling resume.
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.resume();
                }
            }
        }
    }

    @Override
    public void pause() {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.pause();
                }
            }
        }
    }

    /**
     * Returns the container itself, so callers attach this FrameLayout directly as the player's
     * view.
     */
    public View getView() {
        return this;
    }

    /**
     * 绑定相应的数据
     */
    public void bindData(@NonNull PlayerParams params, @NonNull MessageHandler messageHandler) {

    }

    /**
     * The same MessageData instance reaches every listener, so a listener that mutates it affects
     * later listeners.
     */
    @Override
    public void dispatchEvent(MessageData messageData) {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.dispatchEvent(messageData);
                }
            }
        }
    }

    @Override
    public void notifyProgress(int percent, int bufferPercent) {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.notifyProgress(percent, bufferPercent);
                }
            }
        }
    }

    /**
     * Error code, message and throwable are forwarded unchanged; the throwable may be null.
     */
    @Override
    public void notifyError(int what, String info, Throwable throwable) {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.notifyError(what, info, throwable);
                }
            }
        }
    }

    @Override
    public void notifyReady() {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.notifyReady();
                }
            }
        }
    }

    /**
     * Forwards the reported width and height as given.
     */
    @Override
    public void notifyResize(int width, int height) {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.notifyResize(width, height);
                }
            }
        }
    }

    @Override
    public void notifyTime(long time) {
        if (listeners != null) {
            for (PlayerEventListener listener : listeners) {
                if (listener != null) {
                    listener.notifyTime(time);
                }
            }
        }
    }
}
