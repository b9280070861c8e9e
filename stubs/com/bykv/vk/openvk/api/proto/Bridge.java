// Stands in for the ad SDKs' proto bridge (com.bykv.vk.openvk.api.proto, not served): one side of
// a call across SDKs, by an action code with its arguments in a ValueSet.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int code, ValueSet values, Class<T> type);

    ValueSet values();
}
