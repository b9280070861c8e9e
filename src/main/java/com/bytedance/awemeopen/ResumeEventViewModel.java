package com.bytedance.awemeopen;

/**
 * Observable stream of AwemeData resume events.
 */
public final class ResumeEventViewModel extends ElementPresenter {

    public final ObservableData<EventNames.AwemeData> events = new ObservableData();

    public ResumeEventViewModel() {
    }
}
