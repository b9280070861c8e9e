/*
 * Provides a generic activity base that binds a layout, obtains a view model and runs a fixed
 * setup sequence for subclasses. onCreate creates the binding, then the view model, then calls
 * initVar, initView, initDataObserver and loadData in that order, and registers with EventBus when
 * useEventBus allows. onDestroy undoes this, including cancelling the main-thread coroutine scope
 * used by launches on this activity.
 */
package com.jallenia.videoduoduo.ad.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import com.bytedance.apm.common.utility.a_2
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.DateUtil2
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("Registered")
abstract class BaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : AppCompatActivity(),
    CoroutineScope {

    lateinit var mViewModel: VM
    lateinit var mDataBinding: DB

    val viewModel: VM
        get() = mViewModel

    val dataBinding: DB
        get() = mDataBinding

    /**
     * Runs on the main dispatcher and is cancelled in onDestroy, so coroutines launched on this
     * activity stop with it.
     */
    private val coroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    init {
        // Result is not kept; only the evaluation remains
        DateUtil2.timeOffset
        SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    abstract fun getLayoutId(): Int

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration: Configuration = resources.configuration

        // Forces the font scale back to 1 so text sizes ignore the system font size setting, and
        // the check skips reapplying the configuration when it is already 1.
        if (configuration.fontScale != 1f) {//非默认值
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentStatusBar().init()
        // The binding exists before the view model and the init calls, so initView can already use
        // mDataBinding.
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        mDataBinding.lifecycleOwner = this
        mViewModel = ViewModelProvider(this).get(a_2.c(this))
        init()
        initDataObserver()
        loadData()
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if(useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    fun init() {
        initVar()
        initView()
    }

    protected open fun initVar() {

    }

    abstract fun initView()

    abstract fun initDataObserver()

    protected open fun loadData() {}

    override fun onDestroy() {
        // Unregisters whenever registered, regardless of what useEventBus returns.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        coroutineScope.cancel()
        a_2.b?.apply {
            if (isShowing) dismiss()
        }
        a_2.b = null
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Defaults to true only for MainActivity, and subclasses can override it.
     */
    open fun useEventBus(): Boolean = this is MainActivity


    /**
     * These hold the key and time of the previous start request for the duplicate check below.
     */
    private var lastClassName: String? = null
    private var lastStartTime: Long = 0

    // Ignores a repeated start of the same target within 500 ms
    final override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // The key is the target class name, falling back to the action. If both are null, no check
        // is made, the fields stay unchanged and the start proceeds.
        val className = intent.component?.className ?: intent.action
        var shouldStart = true
        className?.let {
            if (it == lastClassName && lastStartTime >= SystemClock.uptimeMillis() - 500) {
                shouldStart = false
            }
            // These are updated even when a start is skipped. Requests for one target at 1000,
            // 1400 and 1800 ms start only the first, since each compares against the previous
            // request rather than the last real start.
            lastClassName = it
            lastStartTime = SystemClock.uptimeMillis()
        }
        if (shouldStart)
            super.startActivityForResult(intent, requestCode, options)

    }

    /**
     * Created on first use, and onDestroy clears all its pending callbacks and messages.
     */
    protected val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
}
