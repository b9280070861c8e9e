/*
 * Lazily builds one video caching proxy server, keeps it in a static field and reuses it on later
 * calls. The clearing methods call getProxy first so that field is set before they look up or
 * delete cache files.
 */
package com.jallenia.callshow.util.cache;

import android.content.Context;
import android.os.Environment;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.StorageUtils;

import java.io.File;
import java.util.concurrent.Executors;

public class ProxyVideoCacheManager {
    private static HttpProxyCacheServer sharedProxy;


    private ProxyVideoCacheManager() {
    }

    /**
     * 获取缓存服务器
     *
     * @return CacheServer
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        return sharedProxy == null ? (sharedProxy = newProxy(context)) : sharedProxy;
    }

    /**
     * 新建缓存服务器
     *
     * @return CacheServer
     */
    private static HttpProxyCacheServer newProxy(Context context) {
        File cacheRoot = null;
        // Prefer external cache when mounted, otherwise fall back to internal cache
        if ("mounted".equals(Environment.getExternalStorageState())) {
            cacheRoot = context.getExternalCacheDir();
        }
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        // Last resort when both cache-dir calls return null: a path built from the package name.
        if (cacheRoot == null) {
            cacheRoot = new File("/data/data/" + context.getPackageName() + "/cache/");
        }
        File cacheDir = new File(cacheRoot, "video-cache");
        Executors.newSingleThreadExecutor();
        return new HttpProxyCacheServer.Builder(context).cacheDirectory(cacheDir).build();
    }


    /**
     * 清空指定播放地址的缓存
     *
     * @param context
     * @return deleteFile
     */
    public static boolean clearDefaultCache(Context context, String playUrl) {
        ProxyVideoCacheManager.getProxy(context);
        File file = sharedProxy.getCacheFile(playUrl);
        File indexFile = sharedProxy.getTempCacheFile(playUrl);
        // The && short-circuits, so if the cached file fails to delete, the temp file is not
        // attempted and false is returned.
        return StorageUtils.deleteFile(file.getAbsolutePath()) && StorageUtils.deleteFile(indexFile.getAbsolutePath());
    }


    /**
     * 清空缓存
     *
     * @param context
     * @return deleteFile
     */
    public static boolean clearAllCache(Context context) {
        ProxyVideoCacheManager.getProxy(context);
        boolean deleteFailed = false;
        File[] files = StorageUtils.getIndividualCacheDirectory(context).listFiles();
        // listFiles returns null when the directory is absent or unreadable, and that case counts
        // as nothing to clear.
        if (files == null)
            return true;
        for (File file : files) {
            // Directories and files that no longer exist count as success; the first file that
            // fails to delete stops the loop and leaves the remaining files in place.
            deleteFailed = !file.isDirectory() && file.exists() && !file.delete();
            if (deleteFailed) {
                return false;
            }
        }
        return true;
    }

}
