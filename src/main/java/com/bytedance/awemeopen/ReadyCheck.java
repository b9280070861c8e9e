/*
 * Adds a boolean readiness query to the BaseReady contract.
 */
package com.bytedance.awemeopen;

/**
 * 提供了一个状态值代表自己是否准备就绪
 */
public interface ReadyCheck extends BaseReady {

    boolean isReady();
}
