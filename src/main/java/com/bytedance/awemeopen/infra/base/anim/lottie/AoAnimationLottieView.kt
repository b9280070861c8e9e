/*
 * An image view that plays an animation through a player from the animation service. If the
 * animation fails to load, it shows a fallback image instead. Assigning config drives the work:
 * the setter resets the player, picks by resource mode whether to reload, and loadComposition
 * either builds the composition at once or attaches listeners to an async task. Results come back
 * through SuccessListener to setComposition, which shrinks the animation to fit the config's
 * targetBounds, or through FailureListener to loadFallbackRes and the config's onError. The
 * playback methods forward to the player.
 */
package com.bytedance.awemeopen.infra.base.anim.lottie

import android.content.Context
import android.graphics.drawable.Animatable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.awemeopen.AoImageCallback
import com.bytedance.awemeopen.AoImageRequest
import com.bytedance.awemeopen.AoLottieComposition
import com.bytedance.awemeopen.AoLottieListener
import com.bytedance.awemeopen.AoLottieTask
import com.bytedance.awemeopen.AnimationPlayer
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.image.AoImageService
import com.bytedance.awemeopen.servicesapi.ui.AoAnimationService
import java.io.InputStream
import java.util.zip.ZipInputStream
import kotlin.math.min

open class AoAnimationLottieView : AppCompatImageView, Animatable {

    companion object {
        /**
         * These values go unchanged to the player through repeatMode; REPEAT_MODE_RESTART is also
         * the default of repeatMode.
         */
        const val REPEAT_MODE_INFINITE = -1
        const val REPEAT_MODE_RESTART = 1
        const val REPEAT_MODE_REVERSE = 2
        private const val TAG = "AoAnimationViewImpl"
    }

    /**
     * Every constructor creates this before calling setImageDrawable, so the player's drawable is
     * the view's image from construction on.
     */
    private val lottieDrawable: AnimationPlayer

    /**
     * Held as fields so setCompositionTask can detach these same instances from a task it
     * replaces.
     */
    private val onSuccess = SuccessListener(this)
    private val onFailure = FailureListener(this)
    private var compositionTask: AoLottieTask? = null

    /**
     * The first read happens inside each constructor, so the service lookup runs while the view is
     * being built.
     */
    val animService by lazy {
        ServiceManager.getInstance().getService(AoAnimationService::class.java)
    }

    /**
     * A setter runs only on assignment, not for this initial value, so nothing loads until a
     * config is assigned.
     */
    var config: AoAnimConfig = AoAnimConfig.getEmptyConfig()
        set(value) {
            // The comparisons below read the previous config; the new one is stored before any
            // load, so a load scales to its targetBounds and reports to its onError.
            val previous = field
            field = value
            // Copied before any load, so a failing synchronous load already shows the new config's
            // fallback.
            this.fallbackRes = value.fallbackRes
            lottieDrawable.reset()
            lottieDrawable.setLifecycleListener(value.lifecycleListener)
            // Enum entries are singletons, so identity comparison matches equality. A mode change
            // always reloads, even if res is unchanged; a change to mode 6 shows its fallback below.
            if (value.resMode !== previous.resMode && value.resMode.ordinal != 6) {
                loadComposition(value)
            } else {
                // Branches by resource mode ordinal; 6 only shows the fallback resource
                when (value.resMode.ordinal) {
                    // The else branch is reached only with an unchanged mode or mode 6, so
                    // previous.res has the same type here; both casts throw if res is not a
                    // String.
                    0, 1, 4 -> if ((value.res as String) != (previous.res as String)) {
                        loadComposition(value)
                    }
                    2 -> if ((value.res as Int) != (previous.res as Int)) {
                        loadComposition(value)
                    }
                    // Stream sources are compared with equals, so a different stream object
                    // triggers a reload.
                    3, 5 -> if (value.res != previous.res) {
                        loadComposition(value)
                    }
                    6 -> loadFallbackRes()
                    else -> {}
                }
            }
            // If the mode and res are unchanged, nothing reloads, but the player has still been
            // reset and given the new lifecycle listener.
        }

    /**
     * The initial 0 is never pushed to the player; only assignments reach it.
     */
    var repeatCount: Int = 0
        set(value) {
            field = value
            lottieDrawable.setRepeatCount(value)
        }
    var repeatMode: Int = REPEAT_MODE_RESTART
        set(value) {
            field = value
            lottieDrawable.setRepeatMode(value)
        }
    private var composition: AoLottieComposition? = null
    var fallbackRes: Any? = null


    constructor(context: Context) : super(context) {
        lottieDrawable = animService.createAnimationPlayer()
        setImageDrawable(lottieDrawable.getDrawable())
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        lottieDrawable = animService.createAnimationPlayer()
        setImageDrawable(lottieDrawable.getDrawable())
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        lottieDrawable = animService.createAnimationPlayer()
        setImageDrawable(lottieDrawable.getDrawable())
        init()
    }

    private fun getScale(): Float {
        return lottieDrawable.getScale()
    }

    /**
     * Ordinals 0 to 5 each have a synchronous and an async path. The synchronous path catches any
     * exception and sends it to onFailure, so both paths reach the same fallback and onError
     * handling. Any other ordinal loads nothing.
     */
    private fun loadComposition(config: AoAnimConfig) {
        // Branches by resource mode ordinal
        when (config.resMode.ordinal) {
            0 -> if (config.isSync) {
                try {
                    setComposition(
                        animService.loadByNameSync(
                            getContext(),
                            config.res as String
                        )
                    )
                } catch (e: Exception) {
                    onFailure.onResult(e)
                }

            } else {
                setCompositionTask(
                    animService.loadByName(
                        getContext(),
                        config.res as String
                    )
                )
            }

            1 -> if (config.isSync) {
                try {
                    setComposition(
                        animService.loadAssetSync(
                            getContext(),
                            config.res as String
                        )
                    )
                } catch (e: Exception) {
                    onFailure.onResult(e)
                }

            } else {
                setCompositionTask(
                    animService.loadAsset(
                        getContext(),
                        config.res as String
                    )
                )
            }

            2 -> if (config.isSync) {
                try {
                    setComposition(
                        animService.loadRawResSync(
                            getContext(),
                            config.res as Int
                        )
                    )
                } catch (e: Exception) {
                    onFailure.onResult(e)
                }

            } else {
                setCompositionTask(
                    animService.loadRawRes(
                        getContext(),
                        config.res as Int
                    )
                )
            }

            3 -> if (config.isSync) {
                try {
                    // For stream and string sources, the same res object supplies both the content
                    // and, through toString, the second argument.
                    setComposition(
                        animService.loadJsonStreamSync(
                            config.res as InputStream,
                            config.res.toString()
                        )
                    )
                } catch (e: Exception) {
                    onFailure.onResult(e)
                }

            } else {
                setCompositionTask(
                    animService.loadJsonStream(
                        config.res as InputStream,
                        config.res.toString()
                    )
                )
            }

            4 -> if (config.isSync) {
                try {
                    setComposition(
                        animService.loadJsonStringSync(
                            config.res as String,
                            config.res.toString()
                        )
                    )
                } catch (e: Exception) {
                    onFailure.onResult(e)
                }

            } else {
                setCompositionTask(
                    animService.loadJsonString(
                        config.res as String,
                        config.res.toString()
                    )
                )
            }

            5 -> if (config.isSync) {
                try {
                    setComposition(
                        animService.loadZipStreamSync(
                            config.res as ZipInputStream,
                            config.res.toString()
                        )
                    )
                } catch (e: Exception) {
                    onFailure.onResult(e)
                }

            } else {
                setCompositionTask(
                    animService.loadZipStream(
                        config.res as ZipInputStream,
                        config.res.toString()
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * An Int is used as a drawable resource ID. A non-empty String goes as a URL to the image
     * service, with this view as the target. A null, an empty string or any other type leaves the
     * view unchanged.
     */
    internal fun loadFallbackRes() {
        if (fallbackRes != null) {
            if (fallbackRes is Int) {
                setImageResource((fallbackRes as Int))
            } else if (fallbackRes is String && !TextUtils.isEmpty(fallbackRes as String)) {
                val aoImageRequest = AoImageRequest()
                aoImageRequest.url = (fallbackRes as String)
                val fallbackImageCallback = FallbackImageCallback()
                aoImageRequest.callback = fallbackImageCallback
                aoImageRequest.target = this
                ServiceManager.getInstance().getService(AoImageService::class.java)
                    .loadImage(context, aoImageRequest)
            }

        }
    }

    /**
     * Neither outcome of the fallback image request is acted on here.
     */
    class FallbackImageCallback : AoImageCallback {
        override fun onSuccess() {
        }

        override fun onFail(exception: Exception) {
        }

    }

    /**
     * Always called on the view, whether from a synchronous load, SuccessListener, or with null
     * from setCompositionTask to clear the player.
     */
    internal fun setComposition(composition: AoLottieComposition?) {
        this.composition = composition
        if (composition != null) {
            // The view is registered as the player's callback before the composition is handed
            // over.
            lottieDrawable.setCallback(this)
            lottieDrawable.setComposition(composition)

            // Without targetBounds the method stops here and leaves the player's scale as it was.
            val resultBounds = config.targetBounds ?: return
            val resultWidth = composition.getBounds().width().toFloat()
            val resultHeight = composition.getBounds().height().toFloat()
            val targetWidth = resultBounds.width()
            val targetHeight = resultBounds.height()
            // Starting at 1 means the scale can only shrink. For a 200x100 animation in a 100x80
            // target, the width gives 0.5 and the height 0.8, so the scale is 0.5. In a 400x400
            // target both ratios exceed 1, so it stays 1. An axis with a zero or negative size is
            // skipped.
            var scale = 1f
            if (resultWidth > 0 && targetWidth > 0) {
                scale = min(scale, targetWidth / resultWidth)
            }
            if (resultHeight > 0 && targetHeight > 0) {
                scale = min(scale, targetHeight / resultHeight)
            }
            Log.d(
                TAG,
                "res:w=$resultWidth,h=$resultHeight, target=$resultBounds, scale=$scale"
            )
            lottieDrawable.setScale(scale)
        } else {
            lottieDrawable.clearComposition()
        }
    }

    class SuccessListener(private val view: AoAnimationLottieView) :
        AoLottieListener<AoLottieComposition>() {
        override fun onResult(result: AoLottieComposition) {
            view.setComposition(result)
        }
    }

    class FailureListener(private val view: AoAnimationLottieView) :
        AoLottieListener<Throwable>() {

        /**
         * view.config is read when the failure arrives, so onError belongs to whichever config is
         * current then, not necessarily the one that started the load.
         */
        override fun onResult(result: Throwable) {
            view.loadFallbackRes()
            view.config.onError.invoke(result)
        }
    }

    /**
     * The current composition is cleared first, so the player shows nothing while the new task is
     * pending. The old task's listeners are then removed, so a late result from it cannot
     * overwrite the new one. A null task only clears.
     */
    private fun setCompositionTask(task: AoLottieTask?) {
        setComposition(null)
        compositionTask?.let {
            it.removeListener(onSuccess)
            it.removeFailureListener(onFailure)
        }

        // What the chained add calls return is stored, so this field is what gets detached on the
        // next replacement.
        compositionTask = task?.addListener(onSuccess)
            ?.addFailureListener(onFailure)

    }

    private fun setScale(scale: Float) {
        lottieDrawable.setScale(scale)
    }

    fun cancelAnimation() {
        lottieDrawable.cancel()
    }

    /**
     * Loading happens inside the config setter, and only when the mode or res differs from the
     * previous config, or the mode is 6.
     */
    fun setAnimationConfigAndStartLoad(config: AoAnimConfig) {
        this.config = config
    }

    fun init() {

    }

    override fun isRunning(): Boolean {
        return lottieDrawable.isRunning()
    }

    open fun pause() {
        lottieDrawable.pause()
    }

    open fun resume() {
        lottieDrawable.resume()
    }

    /**
     * The player's drawable is set again before starting, because loadFallbackRes may have
     * replaced the image with setImageResource or an image request.
     */
    override fun start() {
        setImageDrawable(lottieDrawable.getDrawable())
        lottieDrawable.start()
    }

    override fun stop() {
        lottieDrawable.stop()
    }

}
