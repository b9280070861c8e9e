/*
 * Holds profile page animation data: a stack of saved ViewGroup and boolean-array pairs, the
 * scale-and-radius value type, and an evaluator that blends two such values.
 */
package com.bytedance.awemeopen

import android.animation.TypeEvaluator
import android.util.Pair
import android.view.ViewGroup
import java.util.Stack

/**
 * 用户主页动画相关变量类
 */
class UserProfileAnimationHelper {
    val savedTransitionStates = Stack<Pair<ViewGroup, BooleanArray>?>()

    class JustWatchAniObj(var scale: Float = 0f, var radius: Float = 0f)

    class JustWatchEvaluator : TypeEvaluator<JustWatchAniObj> {
        override fun evaluate(
            fraction: Float,
            startValue: JustWatchAniObj,
            endValue: JustWatchAniObj
        ): JustWatchAniObj {
            val aniObj = JustWatchAniObj()
            // Linear blend per field, e.g. scale 0.5 to 1 at fraction 0.4 gives 0.7; each frame
            // gets a new object.
            aniObj.scale = startValue.scale + fraction * (endValue.scale - startValue.scale)
            aniObj.radius = startValue.radius + fraction * (endValue.radius - startValue.radius)
            return aniObj
        }

    }
}
