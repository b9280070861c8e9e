package com.bytedance.awemeopen

/**
 * The model of a feed item's ad element.
 */
class AdElementModel : ElementModel()
