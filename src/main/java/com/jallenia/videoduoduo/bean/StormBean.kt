package com.jallenia.videoduoduo.bean

/**
 * Payload of point/barrierProgress: how many of the five boxes are open.
 */
class StormBean {
    var continuityNumber = 0
}
