package com.bytedance.awemeopen

/** The host's player options for the content pages (the defaults by default). */
class PlayerConfig
