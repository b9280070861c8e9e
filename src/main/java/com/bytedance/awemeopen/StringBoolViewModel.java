/*
 * Model exposing one observable string and one observable boolean.
 */
package com.bytedance.awemeopen;

public final class StringBoolViewModel extends ElementModel {
    public final ObservableData<String> stringData = new ObservableData<>();
    public final ObservableData<Boolean> booleanData = new ObservableData<>();
}
