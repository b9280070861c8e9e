/*
 * Model exposing three observables: whether playing, a Long duration, and whether muted.
 */
package com.bytedance.awemeopen;

public final class PlayerStateViewModel extends ElementModel {
    public final ObservableData<Boolean> isPlayingData = new ObservableData<>();
    public final ObservableData<Long> durationData = new ObservableData<>();
    public final ObservableData<Boolean> isMutedData = new ObservableData<>();
}
