package com.bytedance.awemeopen.awemesdk.ee.tasks

import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.task.AoPool

/**
 * MainThreadTask, represent a task whose completion is handled on the main thread.
 * After [finish] is called, the finished task will remove itself from its dependents'
 * [dependTasks] waiting list, so that those tasks can run after all their dependency
 * tasks are done.
 * @param [Result] The result type passed to the [finish] method
 * @param [dependTasks] The dependency tasks that should be done before this task is launched.
 */
abstract class MainThreadTask<Result>(vararg dependTasks: MainThreadTask<*>) {
    var result: Result? = null
    /**
     * Shrinks as dependencies finish. The task becomes ready when the list is empty.
     */
    private val dependTasks: MutableList<MainThreadTask<*>> = dependTasks.toMutableList()
    private val dependents: MutableList<MainThreadTask<*>> = mutableListOf()

    /**
     * Registration happens at construction. A dependency that finished before this task was
     * created will never notify it.
     */
    init {
        for (dependTask in this.dependTasks) {
            dependTask.dependents.add(this)
        }
    }

    /**
     * [dependTask] is done. Usually, [dependTask]'s result can be used by this task.
     */
    open fun onDependencyDone(dependTask: MainThreadTask<*>) {}

    /**
     * The task is ready to run when its depend tasks are all done.
     */
    abstract fun onReady()

    /**
     * Finish the task because of success or error.
     * @param result The result of this task.
     */
    fun finish(result: Result) {
        AoLogger.i("MainThreadTask", "$this done.")
        // After construction, results and dependency lists change only on the UI thread, whatever
        // thread calls finish.
        AoPool.runOnUIThread {
            this.result = result
            for (dependent: MainThreadTask<*> in this.dependents) {
                dependent.dependTasks.remove(this)
                dependent.onDependencyDone(this)
                // onReady is reached only through a dependency finishing. A task with no
                // dependencies must be started by its owner.
                if (dependent.dependTasks.isEmpty()) {
                    dependent.onReady()
                }
            }
        }
    }
}
