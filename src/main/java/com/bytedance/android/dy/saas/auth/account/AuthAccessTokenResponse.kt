/*
 * Response envelope with a data field kept as a raw JsonObject and a message; both may be null.
 */
package com.bytedance.android.dy.saas.auth.account

import com.google.gson.annotations.SerializedName as c
import com.google.gson.JsonObject

class AuthAccessTokenResponse constructor(@c("data") val data: JsonObject?,
                                          @c("message") val message: String?)
