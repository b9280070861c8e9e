/*
 * Opens the named SharedPreferences in the given mode and wraps it in a SecStorage that uses
 * secKey.
 */
@file:JvmName("SecStorageKt")

package com.bytedance.android.dy.saas.auth.utils

import android.content.Context

fun Context.getSecStorage(
    spName: String,
    mode: Int,
    secKey: String
): SecStorage {
    val sp = getSharedPreferences(spName, mode)
    return SecStorage(sp, secKey)
}
