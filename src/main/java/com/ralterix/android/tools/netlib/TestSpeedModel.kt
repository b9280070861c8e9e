/*
 * Holds one speed-test row whose mutable speed text starts as "--ms".
 */
package com.ralterix.android.tools.netlib

data class TestSpeedModel(
    val icon: Int,
    val name: String,
    var speed: String = "--ms",
    val ip: String
)
