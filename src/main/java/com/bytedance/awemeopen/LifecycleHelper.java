package com.bytedance.awemeopen;

import android.app.Activity;

import java.util.LinkedList;

public class LifecycleHelper {

    public static LinkedList<Activity> activityStack = new LinkedList<>();

    public static CallbackRegistry<Activity> activityRegistry = new CallbackRegistry<>();

    public static boolean isForeground = true;

    public static CallbackRegistry<LifecycleListener> lifecycleListeners = new CallbackRegistry<>();

    public interface LifecycleListener {
        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);
    }

    /**
     * Synchronized on the class. A listener already present is not added again, so its stored
     * value is kept.
     */
    public static synchronized void addLifecycleListener(LifecycleListener listener) {
        if (!lifecycleListeners.map.containsKey(listener)) {
            final CallbackRegistry registry = lifecycleListeners;
            // New listeners map to the registry's presentValue.
            registry.map.put(listener, registry.presentValue);
        }
    }
}
