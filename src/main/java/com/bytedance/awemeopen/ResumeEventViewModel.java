package com.bytedance.awemeopen;

/**
 * Observable stream of resume events (they carry no value).
 */
public final class ResumeEventViewModel extends ElementPresenter {

    public final ObservableData<kotlin.Unit> events = new ObservableData<>();

    public ResumeEventViewModel() {
    }
}
