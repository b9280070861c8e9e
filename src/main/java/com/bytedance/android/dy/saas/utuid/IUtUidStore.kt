package com.bytedance.android.dy.saas.utuid

/**
 * The device's user type and user id from the register service, their encrypted forms and the
 * salt they were encrypted with. initialized tells whether they have been loaded.
 */
interface IUtUidStore {
    val initialized: Boolean
    val ut: String
    val uid: String
    val secUt: String
    val secUid: String
    val salt: String
}
