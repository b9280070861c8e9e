/*
 * Wraps android.util.Log with one method per priority. Tagged variants pass their tag straight
 * through. Tagless variants go through log(priority, content), which builds a tag from the calling
 * class's simple name and line number before calling Log.println. The exception overloads turn the
 * stack trace into a string and log it at error level through that tagless path.
 */
package com.ralterix.android.tools.common

import android.util.Log

object LogUtil {

    fun d(content: String) {
        log(Log.DEBUG, content)
    }

    fun e(content: String) {
        log(Log.ERROR, content)
    }

    fun i(content: String) {
        log(Log.INFO, content)
    }

    fun v(content: String) {
        log(Log.VERBOSE, content)
    }

    fun w(content: String) {
        log(Log.WARN, content)
    }

    fun d(tag: String, content: String) {
        log(Log.DEBUG, tag, content)
    }

    fun e(tag: String, content: String) {
        log(Log.ERROR, tag, content)
    }

    fun i(tag: String, content: String) {
        log(Log.INFO, tag, content)
    }

    fun v(tag: String, content: String) {
        log(Log.VERBOSE, tag, content)
    }

    fun w(tag: String, content: String) {
        log(Log.WARN, tag, content)
    }

    /**
     * Goes through the tagless e, so the tag names the caller of this method and not LogUtil.
     */
    fun e(e: Exception) {
        e(Log.getStackTraceString(e))
    }

    fun e(tr: Throwable) {
        e(Log.getStackTraceString(tr))
    }

    private fun getTag(): String {
        // Prefix matching also skips synthetic classes whose names begin with LogUtil's name.
        val utilClassName: String = LogUtil::class.java.canonicalName
        val threadClassName: String = Thread::class.java.canonicalName
        val traceElements = Thread.currentThread().stackTrace
        // 取第一个不属于日志工具、Thread 或 VMStack 的调用栈
        var targetTrace = traceElements[0]
        for (i in traceElements.indices) {
            val trace = traceElements[i]
            val className = trace.className
            if (className.startsWith(utilClassName) || className.startsWith(threadClassName) || className.startsWith("dalvik.system.VMStack")) {
                continue
            } else {
                targetTrace = trace
                break
            }
        }
        val className: String = targetTrace.className
        val tag = className.substring(className.lastIndexOf(".") + 1)
        return "$tag-${targetTrace.lineNumber}"
    }

    /**
     * The whole stack is walked on every tagless call.
     */
    private fun log(priority: Int, content: String) {
        log(priority, getTag(), content)
    }

    private fun log(priority: Int, tag: String, content: String) {
        Log.println(priority, tag, content)
    }
}
