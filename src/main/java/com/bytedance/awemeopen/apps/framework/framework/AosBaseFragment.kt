/*
 * Base fragment whose onCreateView inflates the layout, creates the ViewModel, then calls
 * parseArguments, initView and onBind; onDestroyView calls onUnBind. The ViewModel is scoped to
 * the fragment or, when useActivityCreateVM returns true, to the host activity. The root view can
 * be given extra top padding equal to the status bar height. In local or debug environments,
 * constructing a subclass throws if any of its declared constructors takes parameters.
 */
package com.bytedance.awemeopen.apps.framework.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtStatusView
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory
import com.bytedance.awemeopen.apps.framework.framework.viewpager.AosDefaultNetErrorView
import com.bytedance.awemeopen.infra.base.env.AoEnv

abstract class AosBaseFragment<VM : AosViewModel> : Fragment() {

    /**
     * Set in createViewModel during onCreateView; vmIsInitialized lets callers check before
     * touching it.
     */
    lateinit var vm: VM

    /**
     * Assigned first in onCreateView, before every hook, so findViewById and the status bar
     * padding can use it.
     */
    lateinit var fragmentRootView: View

    abstract fun layoutRes(): Int
    abstract fun viewModelClass(): Class<VM>
    abstract fun initView()
    abstract fun parseArguments(savedInstanceState: Bundle?)
    open fun shouldPaddingStatusBarHeight(): Boolean = false
    abstract fun onBind()
    abstract fun onUnBind()

    init {
        // Runs on each instantiation, before any lifecycle callback.
        checkHasParameterlessConstructor()
    }

    /**
     * 允许局部的 VM 在 Activity 级存活，而不是在 Fragment 级存活
     */
    open fun useActivityCreateVM(): Boolean = false

    @CallSuper
    open fun createViewModel() {
        // With the activity as owner, fragments asking for the same ViewModel class from the same
        // activity get one shared instance.
        vm = ViewModelProvider(
            if (useActivityCreateVM()) requireActivity() else this,
            ViewModelProviderFactory.getInstance()
        ).get(viewModelClass())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentRootView = inflater.inflate(layoutRes(), container, false)
        createViewModel()
        parseArguments(savedInstanceState)
        initView()
        onBind()
        return fragmentRootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adds the status bar height to the existing top padding; for example, a top padding of
        // 8px with a 24px status bar becomes 32px.
        if (shouldPaddingStatusBarHeight()) {
            fragmentRootView.apply {
                val pl = paddingLeft
                val pt = paddingTop
                val pr = paddingRight
                val pb = paddingBottom
                val statusBarHeight = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarSize = context.resources.getDimensionPixelSize(statusBarHeight)
                setPadding(pl, pt + statusBarSize, pr, pb)
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onBind call in onCreateView, so binding follows the view's lifetime
        // rather than the fragment's.
        onUnBind()
    }

    private fun checkHasParameterlessConstructor() {
        if (AoEnv.isLocalOrDebug()) {
            // Any constructor with parameters fails the check, even when a parameterless one also
            // exists.
            javaClass.declaredConstructors.forEach { constructor ->
                if (constructor.parameterTypes.isNotEmpty()) {
                    throw RuntimeException("you must support parameterless constructor && it must the only one!")
                }
            }
        }
    }

    fun defaultNetErrorLayout(
        statusView: DmtStatusView
    ) = AosDefaultNetErrorView(statusView.context)

    fun <T : View> findViewById(@IdRes id: Int): T {
        // Searches only this fragment's root view, and the result is cast to whatever T the caller
        // asks for.
        return fragmentRootView.findViewById(id)
    }

    fun vmIsInitialized() = this::vm.isInitialized

    val VM: VM
        get() {
            // Same as vm, so it throws if read before createViewModel has run.
            return vm
        }

    fun isNightModel(): Boolean {
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    }

    /**
     * Returns false by default; subclasses override it to return true when they handle the press.
     */
    open fun onBackPressed() = false

}
