package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Receives batches of comments at a list position, in addition to the DialogShowListener
 * callbacks.
 */
public interface CommentListener extends DialogShowListener {

    void onCommentsInserted(int position, @NonNull List<? extends FeedItem> comments);

    void onCommentsUpdated(int position, @NonNull List<? extends FeedItem> comments);

}
