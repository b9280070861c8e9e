package com.ralterix.android.ad.utils

import android.os.Build
import android.util.Log
import androidx.annotation.RestrictTo
import java.io.PrintWriter
import java.io.StringWriter
import java.util.regex.Pattern

@RestrictTo(RestrictTo.Scope.LIBRARY)
class Timber {
    init {
        // Holds only nested types and shared state; constructing it throws.
        throw AssertionError()
    }

    open class DebugTree : Tree() {
        // Logger classes skipped when looking for the calling class.
        private val fqcnIgnore = listOf(
            Timber::class.java.name,
            Forest::class.java.name,
            Tree::class.java.name,
            DebugTree::class.java.name
        )

        /**
         * The explicitly set tag if there is one, otherwise the simple name of the first calling
         * class outside the logger, without anonymous class suffixes (e.g., `Foo$1` becomes `Foo`).
         */
        final override val tag: String?
            get() {
                val tag = super.tag
                if (tag != null) {
                    return tag
                }

                // Finds the first stack frame outside the logger classes; throws
                // NoSuchElementException if there is none.
                val element = Throwable().stackTrace.first { it.className !in fqcnIgnore }
                var stackTag = element.className
                // Keeps the simple name: `a.b.Foo$1` becomes `Foo$1`, and the pattern below turns
                // it into `Foo`.
                stackTag = stackTag.substring(stackTag.lastIndexOf('.') + 1)
                val m = ANONYMOUS_CLASS.matcher(stackTag)
                if (m.find()) {
                    stackTag = m.replaceAll("")
                }
                // Tag length limit was removed in API 26.
                return if (stackTag.length <= MAX_TAG_LENGTH || Build.VERSION.SDK_INT >= 26) {
                    stackTag
                } else {
                    // Below API 26, tags over 23 characters are cut to the first 23.
                    stackTag.substring(0, MAX_TAG_LENGTH)
                }
            }

        /** Break up `message` into maximum-length chunks (if needed) and send to either
         * [Log.println()][Log.println] or
         * [Log.wtf()][Log.wtf] for logging.
         */
        final override fun log(priority: Int, tag: String?, message: String) {
            // Messages under 4000 characters are written in a single call.
            if (message.length < MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message)
                } else {
                    Log.println(priority, tag, message)
                }
                return
            }

            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            val length = message.length
            while (i < length) {
                // Each line is written on its own. A line over 4000 characters is cut into pieces:
                // 9000 characters gives 4000, 4000 and 1000.
                var newline = message.indexOf('\n', i)
                newline = if (newline != -1) newline else length
                do {
                    val end = newline.coerceAtMost(i + MAX_LOG_LENGTH)
                    val part = message.substring(i, end)
                    if (priority == Log.ASSERT) {
                        Log.wtf(tag, part)
                    } else {
                        Log.println(priority, tag, part)
                    }
                    i = end
                } while (i < newline)
                // Skips the newline character itself.
                i++
            }
        }

        companion object {
            private const val MAX_LOG_LENGTH = 4000
            private const val MAX_TAG_LENGTH = 23
            private val ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$")
        }
    }

    /** A [Tree] that delegates to all planted trees.  */
    class Forest : Tree() {
        /**
         * Sends the call to each tree in the current forestTrees array; an empty array logs
         * nothing.
         */
        override fun debug(message: String?, vararg args: Any?) {
            for (tree in forestTrees) {
                tree.debug(message, *args)
            }
        }

        override fun errorWithException(t: Exception?, message: String?, vararg args: Any?) {
            for (tree in forestTrees) {
                tree.errorWithException(t, message, *args)
            }
        }

        override fun error(message: String?, vararg args: Any?) {
            for (tree in forestTrees) {
                tree.error(message, *args)
            }
        }

        override fun errorThrowable(t: Throwable?) {
            for (tree in forestTrees) {
                tree.errorThrowable(t)
            }
        }

        override fun log(priority: Int, tag: String?, message: String) {
            // Forest never writes output itself; every level-specific call goes to the planted
            // trees.
            throw AssertionError()
        }

        fun setTag(tag: String) {
            for (tree in forestTrees) {
                // Sets the tag for the calling thread only, in each planted tree.
                tree.currentTag.set(tag)
            }
        }

    }

    abstract class Tree {
        /**
         * Kept per thread so that concurrent callers don't mix tags.
         */
        val currentTag = ThreadLocal<String>()

        /** Return the tag to use for this logging call or null if not available.  */
        open val tag: String?
            get() {
                val tag = currentTag.get()
                if (tag != null) {
                    // Cleared after it is read, so a set tag applies to one log call only.
                    currentTag.remove()
                }
                return tag
            }

        open fun debug(message: String?, vararg args: Any?) {
            logInternal(Log.DEBUG, null, message, *args)
        }

        open fun errorWithException(t: Exception?, message: String?, vararg args: Any?) {
            logInternal(Log.ERROR, t, message, *args)
        }

        open fun error(message: String?, vararg args: Any?) {
            logInternal(Log.ERROR, null, message, *args)
        }

        open fun errorThrowable(t: Throwable?) {
            logInternal(Log.ERROR, t, null)
        }

        fun logInternal(
            priority: Int,
            t: Throwable?,
            message: String?,
            vararg args: Any?
        ) {
            // Read only once, because reading the tag uses up the thread-local value.
            val tag = this.tag
            if (!isLoggable(tag)) {
                return
            }
            // With a null or empty message, only the stack trace is logged. With no throwable
            // either, nothing is logged.
            if (message.isNullOrEmpty()) {
                if (t == null) {
                    return  // Swallow message if it's null and there's no throwable.
                }
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                t.printStackTrace(pw)
                pw.flush()
                log(priority, tag, sw.toString())
            } else {
                // Formats only when there are args, so a message containing `%` with no args is
                // not passed to String.format.
                val formattedMessage = if (args.isNotEmpty()) formatMessage(message, args) else message
                if (t != null) {
                    val sw = StringWriter(256)
                    val pw = PrintWriter(sw, false)
                    t.printStackTrace(pw)
                    pw.flush()
                    // The message comes first, then the stack trace, separated by a newline.
                    log(priority, tag, "$formattedMessage\n${sw.toString()}")
                } else {
                    log(priority, tag, formattedMessage)
                }
            }
        }

        open fun formatMessage(message: String, args: Array<out Any?>): String {
            // Uses the default locale. Args that don't match the format throw
            // IllegalFormatException.
            return String.format(message, *args)
        }

        open fun isLoggable(tag: String?): Boolean {
            return true
        }

        /**
         * Write a log message to its destination. Called for all level-specific methods by default.
         *
         * @param priority Log level. See [Log] for constants.
         * @param tag Explicit or inferred tag. May be `null`.
         * @param message Formatted log message. May not be `null`, but may be empty.
         */
        abstract fun log(priority: Int, tag: String?, message: String)

    }

    companion object {
        @JvmField
        val forest = Forest()

        @JvmField
        val trees = ArrayList<Tree>()

        /**
         * Volatile, so an array assigned here is seen by logging calls on every thread.
         */
        @Volatile
        @JvmField
        var forestTrees = arrayOf<Tree>()
    }
}
