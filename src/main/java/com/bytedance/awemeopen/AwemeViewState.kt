/*
 * Holds an Aweme plus a mutable visibility flag, default false, and an index, default -1.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

open class AwemeViewState(var aweme: Aweme) {

    var visible = false
    var index = -1

}
