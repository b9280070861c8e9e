package com.bytedance.sdk.metaad.utils;

import com.bytedance.sdk.metaad.proguard.storage.KvStoreFactory;

/**
 * The difference between the server's clock and this device's, in milliseconds, as the last
 * server reply gave it; kept in the time-difference store.
 */
public final class TimeOffsetManager {
    private static final TimeOffsetManager INSTANCE = new TimeOffsetManager();

    private TimeOffsetManager() {
    }

    public static TimeOffsetManager getInstance() {
        return INSTANCE;
    }

    public void setOffset(long offset) {
        KvStoreFactory.timeDiffStore().putLong("time_offset", offset);
    }
}
