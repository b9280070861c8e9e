package android.support.v4.media;

import android.util.Log;
import android.util.SparseArray;

import valueset.ValueSetBuilder;

/**
 * The project's value-set and logging helpers for the ad adapters (placed in this package by a
 * shrinker).
 */
public final class d {
    private d() {
    }

    /** The arguments of a bridge call read as a value set. */
    public static ValueSetBuilder.BuiltValueSet d(SparseArray<Object> args) {
        return new ValueSetBuilder.BuiltValueSet(args);
    }

    public static void e(String message, String value) {
        Log.d("TTMediationSDK", message + value);
    }
}
