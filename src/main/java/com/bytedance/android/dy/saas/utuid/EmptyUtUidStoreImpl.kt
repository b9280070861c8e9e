/*
 * IUtUidStore that always reports itself as uninitialized and returns an empty string for every
 * value.
 */
package com.bytedance.android.dy.saas.utuid

object EmptyUtUidStoreImpl : IUtUidStore {

    override val initialized: Boolean
        get() = false
    override val salt: String
        get() = ""
    override val secUid: String
        get() = ""
    override val secUt: String
        get() = ""
    override val uid: String
        get() = ""
    override val ut: String
        get() = ""

}
