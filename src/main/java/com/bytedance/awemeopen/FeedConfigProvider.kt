package com.bytedance.awemeopen

/** Gives the host's feed page configuration; AosConfigService may have none. */
interface FeedConfigProvider
