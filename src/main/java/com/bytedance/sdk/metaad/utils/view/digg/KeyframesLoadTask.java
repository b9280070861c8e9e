/*
 * Carries one asset load from KeyframesCache.load onto a pool thread. run reads the asset through
 * the cache's loadKeyframes and writes it into the shared LruCache only when useCache is set. It
 * then hands the result to the main thread; a null result ends the task with no delivery.
 */
package com.bytedance.sdk.metaad.utils.view.digg;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.metaad.proguard.executor.PriorityTask;
import com.bytedance.sdk.metaad.proguard.executor.ThreadPoolManager;
import com.facebook.keyframes.model.KFImage;

/**
 * Loads one asset in the pool, stores it when useCache is set, and delivers it on the main
 * thread, where the callback touches views.
 */
public class KeyframesLoadTask extends PriorityTask {
    public final String key;
    public final Context context;
    public final boolean useCache;
    final KeyframesCache cache;
    final KeyframesCallback callback;

    public KeyframesLoadTask(KeyframesCache keyframeCache, String key, Context context, boolean useCache, KeyframesCallback callback) {
        super();
        this.cache = keyframeCache;
        this.key = key;
        this.context = context;
        this.useCache = useCache;
        this.callback = callback;
    }

    private static void deliverToCallback(final KeyframesCallback callback, final KFImage kfImage, final String key) {
        callback.onKeyframesLoaded(kfImage, key);
    }

    @Override
    public void run() {
        Log.d(KeyframesCache.logTag, "load kfimage, key name is " + key);
        KFImage keyframes = cache.loadKeyframes(context, key);
        // Null comes from a null context or an IOException; nothing is cached and the callback is
        // not invoked.
        if (keyframes == null) {
            return;
        }
        if (useCache) {
            cache.cache.put(key, keyframes);
        }
        // The cache put happens before this post, so with useCache set, a load of the same name
        // issued from inside the callback hits the cache.
        ThreadPoolManager.getInstance().runOnMainThread(() -> deliverToCallback(callback, keyframes, key));
    }
}
