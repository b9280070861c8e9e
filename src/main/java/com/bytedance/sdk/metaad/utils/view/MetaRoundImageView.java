/*
 * ImageView that clips its drawing to a circle or a rounded rectangle and, for the rounded
 * rectangle, strokes a border along the same outline. Styling is read once from XML attributes in
 * initAttributes and can be changed later through setters, each of which invalidates the view.
 * Corner radii live in two eight-float arrays rebuilt by updateRadii, where a positive uniform
 * radius takes precedence over the four per-corner radii.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.utils.DimensionUtils;

import java.util.Arrays;

/**
 * 圆形图
 */
@SuppressLint("AppCompatCustomView")
public class MetaRoundImageView extends ImageView {

    private int borderColor;
    private int borderWidth;
    private int cornerRadius;
    private int cornerTopLeftRadius;
    private int cornerTopRightRadius;
    private int cornerBottomLeftRadius;
    private int cornerBottomRightRadius;
    private Path clipPath;
    private Path borderPath;
    private float[] clipRadii;
    private float[] borderRadii;
    private Paint coverPaint;
    private Paint borderPaint;
    /**
     * -1 draws the image unclipped, 0 clips to a circle, and 1 clips to a rounded rectangle with a
     * border; any other value behaves like -1.
     */
    private int shape = -1;
    private int coverColor;

    public MetaRoundImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public MetaRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MetaRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * If reading the attributes throws, fields not yet read keep their defaults (shape -1, the
     * rest 0), and the paints, paths and radii below are still built.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MetaAdRoundImageView);
            shape = typedArray.getInt(R.styleable.MetaAdRoundImageView_metaad_shape, shape);
            coverColor = typedArray.getColor(R.styleable.MetaAdRoundImageView_metaad_cover_color, Color.TRANSPARENT);
            borderColor = typedArray.getColor(R.styleable.MetaAdRoundImageView_metaad_border_color, 0xFFF2F2F2);
            // When these attributes are absent, the border defaults to 0.5 dp and every corner
            // radius to zero.
            borderWidth = typedArray.getDimensionPixelOffset(R.styleable.MetaAdRoundImageView_metaad_border_width, DimensionUtils.dpToPx(0.5F));
            cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.MetaAdRoundImageView_metaad_corner_radius, DimensionUtils.dpToPx(0.0F));
            cornerTopLeftRadius = typedArray.getDimensionPixelSize(R.styleable.MetaAdRoundImageView_metaad_corner_top_left_radius, DimensionUtils.dpToPx(0.0F));
            cornerTopRightRadius = typedArray.getDimensionPixelSize(R.styleable.MetaAdRoundImageView_metaad_corner_top_right_radius, DimensionUtils.dpToPx(0.0F));
            cornerBottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.MetaAdRoundImageView_metaad_corner_bottom_left_radius, DimensionUtils.dpToPx(0.0F));
            cornerBottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.MetaAdRoundImageView_metaad_corner_bottom_right_radius, DimensionUtils.dpToPx(0.0F));
        } catch (Throwable ignored) {
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // Each array holds an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, the layout Path.addRoundRect reads.
        clipRadii = new float[8];
        borderRadii = new float[8];
        coverPaint = new Paint();
        borderPaint = new Paint();
        coverPaint.setColor(coverColor);
        coverPaint.setAntiAlias(true);
        clipPath = new Path();
        borderPath = new Path();
        updateRadii();
    }

    /**
     * Clips to a centered circle whose diameter is the shorter side: a 200 x 100 view clips to
     * radius 50 at (100, 50).
     */
    private void clipCircle(Canvas canvas) {
        int radius = Math.min(getWidth(), getHeight()) / 2;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2, getHeight() / 2, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    private void clipRoundRect(Canvas canvas) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rectF, clipRadii, Path.Direction.CW);
        canvas.clipPath(clipPath);
    }

    /**
     * The stroke is centred on the view's edge, and the canvas is already clipped to the same
     * outline, so only the inner half of borderWidth shows.
     */
    private void drawBorder(Canvas canvas) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        if (borderWidth <= 0) {
            return;
        }
        configureBorderPaint(borderWidth, borderColor);
        borderPath.reset();
        borderPath.addRoundRect(rectF, borderRadii, Path.Direction.CCW);
        canvas.drawPath(borderPath, borderPaint);
    }

    /**
     * The clip is set before super.onDraw so the image is cut to the shape, and the border is
     * drawn afterwards on top of the image.
     */
    @Override
    public void onDraw(Canvas canvas) {
        switch (shape) {
            case 0:
                clipCircle(canvas);
                break;
            case 1:
                clipRoundRect(canvas);
                break;
        }
        super.onDraw(canvas);
        if (shape == 1) {
            drawBorder(canvas);
        }
    }

    /**
     * The border setters take a color and a width in pixels, and the border paint is rebuilt from
     * them on every draw.
     */
    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }

    /**
     * Corner setters take dp and convert to pixels; per-corner setters zero the uniform radius so
     * that their own values take effect.
     */
    public void setCornerBottomLeftRadius(int dp) {
        this.cornerBottomLeftRadius = DimensionUtils.dpToPx(dp);
        updateCorners(true);
    }

    public void setCornerBottomRightRadius(int dp) {
        this.cornerBottomRightRadius = DimensionUtils.dpToPx(dp);
        updateCorners(true);
    }


    /**
     * A positive uniform radius overrides the per-corner values but keeps them, so
     * setCornerRadius(0) falls back to them.
     */
    public void setCornerRadius(int dp) {
        this.cornerRadius = DimensionUtils.dpToPx(dp);
        updateCorners(false);
    }

    public void setCornerTopLeftRadius(int dp) {
        this.cornerTopLeftRadius = DimensionUtils.dpToPx(dp);
        updateCorners(true);
    }

    public void setCornerTopRightRadius(int dp) {
        this.cornerTopRightRadius = DimensionUtils.dpToPx(dp);
        updateCorners(true);
    }

    public void setCoverColor(int color) {
        this.coverColor = color;
        this.coverPaint.setColor(color);
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /**
     * The paint is reset first so no earlier paint state carries over into the stroke.
     */
    private void configureBorderPaint(int strokeWidth, int strokeColor) {
        borderPaint.reset();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(strokeColor);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void updateRadii() {
        // Example: a cornerRadius of 8 fills all eight entries with 8; otherwise a top-left radius
        // of 12 sets entries 0 and 1 to 12.
        if (cornerRadius > 0) {
            Arrays.fill(clipRadii, cornerRadius);
            Arrays.fill(borderRadii, cornerRadius);
        } else {
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;

            clipRadii[0] = clipRadii[1] = cornerTopLeftRadius;
            clipRadii[2] = clipRadii[3] = cornerTopRightRadius;
            clipRadii[4] = clipRadii[5] = cornerBottomRightRadius;
            clipRadii[6] = clipRadii[7] = cornerBottomLeftRadius;
        }
    }

    private void updateCorners(boolean resetCornerRadius) {
        if (resetCornerRadius) {
            cornerRadius = 0;
        }
        updateRadii();
        invalidate();
    }
}
