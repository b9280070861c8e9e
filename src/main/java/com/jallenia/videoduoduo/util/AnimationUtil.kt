/*
 * Starts looping property animations on views and keeps each running AnimatorSet in one shared map
 * keyed by view, so the cancel methods can later stop and forget it. Every start method builds a
 * fresh set, starts it and then records it under the view, replacing any earlier entry without
 * stopping that earlier set. Call cancelAnimation before starting a second animation on the same
 * view. The map keeps strong references to the views until cancelAnimation or cancelAll removes
 * them.
 */
package com.jallenia.videoduoduo.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object AnimationUtil {

    /**
     * Not synchronized, so it must only be used from one thread, the UI thread on which these
     * animators run.
     */
    @JvmField
    val animatorMap = HashMap<View, AnimatorSet>() // 用于存储View和Animator的映射关系

    // 关闭所有View的动画
    @JvmStatic
    fun cancelAll() {
        // Cancelling inside forEach is allowed because the map is not changed during the loop and
        // is only cleared afterwards.
        animatorMap.keys.forEach {
            animatorMap[it]?.cancel()
            it.clearAnimation()
        }
        animatorMap.clear()
    }

    // 如果有动画在运行，关闭View的动画
    @JvmStatic
    fun cancelAnimation(view: View) {
        if (animatorMap[view] != null) {
            animatorMap[view]?.cancel() // 停止动画
            view.clearAnimation() // 清除View上的动画
            animatorMap.remove(view) // 从map中移除动画
        }
    }

    // 旋转动画
    @JvmStatic
    fun startRotation(view: View) {
        val animatorSet = AnimatorSet() // 创建AnimatorSet对象，用于组合动画效果
        // 创建一个ObjectAnimator，使View在3秒内旋转360度
        val rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        rotateAnimator.duration = 3000 // 设置动画持续时间为3秒
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE // 设置动画循环次数为无限次
        // Linear timing keeps the speed constant, so the end of one turn at 360 joins the start of
        // the next at 0 without a visible slow-down.
        rotateAnimator.interpolator = LinearInterpolator() // 设置动画插值器为线性插值器


        animatorSet.play(rotateAnimator) // 将rotateAnimator添加到animatorSet中
        animatorSet.start() // 开始动画
        animatorMap[view] = animatorSet // 将动画添加到map中
    }

    // 缩放动画
    @JvmStatic
    fun startScalePulse(view: View) {
        val animatorSet = AnimatorSet() // 创建一个AnimatorSet对象，用于组合动画效果
        // 创建一个ObjectAnimator，使View在2秒内放大到原始大小的1.1倍再恢复到原始大小
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        // Three values give two evenly spaced legs, so each cycle grows for 1000 ms and shrinks
        // for 1000 ms, on the default accelerate-decelerate curve.
        scaleXAnimator.duration = 2000
        scaleYAnimator.duration = 2000
        scaleXAnimator.repeatCount =
            ObjectAnimator.INFINITE // 设置动画循环次数为无限次
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator) // 将scaleXAnimator和scaleYAnimator添加到animatorSet中
        animatorSet.start() // 开始动画
        animatorMap[view] = animatorSet // 将动画添加到map中
    }

    // 缩放动画
    @JvmStatic
    fun startScaleBounce(view : View) {
        val animatorSet = AnimatorSet() // 创建一个AnimatorSet对象，用于组合动画效果
        // 创建一个ObjectAnimator，使View在2秒内放大到原始大小的1.1倍再恢复到原始大小
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        scaleXAnimator.duration = 2000
        scaleYAnimator.duration = 2000
        scaleXAnimator.repeatCount = ObjectAnimator.INFINITE // 设置动画循环次数为无限次
        scaleYAnimator.repeatCount = ObjectAnimator.INFINITE
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator) // 将scaleXAnimator和scaleYAnimator添加到animatorSet中
        animatorSet.start() // 开始动画
        animatorMap[view] = animatorSet // 将动画添加到map中
    }

    // translationY 上下浮动动画
    @JvmStatic
    fun startTranslationWave(view: View, x: Float, y: Float) {
        val animatorSet = AnimatorSet() // 创建一个AnimatorSet对象，用于组合动画效果
        // 创建一个ObjectAnimator，使View在3秒内沿Y轴依次移动到x、y并回到原位
        val translationAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, x, 0f, y, 0f)
        translationAnimator.duration = 3000 // 设置动画持续时间为3秒
        translationAnimator.repeatCount = ObjectAnimator.INFINITE // 设置动画循环次数为无限次
        animatorSet.play(translationAnimator) // 将translationAnimator添加到animatorSet中
        // This set is stored in animatorMap, so cancelAnimation and cancelAll can stop it.
        animatorSet.start() // 开始动画
        animatorMap[view] = animatorSet // 将动画添加到map中
    }

}
