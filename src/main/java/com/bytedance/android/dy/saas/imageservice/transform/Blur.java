/*
 * Glide bitmap transformation that blurs a bitmap with RenderScript's intrinsic blur at a fixed
 * radius. transform takes a bitmap of the source's size and config from the pool and blurs an
 * allocation made from the source into a second allocation of the same type. It then copies the
 * result out and destroys every RenderScript object it created. equals compares radius, and
 * updateDiskCacheKey adds the radius to the ID bytes, so cached results differ per radius.
 */
package com.bytedance.android.dy.saas.imageservice.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class Blur extends BitmapTransformation {

    private static final String ID = "com.bytedance.awemeopen.infra.plugs.glide.transform.Blur";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.defaultCharset());

    private final Context mContext;
    private final int mRadius;

    public Blur(Context context, int radius) {
        // Only the application context is stored, so the transformation keeps no reference to the
        // context that was passed in.
        mContext = context.getApplicationContext();
        mRadius = radius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Blur && ((Blur) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        // Constant hash shared by every Blur; it stays consistent with equals because equal
        // instances always hash alike.
        return -454045978;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output keeps the source's width, height and
        // config.
        Bitmap outBitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), toTransform.getConfig());

        RenderScript renderScript = RenderScript.create(mContext);
        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // Create the input allocation from the bitmap and an output allocation of the same type
        Allocation allIn = Allocation.createFromBitmap(renderScript, toTransform);
        // Giving the output the input's type makes its size and element format match the source
        // bitmap for copyTo.
        Allocation allOut = Allocation.createTyped(renderScript, allIn.getType());

        // Set the radius of the blur
        blurScript.setRadius(mRadius);
        blurScript.setInput(allIn);

        blurScript.forEach(allOut);
        allOut.copyTo(outBitmap);

        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return outBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Different radii must produce different cache keys
        messageDigest.update(ByteBuffer.allocate(4).putInt(mRadius).array());
    }
}
