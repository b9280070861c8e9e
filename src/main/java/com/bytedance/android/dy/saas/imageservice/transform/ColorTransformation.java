/*
 * Glide transformation that returns an ARGB_8888 bitmap as an immutable copy and a bitmap in any
 * other config, RGB_565 included, unchanged. It holds no state, so all instances are equal, share
 * one constant hash and have a disk cache key made of the ID bytes alone.
 */
package com.bytedance.android.dy.saas.imageservice.transform;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ColorTransformation extends BitmapTransformation {

    private static final String ID = "com.bytedance.awemeopen.infra.plugs.glide.transform.ColorTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.defaultCharset());

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config bitmapConfig = toTransform.getConfig();
        if (bitmapConfig == Bitmap.Config.RGB_565) {
            return toTransform;
        } else if (bitmapConfig == Bitmap.Config.ARGB_8888) {
            // copy with isMutable false makes a new immutable ARGB_8888 bitmap and leaves the
            // source as it was.
            return toTransform.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            return toTransform;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Having no fields, any two instances count as equal, matching the shared constant hash.
        return o instanceof ColorTransformation;
    }

    @Override
    public int hashCode() {
        return -841312019;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

}
