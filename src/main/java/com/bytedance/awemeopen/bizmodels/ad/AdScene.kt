package com.bytedance.awemeopen.bizmodels.ad

/**
 * Where an ad is placed: FIT_CONTAINER fills a container the host gives.
 */
enum class AdScene {
    FIT_CONTAINER,
}
