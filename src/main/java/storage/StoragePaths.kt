package storage

import android.content.Context
import java.io.File

object StoragePaths {
    /**
     * The app's private files directory, under which the monitor keeps its files.
     */
    @JvmStatic
    fun getRootDir(context: Context): File = context.filesDir
}
