/*
 * Base activity for splash screens that binds a layout, creates a view model and owns a
 * main-thread coroutine scope and handler. onCreate and onDestroy are final, so subclasses hook in
 * only through getLayoutId, initView and initDataObserver. onDestroy tears down EventBus
 * registration, coroutines, whatever a_2.b holds and pending handler messages.
 * startActivityForResult drops repeat launches of the same target within 500 ms.
 */
package com.jallenia.videoduoduo.ui.base

import android.annotation.SuppressLint
import android.content.Intent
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
import com.jallenia.videoduoduo.util.DateUtil2
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("Registered")
abstract class BaseSplashActivity<VM : BaseViewModel<*>, DB : ViewDataBinding>() : AppCompatActivity() , CoroutineScope{

    /**
     * Both values are captured once when the activity object is constructed and are never
     * refreshed; today uses the device's default zone and locale.
     */
    protected val now = DateUtil2.timeOffset

    protected val today = SimpleDateFormat("yyyy-MM-dd").format(Date())

    private var lastActivityName: String? = null

    private var lastStartTime: Long = 0

    private val scope = MainScope()

    /**
     * Delegating to MainScope runs coroutines launched on the activity on the main thread, and
     * cancel() in onDestroy stops them all.
     */
    final override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    protected val handler  by lazy { Handler(Looper.getMainLooper()) }

    lateinit var dataBinding: DB

    lateinit var viewModel: VM

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.barParams.statusBarColor = 0
        immersionBar.init()
        // The binding and view model are set before initView and initDataObserver, so subclasses
        // can use both there.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        dataBinding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(a_2.c(this))
        initView()
        initDataObserver()
    }

    abstract fun getLayoutId() :Int

    abstract fun initView()

    abstract fun initDataObserver()

    final override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        cancel()
        val dialog = a_2.b
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        a_2.b = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 避免快速多次点击重复发射生成同一个页面
     */
    final override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        var isToStart = true
        val componentName : String? = if(intent.component!=null){
            intent.component!!.className
        }else{
            intent.action
        }
        componentName?.let {
            // A launch proceeds when the target differs from the last one or more than 500 ms have
            // passed. Intents with neither a component nor an action are never throttled, and the
            // time is refreshed even for blocked launches.
            val moreSpace = componentName != lastActivityName || lastStartTime < SystemClock.uptimeMillis() - 500
            if(!moreSpace){
                isToStart = false
            }
            lastActivityName = componentName
            lastStartTime = SystemClock.uptimeMillis()
        }
        if(isToStart){
            super.startActivityForResult(intent,requestCode,options)
        }
    }
}
