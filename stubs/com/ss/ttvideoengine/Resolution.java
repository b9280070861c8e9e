// Stands in for the video engine's resolution names (com.ss.ttvideoengine, not served).
package com.ss.ttvideoengine;

public enum Resolution {
    Standard, High, SuperHigh
}
