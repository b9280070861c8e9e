/*
 * Video controller base that supplies a null video URL; subclasses implement the reporting
 * methods.
 */
package com.bytedance.sdk.metaad.proguard.loader;

public abstract class BaseVideoController implements AdData2.VideoController {

    @Override
    public String getVideoUrl() {
        return null;
    }
}
