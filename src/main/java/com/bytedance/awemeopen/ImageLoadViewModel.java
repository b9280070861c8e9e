package com.bytedance.awemeopen;

import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions;

import kotlin.Pair;

/**
 * Holds an observable stream of image URL pairs and one of image load options.
 */
public final class ImageLoadViewModel extends ElementModel {

    public final ObservableData<Pair<String, String>> imageUrlPairs = new ObservableData();

    public final ObservableData<AoLoadImageOptions> imageOptions = new ObservableData();

    public ImageLoadViewModel() {
    }
}
