/*
 * Shows an information panel at the bottom of a user profile when the observed author is blocked
 * or passes canFollowAweme, and hides the panel otherwise. onBind subscribes authorObserver to the
 * view model's userInfo, and each non-null author rebuilds the panel through updateStatusView.
 * When a panel is shown, the scroll layout is reset to the top. A BottomBarResizer is then posted
 * right away and again after every global layout pass. onUnBind removes both the observer and the
 * layout listener, so a later bind starts without leftover registrations.
 */
package com.bytedance.awemeopen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.base.view.scrollablelayout.DampScrollableLayout

class ProfileBottomStatusUnit(val pageParams: UserProfilePgParameters) :
    BaseUnit<Unit>(pageParams.fragmentView) {


    var author: Author? = null
    val bottomStatusView = findViewById<ConstraintLayout>(R.id.profile_bottom_status_view)
    val scrollView = findViewById<DampScrollableLayout>(R.id.scroll_layout)

    /**
     * A null author is stored but leaves the panel as it was.
     */
    val authorObserver = object : Observer<Author?> {
        override fun onChanged(author: Author?) {
            this@ProfileBottomStatusUnit.author = author
            author?.let {
                updateStatusView(it, bottomStatusView)
            }
        }
    }

    /**
     * Created at most once per bind; onUnBind removes and clears it, so rebinding does not stack
     * listeners.
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var maxScrollHeight = 0

    fun updateStatusView(author: Author, statusContainer: ConstraintLayout?) {
        if (statusContainer == null) {
            return
        }
        // An invalid author only hides the container; the child views from an earlier author are
        // not removed here.
        if(!pageParams.viewModel.isValidUserInfo(author)){
            statusContainer.visibility = View.GONE
            return
        }
        statusContainer.removeAllViews()
        // A width of 0 with start and end tied to the parent stretches the child to the parent's
        // width. The vertical bias of 3/7, about 0.43, sets it slightly above center in the free
        // vertical space.
        val layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            verticalBias = 3f / 7f
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        var view: View? = null
        // The block case takes precedence, because the second check runs only when no block view
        // was created.
        if (author.isBlock) {
            view = createInfoView(R.drawable.aos_profile_ic_account_info_block, R.string.aos_profile_block_user_title, R.string.aos_profile_block_user_subtitle)
        }
        if (view == null && AoViewUtils.canFollowAweme(author)) {
            view = createInfoView(R.drawable.aos_profile_ic_account_info_private, R.string.aos_profile_private_user_title, R.string.aos_profile_private_user_subtitle)
        }

        if (view == null) {
            statusContainer.visibility = View.GONE
            return
        }
        if (scrollView.currentScrollY != 0) {
            scrollView.scrollTo(0, 0)
        }
        statusContainer.visibility = View.VISIBLE
        statusContainer.addView(view, layoutParams)
        // The listener posts a resize after every later layout pass, while the direct post below
        // covers the current one.
        if (globalLayoutListener == null) {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { statusContainer.post(BottomBarResizer(this, statusContainer)) }
            bottomStatusView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        statusContainer.post(BottomBarResizer(this, statusContainer))
    }


    override fun onBind(unit: Unit) {
        pageParams.viewModel.userInfo.observe(pageParams.lifecycleOwner, authorObserver)
    }

    override fun onUnBind() {
        pageParams.viewModel.userInfo.removeObserver(authorObserver)
        globalLayoutListener?.let { bottomStatusView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        globalLayoutListener = null
    }
    fun createInfoView(@DrawableRes icon: Int, @StringRes title: Int, @StringRes subtitle: Int): View {
        // The view is inflated against bottomStatusView only for its layout params; attachToRoot
        // is false, so updateStatusView does the adding.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.aos_profile_view_baned_or_empty_info, bottomStatusView, false)
        view.findViewById<ImageView>(R.id.image_info).setImageResource(icon)
        view.findViewById<TextView>(R.id.title_info).setText(title)
        view.findViewById<TextView>(R.id.content_info).setText(subtitle)
        return view
    }
}
