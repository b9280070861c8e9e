/*
 * Builds the right-hand column of feed controls as a vertical LinearLayout pinned above the bottom
 * bar, holding six elements. createEvent supplies an IntCallbackViewModel, and onCreate fills in
 * its callback so outside code can ask for the avatar element's Y location through this group's
 * event.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.BaseReady
import com.bytedance.awemeopen.CollectElement
import com.bytedance.awemeopen.CommentButtonElement
import com.bytedance.awemeopen.FeedDiggElement
import com.bytedance.awemeopen.FeedMusicElement
import com.bytedance.awemeopen.IntCallbackViewModel
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.group.BaseGroup
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar.AvatarElement
import com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.share.ShareElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosPagerListFragment
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel

/**
 * 右侧信息性Group
 */
class RightBarGroup(val activity: FragmentActivity, val fragment: AosPagerListFragment<*, *>, val vm:
FeedPagerListViewModel) : BaseGroup<IntCallbackViewModel, LinearLayout, BaseReady, AwemeViewState>(
    activity
) {

    val avatarElement = AvatarElement(activity, fragment, vm)

    val commentElement = FeedDiggElement(activity, vm)

    val musicElement = CommentButtonElement(activity, vm)

    val shareElement = ShareElement(activity, vm)

    val likeElement = CollectElement(activity, vm)

    val bottomInfoElement = FeedMusicElement(activity, vm)

    /**
     * The cast relies on createEvent returning an IntCallbackViewModel. The lambda looks up the
     * avatar provider each time it runs rather than when it is set, so it always uses the avatar
     * element's current provider.
     */
    override fun onCreate() {
        (event as IntCallbackViewModel).apply {
            callback = { avatarElement.event.avatarLocationYProvider.invoke() }
        }
    }

    override fun onDestroy() {
    }

    override fun createEvent(): IntCallbackViewModel {
        return IntCallbackViewModel()
    }

    override fun createRootView(context: Context): LinearLayout {
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Only the right margin is set: 4dp converted with the system display metrics, e.g. 12px
        // at density 3.
        lp.setMargins(0, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, Resources.getSystem().displayMetrics).toInt(), 0)
        // Constraining the bottom to the top of aos_feed_bottom_bar and the right side to the
        // parent places the column just above the bottom bar at the right edge; these params
        // assume a ConstraintLayout parent.
        lp.bottomToTop = R.id.aos_feed_bottom_bar
        lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        val ll = LinearLayout(context)
        ll.layoutParams = lp
        ll.orientation = LinearLayout.VERTICAL
        ll.gravity = Gravity.CENTER_HORIZONTAL
        // Turning off clipping lets child elements draw beyond the column's bounds.
        ll.clipChildren = false

        return ll
    }

    /**
     * Builds a new list on each call, in an order that differs from the order the fields are
     * declared in.
     */
    override fun getElements(): ArrayList<BaseElement<*, *, *, AwemeViewState>> {
        return arrayListOf(
            avatarElement,
            commentElement,
            musicElement,
            bottomInfoElement,
            shareElement,
            likeElement
        )
    }

    override fun bind(data: AwemeViewState) {
    }

}
