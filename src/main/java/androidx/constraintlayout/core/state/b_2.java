package androidx.constraintlayout.core.state;

import android.util.SparseArray;

/**
 * The project's helper that names the action of a bridge call (placed in this package by a
 * shrinker): the action code under codeKey and the result type under typeKey.
 */
public final class b_2 {
    private b_2() {
    }

    public static void c(int code, SparseArray<Object> params, int codeKey, int typeKey, Class<?> type) {
        params.put(codeKey, code);
        params.put(typeKey, type);
    }
}
