/*
 * Implements an event channel on LiveData, keyed by a class, that stops sticky delivery. Every
 * setValue bumps a version counter. Each caller observer is wrapped in an ObserverWrapper that
 * records the version at subscribe time and forwards only values sent after that. observerMap
 * keeps the caller-to-wrapper link so removeObserver can unregister the same wrapper that was
 * registered. postValue routes through LiveDataBus.handler into setValue. When no observers
 * remain, the instance drops its own entry from LiveDataBus.busMap.
 */
package com.bytedance.awemeopen

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.framework.eventbus.LiveDataBus

class BusLiveData<T>(val key: Class<T>) : MutableLiveData<T>() {
    /**
     * Starting at -1 means an observer registered before any send captures -1, and the first
     * setValue makes the version 0, which passes the wrapper check.
     */
    var version = -1 // 版本，用于控制粘性事件
    private var observerMap = mutableMapOf<Observer<in T>, ObserverWrapper<T>>()

    private class ObserverWrapper<T>(
        private val observer: Observer<in T>,
        private val liveData: BusLiveData<T>
    ) : Observer<T> {

        private val version: Int

        init {
            version = liveData.version
        }

        override fun onChanged(msg: T) {
            Log.d("Bus-ObserverWrapper", "msg receiver = $msg")
            // Worked case: subscribing at version 2 gets the stale value replayed with
            // liveData.version 2, and 2 >= 2 skips it; the next setValue makes it 3, so that value
            // is delivered.
            if (version >= liveData.version) {
                return
            }
            observer.onChanged(msg)
        }
    }

    // 普通订阅
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // getOrPut reuses an existing wrapper for the same observer, so observing again keeps the
        // version captured the first time.
        val wrapper = observerMap.getOrPut(observer) { ObserverWrapper(observer, this) }
        super.observe(owner, wrapper)
        Log.d("BusLiveData", "observe() called with: owner = [$owner], observer = [$observer]")
    }

    // 永久订阅
    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = observerMap.getOrPut(observer) { ObserverWrapper(observer, this) }
        super.observeForever(wrapper)
        Log.d("BusLiveData", "observeForever() called with: observer = [$observer]")
    }

    // 取消订阅（所有订阅者取消，则执行）
    @MainThread
    override fun onInactive() {
        super.onInactive()
        if (!hasObservers()) {
            LiveDataBus.busMap.remove(key)
        }
        Log.d("BusLiveData", "onInactive() called")
    }

    // 取消订阅
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // 使用wrapper销毁
        val wrapper = observerMap.remove(observer)
        if (wrapper == null) {
            // LiveData passes the wrapper itself when an owner is destroyed.
            observerMap.values.removeAll { it === observer }
        }
        // The wrapper, not the caller's observer, is what LiveData holds, so it must be the one
        // removed; otherwise the argument is taken to be a wrapper already.
        super.removeObserver((wrapper ?: observer) as Observer<in T>)
        Log.d("BusLiveData", "removeObserver() called with: observer = [$observer]")
    }

    // 主线程发送消息
    override fun setValue(value: T) {
        // Incremented before dispatch so every wrapper compares against the new version while
        // super.setValue delivers.
        version++
        super.setValue(value)
    }

    // 任意线程发送消息
    override fun postValue(value: T) {
        LiveDataBus.handler.post(object : Runnable {
            override fun run() {
                setValue(value)
            }
        })
    }
}
