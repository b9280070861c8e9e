/*
 * Loads keyframes animations from app assets and keeps them in one process-wide LRU cache. load
 * serves a cache hit at once on the caller's thread. On a miss, or when useCache is false, it
 * submits a KeyframesLoadTask to the pool. That task calls loadKeyframes, stores the result when
 * useCache is set, and posts the callback to the main thread. Every caller shares the single
 * instance, so an asset loaded with caching is reused by later loads of the same name.
 */
package com.bytedance.sdk.metaad.utils.view.digg;

import android.content.Context;
import android.util.Log;
import android.util.LruCache;

import com.bytedance.sdk.metaad.proguard.executor.ThreadPoolManager;
import com.facebook.keyframes.model.KFImage;

import java.io.IOException;
import java.io.InputStream;

import com.facebook.keyframes.deserializers.KFImageDeserializer;

/**
 * Cache for keyframes images (common lifetime of an app).
 */
public class KeyframesCache {
    static final String logTag = "a";

    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * once, with thread safety, on the first getInstance call.
     */
    public static class InstanceHolder {
        private static KeyframesCache instance = new KeyframesCache();

        public static KeyframesCache getInstance() {
            return instance;
        }
    }

    public static KeyframesCache getInstance() {
        return InstanceHolder.getInstance();
    }

    private KeyframesCache() {
    }

    /**
     * The limit of 5 * 1024 * 1024 = 5,242,880 is counted in sizeOf units, not bytes; with entries
     * of weight 6 that is about 873,813 entries before eviction starts.
     */
    LruCache<String, KFImage> cache = new LruCache<String, KFImage>(1024 * 1024 * 5) {
        @Override
        public int sizeOf(String key, KFImage value) {
            // An entry weighs 1 plus the sum of its canvas size. For {2.0, 3.5} that is 6.5,
            // truncated to 6. A null or empty size weighs 1.
            if (value != null && value.getCanvasSize() != null && value.getCanvasSize().length > 0) {
                float size = 1.0f;
                float[] scales = value.getCanvasSize();
                for (float scale : scales) {
                    size += scale;
                }
                Log.d(logTag, "sizeOf() called with: key = [" + key + "], value = [" + value + "]");
                return (int) size;
            }
            return 1;
        }
    };

    public void load(final Context context, final String assetName, final KeyframesCallback callback) {
        load(context, assetName, callback, true);
    }

    public void load(final Context context, final String assetName, final KeyframesCallback callback, final boolean useCache) {
        // A null name returns without ever calling the callback.
        if (assetName == null) {
            return;
        }

        // Evicting first means a later cached load of this name also reads from assets, and the
        // task below will not store what it reads.
        if (!useCache) {
            cache.remove(assetName);
        } else {
            final KFImage hKeyframes = cache.get(assetName);
            if (hKeyframes != null) {
                Log.d(logTag, "hit cache, key name is " + assetName);
                // Keyframes is in cache, deliver immediately.
                callback.onKeyframesLoaded(hKeyframes, assetName);

                return;
            }
        }
        // If loading fails the task returns early, so on a miss the callback may never be called.
        ThreadPoolManager.getInstance().submitPrimary(new KeyframesLoadTask(this, assetName, context, useCache, callback));
    }

    KFImage loadKeyframes(Context context, String key) {
        return readKeyframesFromAssets(context, key);
    }

    /**
     * The asset name is used as the path under assets. The stream is closed in finally whether
     * deserialization succeeds or not, and an IOException yields null.
     */
    private static KFImage readKeyframesFromAssets(Context context, String key) {
        if (context == null) {
            return null;
        }
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(key);
            return KFImageDeserializer.deserialize(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
