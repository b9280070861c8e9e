// Stands in for AndroidVideoCache's StorageUtils (com.danikula:videocache, not served): the
// cache directory ("video-cache" in the external cache dir when mounted, else the app's cache
// dir) and a file delete that counts a missing file as deleted.
package com.danikula.videocache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getIndividualCacheDirectory(Context context) {
        File root = "mounted".equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return new File(root != null ? root : context.getCacheDir(), "video-cache");
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
