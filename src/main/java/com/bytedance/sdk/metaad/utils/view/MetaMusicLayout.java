/*
 * Inflates a music disc layout and spins its box view one full turn every 4 seconds at constant
 * speed, repeating forever. play starts or resumes the spin, pause holds the current angle, and
 * the icon view is exposed so callers can load an image into it.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.awemeopen.R;

/**
 * 底部音乐唱片：播放时转动，暂停时停在当前角度
 */
public class MetaMusicLayout extends FrameLayout {
    private final ImageView iconView;
    private final ObjectAnimator rotation;

    public MetaMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.meta_view_music_layout, this);
        iconView = findViewById(R.id.meta_view_music_layout_icon);
        // The animator turns the box view, not the icon, so everything inside the box turns with
        // it.
        rotation = ObjectAnimator.ofFloat(findViewById(R.id.meta_view_music_layout_box), "rotation", 0f, 360f);
        rotation.setDuration(4000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void play() {
        // A paused animator is resumed so the disc continues from its angle; start runs only if
        // the animator has never started, so calling play during a spin does nothing.
        if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    public void pause() {
        rotation.pause();
    }
}
