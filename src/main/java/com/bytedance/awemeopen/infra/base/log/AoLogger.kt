/*
 * Formats log messages and sends them both to the Android console and to the AoLogService fetched
 * from ServiceManager. Each public logging method normalizes the tag with formatTag and builds the
 * text with createLog. In debug or local-test mode it then prints the text through splitLog in
 * console-sized chunks. The methods i, w, e, logOrThrow and logOrToast send the full message to
 * the service in every mode, while d does nothing at all outside debug or local-test mode.
 */
package com.bytedance.awemeopen.infra.base.log

import android.os.Process
import android.util.Log
import android.widget.Toast
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.debug.AoDebug
import com.bytedance.awemeopen.infra.util.ToastUtils
import com.bytedance.awemeopen.servicesapi.log.AoLogService

object AoLogger {

    private const val S_LEFT_TAG = '('

    private const val S_RIGHT_TAG = ')'

    private const val TWO_POINT_TAG = ':'

    private const val M_LEFT_TAG = '['

    private const val M_RIGHT_TAG = ']'

    private const val BLANK_TAG = ' '

    private const val NULL_TAG = "null"

    private const val LOCAL_TEST = "local_test"
    private const val UNKNOWN = "unknown"
    /**
     * Cached process id; zero or below means it has not been read yet, so getProcessID calls
     * Process.myPid at most until a positive value is stored.
     */
    private var mProcessID = 0
    private var sBdpLogEnable = true

    /**
     * Logs up to this many characters are passed on in one piece; longer ones are split.
     */
    private const val LOG_SPLIT_LENGTH = 3800

    /**
     * Builds one line of text. In debug mode it starts with a caller header such as "Main.kt
     * (1234) [onCreate:42]". Then each argument follows after a space, with null written as "null"
     * and a Throwable expanded to its full stack trace.
     */
    private fun createLog(data: Array<out Any?>): String {
        val logContent = StringBuilder()
        if (AoDebug.isDebug()) {
            val callerStackTrace = Thread.currentThread().stackTrace
            // Frame 4 is used as the caller's frame; a shorter stack falls back to "unknown", line
            // -1 and an empty file name.
            val callerStack = if (callerStackTrace.size > 4) callerStackTrace[4] else null
            val methodName = callerStack?.methodName ?: UNKNOWN
            val lineNumber = callerStack?.lineNumber ?: -1
            val fileName = callerStack?.fileName ?: ""
            logContent.append(fileName).append(BLANK_TAG).append(S_LEFT_TAG).append(getProcessID()).append(S_RIGHT_TAG)
                .append(BLANK_TAG).append(M_LEFT_TAG).append(methodName).append(TWO_POINT_TAG)
                .append(lineNumber).append(M_RIGHT_TAG)
        }

        for (obj in data) {
            logContent.append(BLANK_TAG)
            if (obj == null) {
                logContent.append(NULL_TAG)
            } else {
                if (obj is Throwable) {
                    val throwableStackTraceStr = Log.getStackTraceString(obj)
                    logContent.append(throwableStackTraceStr)
                } else {
                    logContent.append(obj)
                }
            }
        }
        return logContent.toString()
    }

    @JvmStatic
    fun d(tag: String?, vararg message: Any?) {
        // Unlike the other levels, nothing is built or forwarded outside debug or local-test mode;
        // in those modes the full message goes to the service method e.
        if (AoDebug.isDebugOrLocalTest()) {
            val formatTag = formatTag(tag)
            val msg = createLog(message)
            splitLog(msg) {
                Log.d(formatTag, it ?: NULL_TAG)
            }
            getLogger().e(formatTag, msg)
        }
    }

    /**
     * Ensures the "ao_" prefix: null gives "ao_", "net" gives "ao_net", and "ao_net" stays
     * unchanged.
     */
    private fun formatTag(tag: String?): String {
        return if (tag == null) {
            "ao_"
        } else {
            if (!tag.startsWith("ao_")) {
                "ao_$tag"
            } else {
                tag
            }
        }
    }

    private fun getLogger(): AoLogService {
        // The !! makes a missing AoLogService throw NullPointerException on every call that
        // reaches the service.
        return ServiceManager.getInstance().getService(AoLogService::class.java)!!
    }

    private fun getProcessID(): Int {
        if (mProcessID <= 0) {
            mProcessID = Process.myPid()
        }
        return mProcessID
    }

    @JvmStatic
    fun i(tag: String?, vararg message: Any?) {
        val formatTag = formatTag(tag)
        val msg = createLog(message)
        if (AoDebug.isDebugOrLocalTest()) {
            splitLog(msg) {
                Log.i(formatTag, it ?: "")
            }
        }
        getLogger().a(formatTag, msg)
    }

    @JvmStatic
    fun logOrThrow(tag: String?, vararg message: Any?) {
        val formatTag = formatTag(tag)
        val msg = createLog(message)
        if (AoDebug.isDebugOrLocalTest()) {
            splitLog(msg) {
                Log.e(formatTag, it ?: "")
            }
        }
        getLogger().c(formatTag, msg)
        // Only in debug or local-test mode, and only when the last argument is a Throwable, the
        // call rethrows it wrapped in a RuntimeException after logging; otherwise it behaves like
        // e.
        if (AoDebug.isDebugOrLocalTest() && message.isNotEmpty()) {
            val exception = message[message.size - 1]
            if (exception is Throwable) {
                exception.printStackTrace()
                throw RuntimeException(exception)
            }
        }
    }

    @JvmStatic
    fun w(tag: String?, vararg message: Any?) {
        val formatTag = formatTag(tag)
        val msg = createLog(message)
        if (AoDebug.isDebugOrLocalTest()) {
            splitLog(msg) {
                Log.w(formatTag, it ?: "")
            }
        }
        getLogger().d(formatTag, msg)
    }

    /**
     * Err 日志上报
     */
    @JvmStatic
    fun e(tag: String?, vararg message: Any?) {
        val formatTag = formatTag(tag)
        val msg = createLog(message)
        if (AoDebug.isDebugOrLocalTest()) {
            splitLog(msg) {
                Log.e(formatTag, it ?: "")
            }
        }
        getLogger().c(formatTag, msg)
    }

    @JvmStatic
    fun flush() {
        getLogger().flush()
    }

    @JvmStatic
    fun logOrToast(tag: String, vararg message: Any?) {
        val formatTag = formatTag(tag)
        val msg = createLog(message)
        if (AoDebug.isDebugOrLocalTest()) {
            splitLog(msg) {
                Log.e(formatTag, it ?: "")
            }
        }
        getLogger().c(formatTag, msg)
        // The toast shows the whole unsplit message, not the console chunks.
        if (AoDebug.isDebugOrLocalTest()) {
            ToastUtils.showToast(AoContext.getApplication(), msg, Toast.LENGTH_LONG)
        }
    }

    @JvmStatic
    fun printStacktrace(throwable: Throwable?) {
        if (AoDebug.isDebugOrLocalTest() && throwable != null) {
            throwable.printStackTrace()
        }
    }

    fun updateBdpLogEnabled(enabled: Boolean) {
        sBdpLogEnable = enabled
    }

    /**
     * Passes messages of up to 3800 characters through unchanged. Longer ones are cut into
     * 3800-character slices linked by a marker "<continue_N>", where N is between 0 and 99999. The
     * marker goes at the end of every slice but the last and at the start of every slice but the
     * first. For 8000 characters this gives three chunks covering 0–3800, 3800–7600 and 7600–8000.
     */
    private fun splitLog(log: String, consumer: LogChunkConsumer) {
        val logLength = log.length
        if (logLength <= LOG_SPLIT_LENGTH) {
            consumer.consume(log)
            return
        }

        val separator = "<continue_${System.nanoTime() / 100 % 100000}>"
        val separatorLength = separator.length
        // Sized for one full slice plus a marker on each side, the largest chunk the loop can
        // build.
        val builder = StringBuilder(separatorLength * 2 + LOG_SPLIT_LENGTH)
        val result = ArrayList<String>(logLength / LOG_SPLIT_LENGTH + 1)
        var start = 0
        while (start < logLength) {
            builder.setLength(0)
            if (start > 0) {
                builder.append(separator)
            }

            val end = start + LOG_SPLIT_LENGTH
            if (end < logLength) {
                builder.append(log, start, end).append(separator)
            } else {
                builder.append(log, start, logLength)
            }
            result.add(builder.toString())

            start = end
        }

        // All chunks are built first and then handed to the consumer in order.
        for (text in result) {
            consumer.consume(text)
        }
    }

    fun interface LogChunkConsumer {
        fun consume(text: String?)
    }
}
