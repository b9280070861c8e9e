// Stands in for the ad SDKs' proto bridge (com.bykv.vk.openvk.api.proto, not served): the
// arguments of a call, by integer key.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    SparseArray<Object> sparseArray();
}
