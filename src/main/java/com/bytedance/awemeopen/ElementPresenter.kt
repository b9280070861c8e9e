package com.bytedance.awemeopen

/**
 * Base of a feed element's event holder: the observables through which its view reports to the
 * element (subclasses add them).
 */
open class ElementPresenter
