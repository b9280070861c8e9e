package com.bytedance.awemeopen

/**
 * A kind of item a feed request asks for (ads, banners, live rooms); the services read which
 * kinds a request holds.
 */
abstract class BaseConfig
