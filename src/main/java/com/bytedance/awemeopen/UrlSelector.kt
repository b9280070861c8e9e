/*
 * Picks one stream from a PlayModel by matching its status value against an estimated bandwidth.
 * The bandwidth comes from a network level mapped through bitRateByLevel, or from the weighted
 * median of recorded speed samples put through a fixed formula.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.ss.ttvideoengine.log.PortraitNetworkScore
import java.util.Arrays

object UrlSelector {
    private val bitRateByLevel = mapOf(
        0 to 3_000_000,
        1 to 2_500_000,
        2 to 2_200_000,
        3 to 2_000_000,
        4 to 1_800_000,
        5 to 1_800_000,
        6 to 1_200_000,
        7 to 1_000_000,
        8 to 1_000_000,
        9 to 900_000,
        10 to 850_000,
        11 to 800_000,
        12 to 750_000,
        13 to 750_000,
        14 to 650_000,
        15 to 650_000
    )

    private fun selectUrlByBandwidth(
        videoInfo: PlayModel,
        bandwidth: Double
    ): VideoIdHolder? {
        // An empty stream list returns null.
        val selectBitRateUrl = videoInfo.videoIds.maxByOrNull {
            val bitRate = it.status.toDouble()
            if (bitRate <= bandwidth) {
                bitRate
            } else {
                bandwidth - bitRate
            }
        }
        AoLogger.d(
            "urlSelectManager",
            "bit = ${selectBitRateUrl?.status}, urllist = ${selectBitRateUrl?.tags}"
        )
        return selectBitRateUrl
    }

    fun selectUrl(videoInfo: PlayModel, usePortraitScore: Boolean): VideoIdHolder? {
        if (usePortraitScore) {
            val netPsScore = PortraitNetworkScore.getInstance()
            val level: Int = netPsScore.lastPortraitResult
            // Levels outside 0..15 return null without looking at the streams.
            return if (level >= 0 && level <= 15) {
                val bandwidth = bitRateByLevel[level]
                selectUrlByBandwidth(videoInfo, bandwidth!!.toDouble())
            } else null
        } else {
            // Weighted median of the recorded speed samples, or 1e6 when there is none
            val samples = SpeedSampleHistory.samples
            var speedBpd = -1.0
            if (samples.size >= 1) {
                // The samples are sorted by their own natural order. The loop then removes weights
                // from half the total until nothing is left. With weights 1, 2 and 1, half is 2:
                // the first sample leaves 1 and the second leaves -1, so the second sample's speed
                // is used. If all weights are zero, the first sample is picked.
                val sortedSamples = samples.toTypedArray()
                Arrays.sort(sortedSamples, 0, sortedSamples.size)
                var totalWeight = 0.0
                for (sample in sortedSamples) {
                    totalWeight += sample.weight.toDouble()
                }
                var remainingWeight = totalWeight / 2
                for (sample in sortedSamples) {
                    remainingWeight -= sample.weight.toDouble()
                    if (remainingWeight <= 0.0) {
                        speedBpd = sample.netSpeedBpd
                        break
                    }
                }
            }
            if (speedBpd <= 0.0) {
                speedBpd = 1e6
            }
            // The quadratic has a floor of 3e5. At the default 1e6 it gives about 16,441 + 4,043 +
            // 225,511 ≈ 246,000, so the floor of 300,000 applies.
            val clientBandWidth: Double = Math.max(
                3e5,
                speedBpd * 0.0164405979 + 4.04330129e-09 * speedBpd * speedBpd + 225511.28
            )
            return selectUrlByBandwidth(videoInfo, clientBandWidth)
        }
    }
}
