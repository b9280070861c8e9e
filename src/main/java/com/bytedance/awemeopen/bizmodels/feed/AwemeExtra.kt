package com.bytedance.awemeopen.bizmodels.feed

/**
 * The client's extras of an item that its events report: the source group it was shown from.
 */
class AwemeExtra {
    var groupSource: Int? = null
}
