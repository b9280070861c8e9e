/*
 * Success handler for the daily task request; it takes the result and performs no action.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.Result

fun completeDayTaskHotSuccess(result: Result<*>) {
}
