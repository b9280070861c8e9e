package files

import java.io.File
import java.io.FileFilter

/**
 * Directory helpers: create a directory with its parents, and list a directory's entries.
 */
object FileUtils {
    /** Creates dir and its parents; true when it exists as a directory afterwards. */
    fun createDir(dir: File): Boolean = dir.isDirectory || dir.mkdirs()

    fun createDirByPath(path: String): Boolean = createDir(File(path))

    /** The entries of dir that filter accepts; empty when dir is no directory. */
    fun listFilesInDir(dir: File, filter: FileFilter): ArrayList<File> =
        ArrayList(dir.listFiles(filter)?.toList() ?: emptyList())
}
