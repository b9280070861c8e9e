/*
 * Provides a base full-screen DialogFragment whose content comes from a layout id given to the
 * constructor or stored under a key in the arguments. onCreate fixes the style and font scale,
 * onCreateView inflates the layout into contentView, onStart stretches the window over the screen
 * with a transparent background, and onViewCreated sets immersive bars before calling the
 * onContentViewCreated hook that subclasses override to bind their views. Dismissing and showing
 * both tolerate state loss, so they can be called after the host has saved its state.
 */
package com.jallenia.videoduoduo.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.cscc.obtainmoney.R
import com.gyf.immersionbar.ImmersionBar

open class QQClearDialog() : DialogFragment() {
    constructor(@LayoutRes layoutRes: Int): this() {
        this.layoutId = layoutRes
    }

    /**
     * Always true, so onStart always applies the input-method window animation.
     */
    val animate: Boolean = true
    var layoutId : Int = 0
    var contentView: View? = null

    /**
     * Made final and routed to dismissAllowingStateLoss so dismissing after onSaveInstanceState
     * does not throw.
     */
    final override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
        val resources = resources
        val config = resources.configuration
        // Resets the font scale to 1 so the dialog's text sizes ignore the system font size
        // setting.
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back closes the dialog only while it is cancelable; returning false otherwise leaves the
        // key to default handling.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = super.onCreateView(inflater, container, savedInstanceState)

        // Layout id lookup order: the constructor value first, then the arguments entry; if both
        // are 0, no view is inflated and null is returned.
        if (contentView == null) {
            if (layoutId == 0) {
                arguments?.getInt("ID_LAYOUT_SAVE_KEY", 0)?.let {
                    layoutId = it
                }
            }
            if (layoutId != 0) {
                contentView = inflater.inflate(layoutId, container, false)
            }
        }
        return contentView
    }

    final override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if(window != null) {
            with(window){
                decorView.setPadding(0, 0, 0, 0)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                with(attributes){
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.TOP
                    windowAnimations = if(animate) android.R.style.Animation_InputMethod else -1
                    window.attributes = this
                }
            }

        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this).apply {
            fullScreen(true)
            navigationBarColorInt(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            init()
        }
        // onViewCreated runs only when onCreateView returned a view, so contentView is set by this
        // point.
        onContentViewCreated(contentView!!)
    }

    open fun onContentViewCreated(viewLayout: View) {

    }

    /**
     * Sets the private dismissed and shown-by-me flags through reflection, as the base show does,
     * then adds the fragment with a commit that allows state loss; if either field lookup fails,
     * the error is printed and the commit still happens.
     */
    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.setAccessible(true)
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: java.lang.IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss() //解决Can not perform this action after onSaveInstanceState报错
    }

    /**
     * These overrides only delegate to the base class and mark these entry points final for
     * subclasses.
     */
    final override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    final override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }
}
