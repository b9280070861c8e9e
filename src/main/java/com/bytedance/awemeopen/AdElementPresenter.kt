package com.bytedance.awemeopen

/**
 * The event holder of a feed item's ad element.
 */
class AdElementPresenter : ElementPresenter()
