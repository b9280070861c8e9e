package com.jallenia.videoduoduo.bean

/**
 * Payload of center/centerInfo: today's sign-in state and the run of consecutive days.
 */
class CenterInfoBean {
    var signed = 0
    var doubleSigned = 0
    var continuityDays = 0
}
