package com.bytedance.awemeopen

/**
 * The name some element views use for [ElementView].
 */
typealias BaseView<E, M> = ElementView<E, M>
