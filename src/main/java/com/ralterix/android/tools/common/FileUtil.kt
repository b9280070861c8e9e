package com.ralterix.android.tools.common

import java.io.File

/**
 * File helpers.
 */
object FileUtil {
    /** Creates the file at path with its parent directories unless it exists; true when it is a file afterwards. */
    fun createOrExistsFile(path: String): Boolean {
        val file = File(path)
        if (file.exists()) return file.isFile
        file.parentFile?.let { if (!it.exists() && !it.mkdirs()) return false }
        return try {
            file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }
}
