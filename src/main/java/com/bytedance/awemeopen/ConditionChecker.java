/*
 * Single predicate: check returns whether a condition currently holds.
 */
package com.bytedance.awemeopen;

public interface ConditionChecker {
    boolean check();
}
