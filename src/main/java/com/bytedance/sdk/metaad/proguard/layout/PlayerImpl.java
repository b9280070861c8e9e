/*
 * A TextureView that acts as the render surface for a BasePlayer. When its SurfaceTexture becomes
 * available it wraps it in a Surface and gives that to the controller, whichever of setController
 * and the texture callback happens first. Video sizes passed to setSize go into MeasureHelper,
 * which then decides both the view's layout params and its measured size.
 */
package com.bytedance.sdk.metaad.proguard.layout;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.bytedance.sdk.metaad.player.VideoPlayer;
import com.bytedance.sdk.metaad.proguard.mediaplayer.BasePlayer;

/**
 * A TextureView that hands its surface to the player controller and sizes itself to the video
 * through MeasureHelper.
 */
public class PlayerImpl extends TextureView implements VideoPlayer, TextureView.SurfaceTextureListener {

    private final MeasureHelper measureHelper = new MeasureHelper();
    private BasePlayer controller;
    private Surface surface;

    public PlayerImpl(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setController(BasePlayer controller) {
        this.controller = controller;
        // The surface may already exist when the controller arrives; without this step, a
        // controller set after the texture was ready would never get a surface.
        if (controller != null && surface != null) {
            controller.setSurface(surface);
        }
    }

    @Override
    public void setSize(int width, int height) {
        measureHelper.setVideoSize(width, height);
        if (getLayoutParams() != null) {
            setLayoutParams(measureHelper.adjustGravity(getLayoutParams()));
        }
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
        if (controller != null) {
            controller.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureHelper returns a two-element array of width and height, which is used in place of
        // the parent's measure specs.
        int[] size = measureHelper.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Kept in a field so that a controller set later can still be given it.
        surface = new Surface(texture);
        if (controller != null) {
            controller.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (controller != null) {
            // The controller is detached first, so it no longer holds the surface when that
            // surface is released just below.
            controller.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
