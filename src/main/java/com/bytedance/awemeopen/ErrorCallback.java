/*
 * Failure callback taking a code and description, optionally with two range integers.
 */
package com.bytedance.awemeopen;

public interface ErrorCallback {
    void onFailure(int code, String desc);

    void onFailureWithRange(int code, String desc, int range1, int range2);
}
