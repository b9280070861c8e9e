package com.google.common.collect

import java.io.Closeable
import java.io.IOException

/**
 * Closes a reader or stream quietly: null is skipped and an error on close is dropped.
 */
object j {
    @JvmStatic
    fun a(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }
}
