/*
 * Model exposing a single observable string holding a title.
 */
package com.bytedance.awemeopen;

public final class TitleViewModel extends ElementModel {
    public final ObservableData<String> titleData = new ObservableData<>();
}
