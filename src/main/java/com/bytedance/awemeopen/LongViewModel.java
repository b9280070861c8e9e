package com.bytedance.awemeopen;

/**
 * Holds a single observable stream of Long values.
 */
public final class LongViewModel extends ElementModel {

    public final ObservableData<Long> longEvents = new ObservableData();

    public LongViewModel() {
    }
}
