/*
 * Names the network library behind a request; from maps "ttnet" or "host", in any case, to HOST
 * and every other string to OK.
 */
package com.bytedance.awemeopen.infra.base.net

import androidx.annotation.Keep

@Keep
enum class AoRequestType (val value: String) {

    OK("okhttp"),
    HOST("host");

    companion object {
        @JvmStatic
        fun from(type: String): AoRequestType {
            return if (type.equals("ttnet", ignoreCase = true) || type.equals(
                    "host",
                    ignoreCase = true
                )
            ) HOST else OK
        }
    }
}
