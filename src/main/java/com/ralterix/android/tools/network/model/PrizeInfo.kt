package com.ralterix.android.tools.network.model

/**
 * Today's card flips: defaultCount the flips left, videoCount the videos already watched for an
 * extra flip of videoTotalCount allowed.
 */
class PrizeInfo {
    var defaultCount = 0
    var videoCount = 0
    var videoTotalCount = 0
}
