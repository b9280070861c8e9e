package com.bytedance.awemeopen

/**
 * Timings of one network request, in milliseconds, and how it went out (client, protocol, whether
 * the socket was reused); all zero or empty when the client measured nothing.
 */
class Metric {
    var exeDuration: Long = 0L
    var dnsDuration: Long = 0L
    var sslDuration: Long = 0L
    var connectDuration: Long = 0L
    var sendDuration: Long = 0L
    var waitDuration: Long = 0L
    var recvDuration: Long = 0L
    var metricDuration: Long = 0L
    var clientType: String = ""
    var socketReused: Boolean = false
    var protocol: String = ""

    /** Clears the timings, so a report carries only what this request measured. */
    fun reset() {
        exeDuration = 0L; dnsDuration = 0L; sslDuration = 0L; connectDuration = 0L
        sendDuration = 0L; waitDuration = 0L; recvDuration = 0L; metricDuration = 0L
    }
}
