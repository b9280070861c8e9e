/*
 * Element model exposing a single observable string.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

public final class StringViewModel extends ElementModel {
    @NonNull
    public final ObservableData<String> stringLiveData = new ObservableData<>();
}
