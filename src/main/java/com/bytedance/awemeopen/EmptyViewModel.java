/*
 * ElementPresenter subclass that adds no state or behaviour of its own.
 */
package com.bytedance.awemeopen;

public final class EmptyViewModel extends ElementPresenter {

    public EmptyViewModel() {
    }
}
