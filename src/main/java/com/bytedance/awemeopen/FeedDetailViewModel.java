/*
 * Event holder subtype that declares no members beyond BaseEventHolder.
 */
package com.bytedance.awemeopen;

public final class FeedDetailViewModel extends BaseEventHolder {
}
