// Stands in for the video engine's log switch (com.ss.ttvideoengine, not served).
package com.ss.ttvideoengine.utils;

public class TTVideoEngineLog {
    public static int level;

    public static void turnOn(int on, int level) {
        TTVideoEngineLog.level = on == 0 ? 0 : level;
    }
}
