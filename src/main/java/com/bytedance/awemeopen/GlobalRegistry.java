/*
 * Static shared state: a singleton instance, a list of enter/exit visibility listeners, one shared
 * AosPlayer and an int counter.
 */
package com.bytedance.awemeopen;

import java.util.ArrayList;
import java.util.List;

public final class GlobalRegistry {
    public static final GlobalRegistry INSTANCE = new GlobalRegistry();
    public static final List<VisibilityListener> listeners = new ArrayList<>();
    public static AosPlayer sharedPlayer;
    public static int activeCount = 0;
    
    public interface VisibilityListener {
        void onEnter();
        void onExit();
    }
}
