/*
 * Refresh response envelope with a nullable raw JsonObject data field and a nullable message.
 */
package com.bytedance.android.dy.saas.auth.account

import com.google.gson.annotations.SerializedName as c
import com.google.gson.JsonObject

class RefreshTokenResponse constructor(@c("data") val data: JsonObject?,
                                       @c("message") val message: String?)
