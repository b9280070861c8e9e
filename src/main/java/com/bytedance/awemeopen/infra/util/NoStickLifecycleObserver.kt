/*
 * Wraps a lifecycle observer that passes events to onLifecycleEvent only while enabled is true. It
 * starts out false, and events that arrive while it is disabled are dropped, not replayed later.
 */
package com.bytedance.awemeopen.infra.util

import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

abstract class NoStickLifecycleObserver {
	
	var enabled = false
	
	var lifecycleObserver: GenericLifecycleObserver = GenericLifecycleObserver { source, event ->
		if (!enabled) {
			return@GenericLifecycleObserver
		}
		
		onLifecycleEvent(source, event)
	}
	
	abstract fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event)
}
