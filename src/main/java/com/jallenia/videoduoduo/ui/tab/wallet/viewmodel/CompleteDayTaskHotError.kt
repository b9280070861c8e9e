/*
 * Error handler for the daily task request; it takes the throwable and performs no action.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

fun completeDayTaskHotError(throwable: Throwable) {
}
