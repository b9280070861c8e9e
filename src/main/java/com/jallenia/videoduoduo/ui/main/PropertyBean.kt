package com.jallenia.videoduoduo.ui.main

/**
 * What the main screen knows of the user's property: whether withdrawing is open to them.
 */
class PropertyBean(
    var enabledWithdraw: Boolean = false
)
