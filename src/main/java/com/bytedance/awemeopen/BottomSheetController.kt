/*
 * Shows a fragment's view in a bottom sheet inflated from aos_design_bottom_sheet, slides it in
 * and out with 300 ms translationY animations, and removes or hides the fragment once the sheet
 * reaches STATE_HIDDEN. attachView first calls createSheet, which builds the layout and behavior
 * once per controller, then puts the given view into the sheet, wires taps on touch_outside to
 * hideSheet, registers a state callback, and posts the show animation. The controller keeps
 * rootLayout, bottomSheetView and bottomSheetBehavior across calls; hideAnimating blocks a second
 * hide animation and hideAction records whether the fragment was removed or hidden. listener is
 * told onPlayStart when the sheet is shown and onPlayStop when the fragment is dismissed.
 */
package com.bytedance.awemeopen

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetController {
    @JvmField var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    @JvmField var rootLayout: FrameLayout? = null
    @JvmField var bottomSheetView: FrameLayout? = null
    /**
     * When true, reaching STATE_HIDDEN removes the fragment; when false, it only hides it.
     */
    @JvmField var removeOnHide = true
    @JvmField var fragment: AosBaseFragment<*>? = null
    @JvmField var listener: PlayerStateListener? = null
    /**
     * Set before a hide animation starts, so repeated taps outside start at most one animation
     * while it stays true.
     */
    @JvmField var hideAnimating = false
    /**
     * Holds NONE until dismissFragment sets it to DISMISS or HIDE.
     */
    @JvmField var hideAction = NONE
    /**
     * Kept so a later attachView can unregister the callback it added before.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    @SuppressLint("ClickableViewAccessibility")
    fun attachView(
        fragment: AosBaseFragment<*>,
        view: View,
        layoutParams: ViewGroup.LayoutParams?
    ): View? {
        // After the first call createSheet returns the existing layout, so repeated attachView
        // calls reuse one sheet.
        createSheet(fragment)
        val coordinator = rootLayout?.findViewById<View>(R.id.coordinator)
        // Clears earlier content so the sheet holds only the newest view.
        bottomSheetView?.removeAllViews()
        bottomSheetView?.addView(view)
        if (coordinator != null) {
            val touchOutside =
                coordinator.findViewById<View>(R.id.touch_outside)
            touchOutside?.setOnClickListener {
                val activity = fragment.requireActivity()
                hideSheet(activity, fragment)
            }
        }
        // Consumes every touch on the sheet, so touches landing on it do not reach views behind it
        // such as touch_outside.
        bottomSheetView?.setOnTouchListener(NoOpTouchListener)
        bottomSheetBehavior?.let { behavior ->
            val callback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    Log.d("AosBottomSheetFragment", "STATE_HIDDEN $newState")
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        val activity = fragment.requireActivity()
                        dismissFragment(this@BottomSheetController, activity, fragment)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
            // Without removing the old callback, each attachView would add another one, and one
            // hide would dismiss the fragment once per stacked callback.
            sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
            sheetCallback = callback
            behavior.addBottomSheetCallback(callback)
        }
        // Posting lets layout run first, so measuredHeight is real when the animation starts at
        // it; for a 600 px sheet it slides from 600 to 0.
        bottomSheetView?.post {
            showSheet(this, bottomSheetView!!)
            // createSheet left the sheet INVISIBLE; it becomes visible once the slide-in has
            // started.
            bottomSheetView?.visibility = View.VISIBLE
        }
        return rootLayout
    }

    fun createSheet(fragment: AosBaseFragment<*>): FrameLayout? {
        // Everything below runs only once per controller; later calls return the cached root
        // unchanged.
        if (rootLayout == null) {
            this.fragment = fragment
            rootLayout = View.inflate(fragment.context, R.layout.aos_design_bottom_sheet, null) as FrameLayout
            // the layout must contain a CoordinatorLayout
            rootLayout?.findViewById<View>(R.id.coordinator) as CoordinatorLayout
            bottomSheetView = rootLayout!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val layoutParams = bottomSheetView?.layoutParams as CoordinatorLayout.LayoutParams
            // Fragments that are not BottomSheet, or report zero or less, keep the height set in
            // the layout.
            val heightProvider =
                (fragment as? BottomSheet)?.bottomSheetHeight ?: 0
            if (heightProvider > 0) {
                layoutParams.height = heightProvider
            }
            val sheetLayoutParams = bottomSheetView!!.layoutParams
            // Ensures the sheet is a child of the CoordinatorLayout that carries its behavior.
            if (sheetLayoutParams !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val bottomSheetBehavior = sheetLayoutParams.behavior
            if (bottomSheetBehavior !is BottomSheetBehavior<*>) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior3")
            }
            this.bottomSheetBehavior =
                bottomSheetBehavior as BottomSheetBehavior<FrameLayout>
            this.bottomSheetBehavior?.also {
                // Hideable is needed for the sheet to reach STATE_HIDDEN, the state that triggers
                // dismissFragment.
                if (!it.isHideable) {
                    it.isHideable = true
                }
                it.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Stays hidden until attachView's posted animation makes it visible.
            bottomSheetView?.visibility = View.INVISIBLE
        }
        return rootLayout
    }

    fun hideSheet(activity: FragmentActivity, fragment: AosBaseFragment<*>) {
        // Posted to the sheet's queue so measuredHeight is available as the slide-out distance.
        bottomSheetView?.post {
            val sheet = bottomSheetView!!
            if (!hideAnimating) {
                hideAnimating = true
                val hide = ObjectAnimator.ofFloat(sheet, "translationY", 0f, sheet.measuredHeight.toFloat())
                hide.duration = 300
                hide.addListener(HideAnimatorListener(this, hide, activity, fragment))
                hide.start()
            }
        }
    }

    /**
     * Returns true for every event.
     */
    object NoOpTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Values stored in hideAction; NONE means no dismissal has happened yet.
         */
        private const val DISMISS = 2
        private const val HIDE = 3
        private const val NONE = -1

        @JvmStatic
        fun showSheet(controller: BottomSheetController, view: View) {
            val show = ObjectAnimator.ofFloat(
                view, "translationY",
                view.measuredHeight.toFloat(), 0f
            )
            show.duration = 300
            show.start()
            controller.listener?.onPlayStart()
        }

        @JvmStatic
        fun dismissFragment(
            controller: BottomSheetController,
            activity: FragmentActivity,
            fragment: AosBaseFragment<*>
        ) {
            // Remove destroys the fragment, while hide keeps it in the fragment manager for reuse;
            // commitAllowingStateLoss lets the commit proceed even after the activity has saved
            // its state.
            if (controller.removeOnHide) {
                controller.hideAction = DISMISS
                activity.supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            } else {
                controller.hideAction = HIDE
                activity.supportFragmentManager
                    .beginTransaction()
                    .hide(fragment)
                    .commitAllowingStateLoss()
            }
            controller.listener?.onPlayStop()
        }
    }
}
