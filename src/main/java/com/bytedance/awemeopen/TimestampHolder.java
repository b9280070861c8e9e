package com.bytedance.awemeopen;

/**
 * Mutable holder for one millisecond time value, with no synchronization.
 */
public final class TimestampHolder {

    public long timeMillis;
}
