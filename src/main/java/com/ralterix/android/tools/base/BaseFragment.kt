package com.ralterix.android.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bytedance.apm.common.utility.a_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the tools library's fragments: inflates getLayoutId(), creates the view model of the
 * first type argument, then runs initView, initDataObserver and loadData. Coroutines started on the
 * fragment are cancelled when it is destroyed.
 */
abstract class BaseFragment<VM : BaseViewModel<*>> : Fragment(), CoroutineScope {

    lateinit var mViewModel: VM

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /** Dark status bar text, asked for with the "isDark" argument. */
    val darkFront: Boolean
        get() = arguments?.getBoolean("isDark") ?: false

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this).get(a_2.c(this))
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
