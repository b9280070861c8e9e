package files

import java.io.File
import java.io.FileFilter

/**
 * Lets every entry of a directory into a listing.
 */
class FileListFilter : FileFilter {
    override fun accept(file: File): Boolean = true
}
