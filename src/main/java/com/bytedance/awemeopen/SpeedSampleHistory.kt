package com.bytedance.awemeopen

import java.util.LinkedList

/**
 * The last download speed samples that the data loader reported, oldest first.
 */
internal object SpeedSampleHistory {
    val samples = LinkedList<SpeedWeight>()
}
