package com.bytedance.awemeopen;

/**
 * Observable stream of AwemeData play events.
 */
public final class PlayEventViewModel extends ElementPresenter {

    public final ObservableData<EventNames.AwemeData> events = new ObservableData();

    public PlayEventViewModel() {
    }
}
