/*
 * Labels where a network request comes from with a lowercase string; from returns the constant
 * whose label matches case-insensitively, so "Upload" gives upload, "unknown" gives default_, and
 * anything else gives null.
 */
package com.bytedance.awemeopen.infra.base.net

import androidx.annotation.Keep

@Keep
enum class AoFromSource(val from: String) {
    default_("unknown"),

    upload("upload"),
    download("download"),
    settings("settings"),
    event("event"),
    test("test");

    @Keep
    companion object {
        @JvmStatic
        fun from(name: String): AoFromSource? {
            values().forEach {
                if (it.from.equals(name, true)) {
                    return it
                }
            }
            return null
        }
    }
}
