/*
 * Computes the size and gravity of a video view from the stored video dimensions and the screen
 * size. setVideoSize must be called with positive values first; until then measure returns the
 * plain View.getDefaultSize results and adjustGravity leaves FrameLayout params centered. measure
 * chooses whether to fit width or height from the video orientation and the screen height-to-width
 * ratio. adjustGravity uses the same ratio and the same full-screen check, so the view's position
 * matches the size measure picked.
 */
package com.bytedance.sdk.metaad.proguard.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.metaad.utils.AppContext;
import com.bytedance.sdk.metaad.utils.DeviceInfo;
import com.bytedance.sdk.metaad.utils.DimensionUtils;
import com.bytedance.sdk.metaad.utils.Logger;

public class MeasureHelper {
    private int videoHeight;
    private int videoWidth;

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /**
     * True for a model DeviceInfo flags or for a screen of exactly 1080 by 1920; in measure it
     * keeps the fitted height even when that is shorter than the available height.
     */
    public static boolean isFullScreenDevice() {
        return DeviceInfo.isSpecialModel() || (DimensionUtils.getScreenHeight(AppContext.getContext()) == 1920
                && DimensionUtils.getScreenWidth(AppContext.getContext()) == 1080);
    }

    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and the video size only for
        // UNSPECIFIED, so width and height usually start as the available space.
        int width = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        int screenWidth = DimensionUtils.getScreenWidth(AppContext.getContext());
        int screenHeight = DimensionUtils.getScreenHeight(AppContext.getContext());
        // Screen height over width: below 1 means a landscape screen, and 2 or more marks a tall
        // screen, e.g. 2340/1080 ≈ 2.17.
        float ratio = ((float) screenHeight) / ((float) screenWidth);

        if (this.videoWidth > 0 && this.videoHeight > 0) {
            // Landscape or square video keeps one available dimension and scales the other by the
            // video aspect, e.g. width 1080 with a 1920x1080 video gives height 1080/1920*1080 =
            // 607.
            if (this.videoWidth >= this.videoHeight) {
                Logger.debug("MeasureHelper", "videoWidth>videoHeight: " + videoWidth + "," + videoHeight);
                if (ratio < 1.0f) {
                    width = (int) (((float) height) / this.videoHeight * this.videoWidth);
                } else {
                    height = (int) (((float) width) / this.videoWidth * this.videoHeight);
                }
            } else if (ratio < 2.0f) {
                Logger.debug("MeasureHelper", "screen<2: " + screenWidth + "," + screenHeight);
                if (ratio < 1.0f) {
                    width = (int) (((float) height) / this.videoHeight * this.videoWidth);
                } else {
                    // Width drops by one pixel and the fitted height is the integer-scaled video
                    // height minus one, e.g. width 1080 becomes 1079 and a 720x1280 video gives
                    // 1280*1079/720 - 1 = 1917.
                    width--;
                    int fittedHeight = ((this.videoHeight * width) / this.videoWidth) - 1;
                    // A fitted height that fills the space, or any full-screen device, keeps the
                    // fitted height; otherwise the width grows by height/fittedHeight, e.g. height
                    // 2000 and fitted 1917 give 1079*2000/1917 = 1125.
                    if (fittedHeight >= height || isFullScreenDevice()) {
                        height = fittedHeight;
                    } else {
                        width = (width * height) / fittedHeight;
                    }
                }
            } else if (ratio >= 2.0f) {
                // Tall screen: the bar height comes off the available height first, then the same
                // fit-or-widen rule applies but without the full-screen exception.
                int barHeight = DimensionUtils.getBarHeight(AppContext.getContext());
                Logger.debug("MeasureHelper", "screen>=2: " + screenWidth + "," + screenHeight + ", bar: " + barHeight);
                height -= barHeight;
                width--;
                int fittedHeight = ((this.videoHeight * width) / this.videoWidth) - 1;
                // e.g. 1079 wide and 2260 high after the bar with a 720x1280 video: fitted 1917 is
                // below 2260, so width becomes 1079*2260/1917 = 1272.
                if (fittedHeight < height) {
                    width = (width * height) / fittedHeight;
                } else {
                    height = fittedHeight;
                }
            }
        }
        return new int[]{width, height};
    }

    /**
     * Null is returned unchanged, and only FrameLayout params are modified, in place; the same
     * object is always returned.
     */
    public ViewGroup.LayoutParams adjustGravity(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams == null) {
            return layoutParams;
        }
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            int screenWidth = DimensionUtils.getScreenWidth(AppContext.getContext());
            int screenHeight = DimensionUtils.getScreenHeight(AppContext.getContext());

            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
            frameParams.gravity = Gravity.CENTER;
            // Portrait video on a tall screen sits at the bottom, centered horizontally.
            if (((float) screenHeight) / ((float) screenWidth) >= 2.0f && this.videoWidth < this.videoHeight) {
                frameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            }
            // On a full-screen device this overrides the earlier choice: the video height scaled
            // to screen width decides, e.g. 720x1280 on 1080x1920 gives 1280*1080/720 = 1920, not
            // below 1920, so top-aligned.
            if (isFullScreenDevice() && this.videoWidth > 0 && this.videoHeight > 0) {
                if (this.videoHeight * screenWidth / this.videoWidth < screenHeight) {
                    frameParams.gravity = Gravity.CENTER;
                } else {
                    frameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
            }
        }
        return layoutParams;
    }
}
