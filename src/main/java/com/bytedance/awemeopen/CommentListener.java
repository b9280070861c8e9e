/*
 * Dialog listener that is also told when a run of comments is inserted or updated, given the
 * starting position and the items.
 */
package com.bytedance.awemeopen;

import java.util.List;

public interface CommentListener extends DialogShowListener {

    void onCommentsInserted(int position, List<? extends FeedItem> comments);

    void onCommentsUpdated(int position, List<? extends FeedItem> comments);

}
