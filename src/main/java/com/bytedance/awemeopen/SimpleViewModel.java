package com.bytedance.awemeopen;

/**
 * Declares no members beyond those of ElementPresenter.
 */
public final class SimpleViewModel extends ElementPresenter {

}
