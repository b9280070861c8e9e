// Stands in for the LikeButton library's (com.github.jd-alexander:LikeButton) OnLikeListener,
// which is not served: told when the button turns liked or unliked by a tap.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
