package com.bytedance.awemeopen.infra.util

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

/**
 * File and stream helpers of the SDK.
 */
object IOUtils {

    @JvmStatic
    fun readBytes(path: String): ByteArray = File(path).readBytes()

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    @JvmStatic
    fun fromInputStream(input: InputStream): String = input.use { it.readBytes().toString(Charsets.UTF_8) }

    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    /**
     * Deletes a file, or a directory with everything under it.
     */
    @JvmStatic
    fun delete(file: File?) {
        file?.deleteRecursively()
    }

    /**
     * Lower-case hex MD5 of the file's bytes, or null when it cannot be read.
     */
    @JvmStatic
    fun calculateMD5(file: File): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Copies src to dest, replacing dest when overwrite is set. 0 when the copy is complete, -1
     * when dest exists and may not be replaced, -2 when the copy failed.
     */
    @JvmStatic
    fun copyFile(src: File, dest: File, overwrite: Boolean): Int {
        if (dest.exists() && !overwrite) return -1
        return try {
            src.copyTo(dest, overwrite)
            if (dest.length() == src.length()) 0 else -2
        } catch (e: Exception) {
            -2
        }
    }
}
