package com.bytedance.awemeopen

/** Told when an aweme's digg state changes. */
interface DiggListener {
    fun onDiggChanged(aid: String)
}

typealias DiggListener2 = DiggListener
