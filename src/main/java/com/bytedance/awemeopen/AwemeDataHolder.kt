/*
 * Takes an Aweme when it is built and presents itself as AwemeData.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.bizmodels.feed.Aweme

class AwemeDataHolder(aweme: Aweme) : AwemeData
