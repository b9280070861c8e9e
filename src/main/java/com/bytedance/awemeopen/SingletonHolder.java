/*
 * Holds one process-wide nullable PlaybackStats in a static field that starts null, next to a
 * singleton instance.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SingletonHolder {
    @NonNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    @Nullable
    public static PlaybackStats currentHolder;
}
