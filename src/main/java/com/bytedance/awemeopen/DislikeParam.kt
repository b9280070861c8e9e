package com.bytedance.awemeopen

/**
 * The items the user marked "not interested", which a feed request may carry.
 */
class DislikeParam
