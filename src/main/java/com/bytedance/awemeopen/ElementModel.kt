package com.bytedance.awemeopen

/**
 * Base of a feed element's model: the observables the element fills for its view (subclasses add
 * them).
 */
open class ElementModel
