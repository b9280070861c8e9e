/*
 * Presenter holding one observable of Unit, so only the fact that a value is posted carries
 * meaning.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

import kotlin.Unit;

public final class ProfileViewModel extends ElementPresenter {
    @NonNull
    public final ObservableData<Unit> profileLiveData = new ObservableData<>();

    public ProfileViewModel() {

    }
}
