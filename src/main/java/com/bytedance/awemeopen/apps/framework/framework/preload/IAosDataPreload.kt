package com.bytedance.awemeopen.apps.framework.framework.preload

/**
 * Takes models whose data is to be fetched ahead of being shown.
 */
interface IAosDataPreload<T> {
    fun preload(vararg data: T)

    fun preload(list: List<T>)
}
