package com.bytedance.awemeopen;

/**
 * The config an element or group of the feed page is given; ReadyCheck adds whether it is ready.
 */
public interface BaseReady {
}
