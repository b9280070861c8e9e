/*
 * Relays each animated-drawable-ready callback from the image service, unchanged, to the listener
 * held by the given AoImageRequest.
 */
package com.bytedance.awemeopen

import android.graphics.drawable.Animatable

import com.bytedance.android.dy.saas.imageservice.AnimDrawableReadyListener

class AnimDrawableReadyForwarder(private val holder: AoImageRequest) :
    AnimDrawableReadyListener {
    override fun onAnimDrawableReady(animatable: Animatable) {
        holder.animDrawableReadyListener.onAnimDrawableReady(animatable)
    }
}
