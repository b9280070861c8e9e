/*
 * One-method callback signalling completion, with no arguments.
 */
package com.bytedance.awemeopen;

public interface SimpleCallback {
    void onDone();
}
