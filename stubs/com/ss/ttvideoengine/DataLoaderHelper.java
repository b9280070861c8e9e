// Stands in for the video engine's media data loader (com.ss.ttvideoengine, not served): only the
// progress records its listener names.
package com.ss.ttvideoengine;

public class DataLoaderHelper {
    public static class DataLoaderTaskProgressInfo {
    }

    public static class DataLoaderTaskLoadProgress {
    }
}
