/*
 * Static entry points, callable from Java, that pass tasks to a thread service fetched lazily on
 * first use. The lambda overloads wrap the block in a Runnable first.
 */
package com.bytedance.awemeopen.infra.base.task

import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.RunnableTask
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.thread.AoThreadService

object AoPool {
	private val service: AoThreadService by lazy {
		ServiceManager.getInstance().getService(AoThreadService::class.java) as AoThreadService
	}
	
	@JvmStatic
	fun runOnUIThread(task: Runnable) = service.a(task)

	@JvmStatic
	fun runOnUIThread(task: () -> Unit) = service.a(Runnable { task() })

	@JvmStatic
	fun postUIDelay(task: Runnable, delay: Long) = service.a(task, delay)

	@JvmStatic
	fun postUIDelay(task: () -> Unit, delay: Long) = service.a(RunnableTask(task), delay)
	
	/**
	 * Only a Runnable the caller kept can be removed. The lambda overloads build a new wrapper on
	 * each call, so their tasks have no handle to pass here.
	 */
	@JvmStatic
	fun removeUITask(task: Runnable) = service.c(task)

	@JvmStatic
	fun executeIO(task: Runnable) = service.b(task)

	@JvmStatic
	fun executeIO(task: () -> Unit) = service.b(Runnable { task() })

	@JvmStatic
	fun executeLogic(task: Runnable) = service.d(task)

	@JvmStatic
	fun executeLogic(task: () -> Unit) = service.d(Runnable { task() })

	/**
	 * A thread without a Looper gets null from myLooper, so it is reported as not main.
	 */
	@Keep
	@JvmStatic
	fun isOnMain() = Looper.getMainLooper() == Looper.myLooper()

	@JvmStatic
	fun runOnAsyncIfMain(r: () -> Unit) = runOnAsyncIfMain(null, r)

	/**
	 * On the main thread the block goes to executeIO and this call may return before it runs. On
	 * any other thread it runs inline on the caller's thread.
	 */
	@JvmStatic
	fun runOnAsyncIfMain(owner: LifecycleOwner?, r: () -> Unit): Int {
		if (isOnMain()) {
			executeIO { r() }

		} else {
			r()
		}

		return 0
	}
}
