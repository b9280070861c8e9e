package com.bytedance.awemeopen

/**
 * An aweme handed on as an opaque extra, as to a share panel.
 */
interface AwemeData
