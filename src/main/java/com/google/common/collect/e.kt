package com.google.common.collect

import android.os.Vibrator
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The app's own file and device helpers (placed in this package by a shrinker): a holds the app's
 * Vibrator once the first caller has looked it up; m, o and l copy, zip and delete the files of a
 * database backup.
 */
object e {
    @JvmField
    var a: Vibrator? = null

    /** Copies the file at [from] into the folder [toDir] under [name]; false when it fails. */
    @JvmStatic
    fun m(from: String, toDir: String, name: String): Boolean = try {
        File(from).copyTo(File(toDir, name), overwrite = true)
        true
    } catch (ex: Exception) {
        false
    }

    /** Zips the files of the folder [dir] into [zip]. */
    @JvmStatic
    fun o(dir: String, zip: String) {
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            File(dir).listFiles()?.filter { it.isFile }?.forEach { file ->
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
    }

    /** Deletes the folder [dir] with everything in it. */
    @JvmStatic
    fun l(dir: String) {
        File(dir).deleteRecursively()
    }
}
