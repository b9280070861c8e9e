package com.bytedance.awemeopen

/**
 * type, version, text and diggCount stay zero or null until set.
 */
class AwemeRecord(var aid: String, var isSelf: Boolean) {
    var type = 0
    var version = 0
    var text: String? = null
    var diggCount = 0L
}
