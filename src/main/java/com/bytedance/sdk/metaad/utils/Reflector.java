package com.bytedance.sdk.metaad.utils;

import java.lang.reflect.Method;

/**
 * Calls a method found by name and parameter types, for members that not every build of the ad
 * SDK has.
 */
public final class Reflector {
    private final Class<?> type;
    private Method method;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(Class<?> type) {
        return new Reflector(type);
    }

    public Reflector method(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        method = type.getMethod(name, parameterTypes);
        return this;
    }

    public Object callByCaller(Object caller, Object... args) throws Exception {
        return method.invoke(caller, args);
    }
}
