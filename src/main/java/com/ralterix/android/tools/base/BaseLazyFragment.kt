package com.ralterix.android.tools.base

/**
 * A tools fragment that loads its data on its first resume, that is when it is first shown.
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>> : BaseFragment<VM>() {

    private var isFirstLoad = true

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoadData()
        }
    }

    protected abstract fun lazyLoadData()

    /** For the app coming back from the background while this page is shown. */
    abstract fun appFromBackground()

    /** For a manual tap on this page's tab. */
    abstract fun manualClick()
}
