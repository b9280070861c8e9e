package com.bytedance.awemeopen

/**
 * A request body that is written out as a stream (form fields, uploads).
 */
abstract class StreamableRequestBody : RequestBody2()
