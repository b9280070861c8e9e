package com.bytedance.awemeopen

/** The collection feed's name for the autoplay settings that AutoPlayHelper reads. */
typealias AutoPlayPolicy = AutoPlayConfig
