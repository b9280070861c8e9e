package com.google.common.collect

/**
 * An empty bus event, and the app-wide flag b: while set, the next ad screen to resume clears it
 * and starts one interstitial.
 */
class m_2 {
    companion object {
        @JvmField
        var b: Boolean = false
    }
}
