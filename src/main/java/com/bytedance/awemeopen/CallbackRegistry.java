package com.bytedance.awemeopen;

import java.util.WeakHashMap;

/**
 * A set of callbacks held weakly: each one is a key of map with presentValue as its value, so a
 * callback whose owner is gone drops out by itself.
 */
public class CallbackRegistry<T> {

    public final Object presentValue = new Object();

    public final WeakHashMap<T, Object> map = new WeakHashMap<>();
}
