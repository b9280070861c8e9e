package com.bytedance.awemeopen;

/**
 * Abstract and memberless, so it cannot be instantiated directly.
 */
public abstract class BaseEventHolder {
}
