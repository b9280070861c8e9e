package com.bytedance.awemeopen

/**
 * The description's view reports nothing to DescElement; it only shows the model.
 */
class DescPresenter : ElementPresenter()
