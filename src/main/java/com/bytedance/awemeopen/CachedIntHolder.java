/*
 * Keeps one process-wide nullable Integer in a static field that starts as null, alongside a
 * singleton instance.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CachedIntHolder {
    @Nullable
    public static Integer cachedValue;

    @NonNull
    public static final CachedIntHolder INSTANCE = new CachedIntHolder();
}
