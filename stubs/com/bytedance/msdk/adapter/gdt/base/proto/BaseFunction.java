// Stands in for the mediation SDK's adapter base (com.bytedance.msdk.adapter.gdt.base, not served); only what the code calls.
// An adapter object the mediation host drives by action codes: apply reads the code under
// -99999987 and the result type under -99999985 and hands the call to applyFunction.
package com.bytedance.msdk.adapter.gdt.base.proto;

import android.util.SparseArray;

import java.util.function.Function;

public abstract class BaseFunction implements Function<SparseArray<Object>, Object> {
    public abstract <T> T applyFunction(int code, SparseArray<Object> params, Class<T> type);

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(SparseArray<Object> params) {
        Object code = params.get(-99999987);
        return applyFunction(code instanceof Integer ? (Integer) code : 0, params, (Class<Object>) params.get(-99999985));
    }
}
