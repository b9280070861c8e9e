// Stands in for the mediation SDK's adapter base (com.bytedance.msdk.adapter.gdt.base, not served); only what the code calls.
// Turns what the host hands the adapter as a callback (a function, or a Bridge of the proto
// layer) into a function of the call's parameters.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public final class BridgeWrapper {
    private BridgeWrapper() {
    }

    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> covertToFunction(Object callback) {
        if (callback instanceof Function) {
            return (Function<SparseArray<Object>, Object>) callback;
        }
        if (callback instanceof Bridge) {
            Bridge bridge = (Bridge) callback;
            return params -> {
                Object code = params.get(-99999987);
                return bridge.call(code instanceof Integer ? (Integer) code : 0, new ValueSet() {
                    @Override
                    public <T> T objectValue(int key, Class<T> type) {
                        Object value = params.get(key);
                        return type.isInstance(value) ? type.cast(value) : null;
                    }

                    @Override
                    public int intValue(int key) {
                        Object value = params.get(key);
                        return value instanceof Integer ? (Integer) value : 0;
                    }

                    @Override
                    public SparseArray<Object> sparseArray() {
                        return params;
                    }
                }, Object.class);
            };
        }
        return null;
    }
}
