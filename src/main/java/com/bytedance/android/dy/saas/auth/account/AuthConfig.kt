/*
 * Non-null values that requestAuth bundles for a single authorization request.
 */
package com.bytedance.android.dy.saas.auth.account

data class AuthConfig constructor(val clientKey: String,
                                  val scope: String,
                                  val callerLocalEntry: String)
