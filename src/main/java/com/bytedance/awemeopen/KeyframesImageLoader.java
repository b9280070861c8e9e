package com.bytedance.awemeopen;

import android.content.Context;
import android.util.Log;
import android.util.LruCache;

import com.bytedance.awemeopen.servicesapi.thread.AoThreadService;
import com.facebook.keyframes.deserializers.KFImageDeserializer;
import com.facebook.keyframes.model.KFImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads keyframes images from assets on a background thread, with an optional in-memory LRU cache
 * keyed by file name.
 */
public class KeyframesImageLoader {

    public static final String TAG = "v";
    /**
     * The capacity is 5 * 1024 * 1024 = 5,242,880 units as counted by sizeOf, not bytes.
     */
    public LruCache<String, KFImage> cache = new LruCache<String, KFImage>(5 * 1024 * 1024) {

        @Override
        public int sizeOf(String key, KFImage value) {
            // The weight is 1 plus the sum of the canvas size, truncated to int; for example {2.5, 3.0}
            // weighs 6. A null or empty size weighs 1.
            if (value != null && value.getCanvasSize() != null && value.getCanvasSize().length > 0) {
                float size = 1;
                for (float p : value.getCanvasSize()) {
                    size += p;
                }
                Log.d(TAG, "sizeOf() called with: key = [" + key + "], value = [" + value + "]");
                return (int) size;
            }
            return 1;
        }
    };

    public static class InstanceHolder {
        public static KeyframesImageLoader instance = new KeyframesImageLoader();
    }

    /**
     * A null fileName is ignored and the callback never runs. With cacheInMem false, any cached
     * entry is evicted before reloading. A cache hit calls back synchronously on the calling
     * thread.
     */
    public void load(final Context context, final String fileName, final ImageLoadCallback2 callback, final boolean cacheInMem) {
        if (fileName == null) {
            return;
        }
        if (!cacheInMem) {
            cache.remove(fileName);
        } else {
            KFImage keyframesImage = cache.get(fileName);
            if (keyframesImage != null) {
                Log.d(TAG, "hit cache, key name is " + fileName);
                callback.onImageLoaded(keyframesImage, fileName);
                return;
            }
        }
        AoThreadService threadService = ServiceManager.InstanceHolder.instance.getService(AoThreadService.class);
        threadService.b(() -> loadFromAssets(fileName, context, cacheInMem, threadService, callback));
    }

    /**
     * A null context or a failed open or parse ends without any callback.
     */
    private void loadFromAssets(final String fileName, final Context context, final boolean cacheInMem, final AoThreadService threadService, final ImageLoadCallback2 callback) {
        InputStream stream = null;
        KFImage frameAnim;
        Log.d(TAG, "load kfimage, key name is " + fileName);
        try {
            if (context != null) {
                stream = context.getResources().getAssets().open(fileName);
                frameAnim = KFImageDeserializer.deserialize(stream);
            } else {
                frameAnim = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            frameAnim = null;
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
            }
        }
        if (frameAnim == null) {
            return;
        }
        if (cacheInMem) {
            cache.put(fileName, frameAnim);
        }
        final KFImage image = frameAnim;
        // The callback is delivered on the main thread.
        threadService.a(() -> notifyCallback(callback, image, fileName));
    }

    public static void notifyCallback(ImageLoadCallback2 kfImageCallback, KFImage image, String fileName) {
        kfImageCallback.onImageLoaded(image, fileName);
    }
}
