package com.ralterix.android.tools.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.netlib.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the tools library's screens: sets getLayoutId() as content, creates the view model class
 * that getViewModel() names, then runs initView, initDataObserver and loadData. Coroutines started
 * on the screen are cancelled when it is destroyed.
 */
abstract class BaseLibActivity<VM : BaseViewModel<*>> : AppCompatActivity(), CoroutineScope {

    lateinit var mViewModel: VM

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /** Dark status bar text, asked for by the starter with the "darkID" extra. */
    val darkFront: Boolean
        get() = intent.getBooleanExtra("darkID", false)

    /** A main-thread handler whose messages reach [handleMessage]. */
    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        handleMessage(msg)
        true
    }

    /** Messages sent through [mHandler]; a screen that sends some overrides this. */
    open fun handleMessage(msg: Message) {
    }

    /** A short toast, shown on the main thread whichever thread asks. */
    fun showToast(msg: String) {
        runOnUiThread { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The network screens' title bar (rl_must_top under the status bar): its title, and one
     * listener for its back button and the screen's start button.
     */
    protected fun initTitleBar(title: Int, listener: View.OnClickListener) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<TextView>(R.id.tv_title).setText(title)
        findViewById<View>(R.id.iv_back).setOnClickListener(listener)
        findViewById<View>(R.id.must_start_tv).setOnClickListener(listener)
    }

    abstract fun getLayoutId(): Int

    abstract fun getViewModel(): Class<VM>

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        mViewModel = ViewModelProvider(this).get(getViewModel())
        initView()
        initDataObserver()
        loadData()
    }

    override fun onDestroy() {
        scope.cancel()
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
