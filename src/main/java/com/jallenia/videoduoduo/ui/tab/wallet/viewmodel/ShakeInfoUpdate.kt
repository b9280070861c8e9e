/*
 * Publishes the response's ShakeInfo to shakeInfoLiveData. A null data field throws
 * NullPointerException.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.BaseResponse
import com.ralterix.android.tools.network.model.ShakeInfo

internal fun WalletViewModel.updateShakeInfo(response: BaseResponse<ShakeInfo>) {
    shakeInfoLiveData.value = response.data!!
}
