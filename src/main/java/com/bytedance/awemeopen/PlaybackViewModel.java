/*
 * Presenter subtype declaring no members beyond ElementPresenter.
 */
package com.bytedance.awemeopen;

public final class PlaybackViewModel extends ElementPresenter {
}
