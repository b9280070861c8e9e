package com.bytedance.awemeopen;

/**
 * Holds two observable streams, one of booleans and one of strings.
 */
public final class FeedEventViewModel extends ElementModel {

    public final ObservableData<Boolean> booleanEvents = new ObservableData();

    public final ObservableData<String> stringEvents = new ObservableData();

    public FeedEventViewModel() {
    }
}
