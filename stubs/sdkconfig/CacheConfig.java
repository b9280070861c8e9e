// Stands in for the video SDK's cache config (not served, under the package name the code gives
// it): a cache directory (default: the app's cache dir) and its size limit in bytes.
package sdkconfig;

import android.content.Context;

import java.io.File;

public class CacheConfig {
    public final String cacheDir;
    public final int maxSize;

    CacheConfig(Builder builder) {
        cacheDir = builder.cacheDir;
        maxSize = builder.maxSize;
    }

    public static class Builder {
        public String cacheDir;
        public int maxSize = 100 * 1024 * 1024;

        public Builder(Context context) {
            cacheDir = new File(context.getCacheDir(), "TTVideoCache").getAbsolutePath();
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }
}
