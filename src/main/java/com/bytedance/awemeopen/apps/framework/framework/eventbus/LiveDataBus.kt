/*
 * Process-wide event bus holding one BusLiveData channel per event class in a single shared
 * instance, created on first request. Callers subscribe through getChannel or publish with post,
 * which routes a value to the channel keyed by its runtime class.
 */
package com.bytedance.awemeopen.apps.framework.framework.eventbus

import android.os.Handler
import com.bytedance.awemeopen.BusLiveData

class LiveDataBus {
    private val mBusMap: MutableMap<Class<*>, BusLiveData<*>> by lazy { LinkedHashMap<Class<*>, BusLiveData<*>>() }
    /**
     * The no-argument Handler constructor binds to the looper of the thread that first touches
     * LiveDataBus.
     */
    val handler = Handler()

    private fun <T> getOrCreateLiveData(clazz: Class<T>): BusLiveData<T> {

        val busMap = mBusMap
        var busLiveData = busMap[clazz]

        if (busLiveData == null) {
            busLiveData = BusLiveData(clazz)
            busMap[clazz] = busLiveData
        }

        // The unchecked cast holds because each entry is created for its own key class.
        return busLiveData as BusLiveData<T>
    }


    companion object Companion {
        private val instance = LiveDataBus()

        val busMap: MutableMap<Class<*>, BusLiveData<*>>
            get() = instance.mBusMap

        val handler: Handler
            get() = instance.handler

        fun <T: Any> getChannel(clazz: Class<T>): BusLiveData<T> {
            return instance.getOrCreateLiveData(clazz)
        }

        fun post(any: Any) {
            // Uses the exact runtime class, so a subclass instance goes to its own channel, not
            // its supertype's.
            instance.getOrCreateLiveData(any.javaClass).postValue(any)
        }
    }


}
