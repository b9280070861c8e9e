// Stands in for the video engine's network watcher (com.ss.ttvideoengine, not served): keeps its
// settings (sample count, interval); the stand-in measures nothing.
package com.ss.ttvideoengine;

import java.util.HashMap;
import java.util.Map;

public class TTNetWorkListener {
    private static final TTNetWorkListener instance = new TTNetWorkListener();
    private final Map<Integer, Integer> settings = new HashMap<>();

    public static TTNetWorkListener getInstance() {
        return instance;
    }

    public void setIntValue(int key, int value) {
        settings.put(key, value);
    }
}
