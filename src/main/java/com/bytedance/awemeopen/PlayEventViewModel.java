package com.bytedance.awemeopen;

/**
 * Observable stream of play events (they carry no value).
 */
public final class PlayEventViewModel extends ElementPresenter {

    public final ObservableData<kotlin.Unit> events = new ObservableData<>();

    public PlayEventViewModel() {
    }
}
