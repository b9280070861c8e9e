package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

// Default no-op callback.
internal val completeDayTask2NoOp: () -> Unit = {}
