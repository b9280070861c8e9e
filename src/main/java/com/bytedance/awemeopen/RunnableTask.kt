/*
 * Wraps a lambda as a Runnable; run discards its return value.
 */
package com.bytedance.awemeopen

class RunnableTask(
    private val task: () -> Any?,
) : Runnable {
    override fun run() {
        task.invoke()
    }
}
