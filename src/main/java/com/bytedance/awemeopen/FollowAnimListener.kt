/*
 * Listens to an avatar element's follow animation through AoAnimConfig's lifecycle hooks, and only
 * the end hook does any work.
 */
package com.bytedance.awemeopen

import android.animation.Animator
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar.AvatarElementView
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimConfig

/**
 * Hides the follow badge once its follow animation has played.
 */
class FollowAnimListener(private val view: AvatarElementView) : AoAnimConfig.LifecycleListener {
    override fun onAnimationEnd(animator: Animator) {
        AoViewUtils.setInvisible(view.feedItemUserFollow)
    }

    /**
     * A start, cancel, repeat, pause or resume leaves the badge as it is.
     */
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationPause(animator: Animator) {
    }

    override fun onAnimationResume(animator: Animator) {
    }
}
