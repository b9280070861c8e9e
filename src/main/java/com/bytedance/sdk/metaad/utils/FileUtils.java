package com.bytedance.sdk.metaad.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders the SDK keeps its files in.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The HTTP cache folder in the app's cache dir, made if missing. */
    public static File getHttpCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "metaad_http_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
