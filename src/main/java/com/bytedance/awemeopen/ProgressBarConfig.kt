package com.bytedance.awemeopen

/**
 * Style of the slides progress bar, which StoryListProgressBar takes.
 */
class ProgressBarConfig
