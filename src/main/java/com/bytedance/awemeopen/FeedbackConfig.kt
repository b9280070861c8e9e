package com.bytedance.awemeopen

/** The host's feedback entry for the content pages (none by default). */
class FeedbackConfig
