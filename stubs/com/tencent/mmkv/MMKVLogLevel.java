// Stand-in for MMKV's log level enum (com.tencent:mmkv, whose native library does not load on the
// JVM). The stand-in store keeps no log, so the level is only taken.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
