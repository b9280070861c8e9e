/*
 * List view contract for FeedItem lists that also receives a long cursor value through setCursor.
 */
package com.bytedance.awemeopen;

public interface CommentCursorCallback extends ListView<FeedItem> {
    void setCursor(long cursor);
}
