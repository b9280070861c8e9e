/*
 * Generic repository base holding a lazily built D instance.
 */
package com.jallenia.videoduoduo.ui.base

import com.bytedance.apm.common.utility.a_2

/**
 * @Description: Repository基类
 *
 */
open class BaseRepository<D: EmptyBaseMarker> {

    /**
     * Built on first access through the no-argument constructor of the class that a_2.c yields for
     * this object.
     */
    private val mDao:D by lazy { a_2.c<D>(this).getDeclaredConstructor().newInstance() }
}
