/*
 * Element model exposing three observable values, two booleans and a list of strings, for
 * observers to watch and update.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

import java.util.List;

public final class LoginViewModel extends ElementModel {
    @NonNull
    public final ObservableData<Boolean> flagLiveData = new ObservableData<>();
    @NonNull
    public final ObservableData<Boolean> resultLiveData = new ObservableData<>();
    @NonNull
    public final ObservableData<List<String>> listLiveData = new ObservableData<>();
}
