package com.jallenia.videoduoduo.bean

/**
 * The scratch-card countdown: whether it runs and the seconds left.
 */
class ScratchCardCountdownBean {
    var countdownStatus = false
    var countdown = 0L
}
