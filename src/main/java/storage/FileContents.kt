package storage

import java.io.File

object FileContents {
    /**
     * The whole text of the file, or null when it does not exist.
     */
    @JvmStatic
    fun read(file: File): String? = if (file.exists()) file.readText() else null
}
