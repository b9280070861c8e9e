/*
 * Base fragment that presents its layout as a bottom sheet over the activity's content frame, with
 * view attachment, showing and hiding handled by a BottomSheetController owned by each instance.
 * The controller's hideAction integer is the shared state. show reads it to choose between adding
 * the fragment and re-showing it, then sets it to 1. onBackPressed consumes the press only while
 * it is 1.
 */
package com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.BottomSheet
import com.bytedance.awemeopen.BottomSheetController
import com.bytedance.awemeopen.BottomSheetRunnable
import com.bytedance.awemeopen.PlayerStateListener
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment

abstract class AosBottomSheetFragment<VM : AosBottomSheetViewModel> : AosBaseFragment<VM>(), BottomSheet {
    private val infoManager = BottomSheetController()

    override fun getBottomSheetHeight(): Int {
        return 0
    }

    /**
     * Inflates layoutRes without attaching it to container and hands the root to the controller.
     * It returns the view that attachView gives back, not the raw layout, after running
     * createViewModel, parseArguments, initView and onBind in that order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(layoutRes(), container, false)
        fragmentRootView = layout
        val view = infoManager.attachView(this, fragmentRootView, null)
        createViewModel()
        parseArguments(savedInstanceState)
        initView()
        onBind()
        return view!!
    }

    override fun onBackPressed(): Boolean {
        // 1 means the sheet is currently shown: dismiss it and consume the back press
        if (infoManager.hideAction == 1) {
            val fragment = infoManager.fragment
            if (fragment != null) {
                val activity = fragment.requireActivity()
                infoManager.hideSheet(activity, fragment)
            }
            // Returns true even when the controller holds no fragment, so the back press is
            // consumed whenever hideAction is 1.
            return true
        }
        return false
    }

    open fun dismissWithAnimation(activity: FragmentActivity) {
        infoManager.hideSheet(activity, this)
    }

    open fun show(activity: FragmentActivity, tag: String) {
        if (infoManager.hideAction != 1) {
            // An existing fragment with this tag is shown again instead of being added
            if (activity.supportFragmentManager?.findFragmentByTag(tag) != null) {
                infoManager.hideAction = 3
            }
            val state = infoManager.hideAction
            // When hideAction is 2 or -1, the fragment is added on top of android.R.id.content.
            // commitAllowingStateLoss lets the transaction run after the activity's state is saved
            // without throwing.
            if (state == 2 || state == -1) {
                activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, this, tag)
                    .commitAllowingStateLoss()
            } else if (state == 3) {
                activity.supportFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
                // After re-showing, the BottomSheetRunnable is posted to the sheet view's queue.
                // Nothing is posted if bottomSheetView is null.
                infoManager.bottomSheetView?.post(BottomSheetRunnable(infoManager))
            }
            infoManager.hideAction = 1
        }
        // Runs on every call, including when the sheet is already shown and no transaction is
        // made.
        onShow()
    }

    override fun parseArguments(savedInstanceState: Bundle?) {}

    open fun onShow() {}

    open fun setBottomSheetCallback(listener: PlayerStateListener?) {
        infoManager.listener = listener
    }

    open fun setClickOutSideToRemove(removeOnHide: Boolean) {
        infoManager.removeOnHide = removeOnHide
    }
}
