// Stands in for the Keyframes library's image model (com.facebook.keyframes, not served): the
// frame rate, the frame count and the canvas size of one animation; only what the code calls.
package com.facebook.keyframes.model;

public class KFImage {
    private final int frameRate;
    private final int frameCount;
    private final float[] canvasSize;

    public KFImage(int frameRate, int frameCount, float[] canvasSize) {
        this.frameRate = frameRate;
        this.frameCount = frameCount;
        this.canvasSize = canvasSize;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getFrameCount() {
        return frameCount;
    }

    /** Width and height. */
    public float[] getCanvasSize() {
        return canvasSize;
    }
}
