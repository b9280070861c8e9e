/*
 * Builds a feed avatar widget and binds it to avatar-related state, with a plain image, a
 * live-style head and a follow badge stacked in one frame. createView must run before refresh,
 * because it assigns the lateinit views that refresh uses. refresh wires clicks to the event
 * object and subscribes to the model's avatar URLs, follow status, follow animation and live
 * state. Each subscription only toggles visibility, drawables or animation on those child views.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bytedance.awemeopen.AvatarElementState
import com.bytedance.awemeopen.BaseView
import com.bytedance.awemeopen.DebouncedClickListener
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.FollowAnimListener
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar.livehead.LiveHeadView
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimConfig
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimationLottieView
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions
import com.bytedance.awemeopen.infra.util.ActivityUtil
import com.bytedance.awemeopen.infra.util.IOUtils
import com.bytedance.awemeopen.writtenlayout.IWrittenLayout
import kotlin.math.roundToInt

/**
 * The event object carries clicks and the avatar position provider out of this view, and the model
 * supplies the observable data it shows.
 */
class AvatarElementView(context: Context, event: AvatarElementState, model: AvatarModel) : BaseView<AvatarElementState, AvatarModel>(context, event, model) {
    private lateinit var liveHead: LiveHeadView

    override fun createView(parentView: ViewGroup): View {
        return object : IWrittenLayout(context) {

            override fun createView(): FrameLayout {
                // The 63dp height with the badge at the bottom puts the 24dp badge at 39 to 63dp,
                // overlapping the 50dp avatar by 11dp.
                val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 63f, Resources.getSystem().displayMetrics).roundToInt()
                )
                // A 10dp bottom margin separates the widget from whatever sits below it in the
                // parent.
                params.setMargins(0, 0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt())
                // Children are added in order, so later children draw on top and the follow badge
                // overlaps both heads. Clipping is disabled so content outside a child's bounds is
                // not cut off.
                val content: FrameLayout.() -> Unit = {
                    avatarImageView = addChild(AoImageView(this.context), childLayoutParams().withWidth(50f).withHeight(50f))
                    liveHead = addChild(LiveHeadView(this.context), childLayoutParams {
                        // With a 4dp top margin, the live head spans 4 to 54dp, slightly lower
                        // than the plain avatar at 0 to 50dp.
                        topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).roundToInt()
                    }.withWidth(50f).withHeight(50f))
                    feedItemUserFollow = addChild(AoAnimationLottieView(this.context), childLayoutParams {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    }.withWidth(24f).withHeight(24f))
                    setClipChildren(false)
                }
                // The frame gets its layout params before the children are added, then the content
                // lambda runs with this frame as its receiver.
                val layout = FrameLayout(context)
                layout.layoutParams = params
                content(layout)
                return layout
            }
        }.build()
    }

    /**
     * Assigned only inside createView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var avatarImageView: AoImageView
    lateinit var feedItemUserFollow: AoAnimationLottieView
    private val FOLLOW_ANIM_FILE_NAME_NEW: String = "aos_anim_follow_people_style_new.json"

    /**
     * The plain avatar and the live head post the same avatarClickEvent, so a tap behaves alike
     * whichever of the two is visible.
     */
    override fun refresh() {
        avatarImageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                event.avatarClickEvent.setValue(Unit)
            }
        })
        liveHead.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                event.avatarClickEvent.setValue(Unit)
            }
        })
        feedItemUserFollow.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                event.followClickEvent.setValue(Unit)
            }
        })
        // Vertical screen position of the avatar, or half the screen height when it is not laid out yet
        event.avatarLocationYProvider = {
            val location = IntArray(2)
            avatarImageView.getLocationOnScreen(location)
            var screenHeight = location[1]
            if (screenHeight <= 0) {
                // For example, a 2000px screen with no laid-out position gives 1000.
                screenHeight = (AoViewUtils.getScreenHeight(context) * 0.5).toInt()
            }
            screenHeight
        }

        // Each new URL list reloads the plain avatar and is also handed to the live head, so both
        // stay current for when the live state swaps them.
        model.avatarUrls.observe { urls ->
            avatarImageView.loadImage(AoLoadImageOptions(urls).apply {
                placeHolder(R.drawable.aos_ic_img_signin_defaultavatar)
                round(true)
                centerCrop()
                // Together with round(true), this draws a 2dp circular white border around the
                // cropped image.
                borderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).roundToInt())
                borderColor(this@AvatarElementView.context.resources.getColor(R.color.aos_white))
                config(Bitmap.Config.ARGB_8888)
            })

            liveHead.avatarUrls = urls
        }
        model.followStatus.observe {
            // Statuses whose ordinal is 0 or 3 only hide the badge and leave its current drawable
            // unchanged.
            if (it != null && (it.ordinal == 0 || it.ordinal == 3)) {
                AoViewUtils.setInvisible(feedItemUserFollow)
            } else if (it == AvatarModel.FollowStatus.UNFOLLOWED) {
                AoViewUtils.makeVisible(feedItemUserFollow)
                feedItemUserFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aos_common_feed_ic_avatar_follow))
            } else {
                AoViewUtils.setInvisible(feedItemUserFollow)
                feedItemUserFollow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.aos_common_feed_follow_complete))
            }
        }
        model.followAnimEvent.observe {
            // The animation JSON is read from assets again each time the event fires.
            val lottiesJsonAnim = IOUtils.fromInputStream(context.assets.open(FOLLOW_ANIM_FILE_NAME_NEW))
            val config = AoAnimConfig(
                    AoAnimConfig.ResMode.JSON_STRING,
                    lottiesJsonAnim,
                    lifecycleListener = FollowAnimListener(this),
                    onError = {
                        Log.d("LottiesTestActivity", "onError" + ActivityUtil.stackTraceToString(it))
                    }
            )
            // The config has to be set before start so that the player has the loaded animation to
            // run; FollowAnimListener gets this view as its argument.
            feedItemUserFollow.setAnimationConfigAndStartLoad(config)
            feedItemUserFollow.start()
        }

        model.liveState.observe { liveStateEvent ->
            if (liveStateEvent.isLive) {
                // Exactly one of the two heads is visible at a time, and GONE keeps the hidden one
                // from taking touches.
                avatarImageView.visibility = View.GONE
                liveHead.visibility = View.VISIBLE
            } else {
                avatarImageView.visibility = View.VISIBLE
                liveHead.visibility = View.GONE
            }
        }
    }
}
