package com.bytedance.awemeopen;

public final class TimeRange {

    public long startTime;
    public long endTime;
}
