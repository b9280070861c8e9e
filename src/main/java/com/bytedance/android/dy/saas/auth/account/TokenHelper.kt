/*
 * Persists one Token under fixed keys in a storage file named sp_token, which init opens with a
 * caller-supplied key. Until init runs, fetchToken returns an all-empty Token and saveToken does
 * nothing.
 */
package com.bytedance.android.dy.saas.auth.account

import android.content.Context
import com.bytedance.android.dy.saas.auth.Token
import com.bytedance.android.dy.saas.auth.utils.SecStorage
import com.bytedance.android.dy.saas.auth.utils.getSecStorage

object TokenHelper {

    private var secStorage: SecStorage? = null

    private val Empty = Token("", "", 0, 0, "")

    /**
     * Missing keys read back as empty strings and 0, matching Empty.
     */
    fun fetchToken(): Token {
        return secStorage?.let {
            Token(
                it.getString("access_token", ""),
                it.getString("open_id", ""),
                it.getLong("expire_at", 0),
                it.getLong("refresh_token_expire_at", 0),
                it.getString("refresh_token", ""))
        } ?: Empty
    }

    fun init(context: Context, secKey: String) {
        secStorage = context.getSecStorage("sp_token", Context.MODE_PRIVATE, secKey)
    }

    /**
     * The default Empty overwrites the stored values with empty ones. A null token passes null for
     * every field.
     */
    fun saveToken(token: Token? = Empty) {
        secStorage?.edit()?.apply {
            putString("access_token", token?.accessToken)
            putString("open_id", token?.openId)
            putLong("expire_at", token?.expireAt)
            putLong("refresh_token_expire_at", token?.refreshTokenExpireAt)
            putString("refresh_token", token?.refreshToken)
        }?.apply()
    }

}
