/*
 * Puts ints and booleans under int keys into one SparseArray through chained calls, then wraps
 * that same array in a ValueSet whose getters check each value's type.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the integer-keyed value sets that the ad SDKs hand each other (a package name a shrinker
 * gave).
 */
public final class ValueSetBuilder {
    public final SparseArray<Object> array = new SparseArray<>();

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSetBuilder putInt(int key, int value) {
        array.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        array.put(key, value);
        return this;
    }

    /**
     * The built set holds the builder's array itself, so puts made after build show up in it.
     */
    public BuiltValueSet build() {
        return new BuiltValueSet(array);
    }

    public static class BuiltValueSet implements ValueSet {
        private final SparseArray<Object> values;

        public BuiltValueSet(SparseArray<Object> values) {
            this.values = values;
        }

        /** Null when the key is absent or holds another type. */
        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            return type.isInstance(value) ? type.cast(value) : null;
        }

        @Override
        public int intValue(int key) {
            // An absent key reads as 0, the same as a stored 0.
            return intValue(key, 0);
        }

        public int intValue(int key, int fallback) {
            Object value = values.get(key);
            // A boolean stored under the key is not an Integer, so it reads as the fallback.
            return value instanceof Integer ? (Integer) value : fallback;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            return values;
        }
    }
}
