/*
 * Writes logcat messages whose tag records where the call came from, using Log.println with a raw
 * priority. logCallerLocation walks the thread stack to the first frame outside this class, Thread
 * and VMStack. logStackLocation instead takes a fixed frame from a new Throwable. The three short
 * wrappers only pick the priority (4 is Log.INFO, 6 is Log.ERROR) and the label.
 */
package com.jallenia.videoduoduo.util

import android.util.Log

object LogHelper {
    fun logLifecycle(content: String) {
        logStackLocation(4, "ProcessLifecycleObserver", content)
    }

    fun logError(content: String) {
        logCallerLocation(6, content)
    }

    fun logErrorTagged(tag: String, content: String) {
        logStackLocation(6, tag, content)
    }

    /**
     * The parameter called tag is the Log priority passed to Log.println, not a tag string. If
     * every frame is skipped, the first stack element is used.
     */
    fun logCallerLocation(tag: Int, content: String) {
        val utilsClassName: String = LogHelper::class.java.canonicalName
        val threadClassName: String = Thread::class.java.canonicalName
        val stackTraceElements = Thread.currentThread().stackTrace
        var caller: StackTraceElement = stackTraceElements[0]
        for (element in stackTraceElements) {
            val className = element.className
            if (className.startsWith(utilsClassName)) {
                continue
            }
            if (className.startsWith(threadClassName)) {
                continue
            }
            if (className.startsWith("dalvik.system.VMStack")) {
                continue
            }
            caller = element
            break
        }
        val classNameInfo = caller.className
        val index = classNameInfo.lastIndexOf(".")
        val realClassName: String = classNameInfo.substring(index + 1)
        Log.println(tag, "$realClassName-${caller.lineNumber}", content)
    }

    fun logStackLocation(tag: Int, classNameTag: String, content: String) {
        val currentStack = StringBuilder()
        var fileName = "Unknown-File"
        var methodName = "Unknown"
        var lineNumber = -1
        val stackTrace = Throwable().stackTrace
        // Index 2 skips this method and the wrapper that called it, landing on the wrapper's
        // caller; when this is called directly, index 2 is the caller's caller.
        if (stackTrace.size > 2) {
            fileName = stackTrace[2].fileName ?: fileName
            methodName = stackTrace[2].methodName ?: methodName
            lineNumber = stackTrace[2].lineNumber
        }
        // A filled star marks the thread named "main", e.g. "★onCreate(HomeActivity.kt:42)
        // ProcessLifecycleObserver".
        currentStack.append(if (Thread.currentThread().name == "main") '★' else '☆')
            .append(methodName).append('(').append(fileName).append(":").append(lineNumber)
            .append(") $classNameTag")
        Log.println(tag, currentStack.toString(), content)
    }
}
