/*
 * Shows one Aweme's comments in a bottom sheet that is three quarters of the screen tall. open()
 * stores a CommentListState on the CommentListViewModel from the activity's ViewModelProvider,
 * then shows the fragment. onBind passes each value of vm.comments to the CommentListView as its
 * pageParam. onUnBind releases the view's presenters, and the view's close button dismisses the
 * sheet.
 */
package com.bytedance.awemeopen.apps.framework.comment

import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.CommentListState
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetFragment
import com.bytedance.awemeopen.bizmodels.feed.Aweme

class AosCommentListFragment : AosBottomSheetFragment<CommentListViewModel>() {
    companion object {
        const val TAG = "CommentListFragment"

        /** Opens the panel on [aweme]'s comments over [activity] (the right bar's comment button). */
        @JvmStatic
        fun open(activity: FragmentActivity, aweme: Aweme, enterFrom: String?) {
            // The state is set before show(), so it is already waiting when the fragment starts
            // observing; calling open again replaces the previous state.
            ViewModelProvider(activity).get(CommentListViewModel::class.java).mutableComments.value =
                CommentListState(aweme, enterFrom)
            AosCommentListFragment().show(activity, TAG)
        }
    }

    private var commentListView: CommentListView? = null
    private var rootLayout: LinearLayout? = null

    override fun layoutRes(): Int {
        return R.layout.aos_comment_list_fragment
    }

    override fun useActivityCreateVM(): Boolean {
        return true
    }

    override fun initView() {
        rootLayout = fragmentRootView.findViewById(R.id.root_layout)

        commentListView = fragmentRootView.findViewById(R.id.comment_list_view)
        commentListView?.setCloseCommentButton { dismissWithAnimation(requireActivity()) }
    }

    override fun onBind() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; each new
        // CommentListState reassigns pageParam.
        vm.comments.observe(viewLifecycleOwner, Observer {
            commentListView?.pageParam = it
        })
    }

    override fun onUnBind() {
        commentListView?.releasePresenters()
    }

    override fun getBottomSheetHeight(): Int {
        val totalHeight = AoViewUtils.getScreenHeight(requireContext())
        // Three quarters of the screen height, truncated to an Int: a 2340 px screen gives 2340 /
        // 4 * 3 = 1755 px.
        return (totalHeight * 1f / 4 * 3).toInt()
    }

    override fun viewModelClass(): Class<CommentListViewModel> {
        return CommentListViewModel::class.java
    }
}
