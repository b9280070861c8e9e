package com.bytedance.awemeopen

public class VideoUrlInfo(
    public val vid: String,
    public val urls: List<String>?,
    public val codec: String,
    public val expireTime: Long
) {

    /**
     * Returns the first url before [expireTime] (in seconds) and the last one afterwards.
     */
    public fun getPlayUrl(): String {
        // Null or empty urls return an empty string.
        if (urls.isNullOrEmpty()) {
            return ""
        }
        // expireTime is in seconds, so the millisecond clock is divided by 1000; with one url both
        // branches return it.
        return if (System.currentTimeMillis() / 1000 < this.expireTime) {
            urls[0]
        } else {
            urls.lastOrNull() ?: ""
        }
    }
}
