/*
 * Groups one countdown with a list of card parameters. Both start non-null, and the list starts
 * empty.
 */
package com.jallenia.videoduoduo.bean

class ScratchCardListBean {

    var scratchCardCountdown = ScratchCardCountdownBean()

    var scratchCardParams = arrayListOf<ScratchCardParamBean>()


}
