/*
 * Measures network stability against the tools server. startTest clears the previous bars, finds
 * the host name on Dispatchers.IO, then pings it PING_COUNT times one at a time. Each result is
 * appended to mData, which PingAdapter shares, with an insert notification so the bar appears at
 * once. Afterwards the answered delays give the average and jitter, and unanswered pings give the
 * loss. mJob keeps one run at a time and is cancelled in onDestroy.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.NetWorkPingBean
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Number of pings per test and the divisor of the loss percentage: 3 lost gives 3 × 100 / 20 =
 * 15%.
 */
private const val PING_COUNT = 20

/**
 * Network stability ("ping roundness"): pings the tools server twenty times, draws each delay as a
 * bar (PingAdapter) and gives the average delay, the jitter (mean change between neighbours) and
 * the packet loss.
 */
class PingRoundnessLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, @LayoutRes layoutResID: Int?) {
            val intent = Intent(context, PingRoundnessLibActivity::class.java)
            if (layoutResID != null) intent.putExtra("layoutResID", layoutResID)
            context.startActivity(intent)
        }

        /** The back button closes the screen, the start button runs the test. */
        @JvmStatic
        fun onViewClick(activity: PingRoundnessLibActivity, view: View?) {
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.startTest()
            }
        }
    }

    /**
     * Same list object as PingAdapter's data; change it only with a matching notify call.
     */
    private val mData = mutableListOf<NetWorkPingBean>()
    private lateinit var mAdapter: PingAdapter
    /**
     * The running test, if any. It blocks a second start and is cancelled when the screen is
     * destroyed.
     */
    private var mJob: Job? = null

    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_ping_roundness_lib)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<TextView>(R.id.tv_title).setText(R.string.netlib_roundness_title)
        mAdapter = PingAdapter(mData)
        findViewById<RecyclerView>(R.id.must_recycler_view).apply {
            // Horizontal, so the bars run left to right in ping order.
            layoutManager = LinearLayoutManager(this@PingRoundnessLibActivity, RecyclerView.HORIZONTAL, false)
            adapter = mAdapter
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_start_tv).setOnClickListener { onViewClick(this, it) }
    }

    fun startTest() {
        // A tap during a run is ignored rather than starting a second test.
        if (mJob?.isActive == true) return
        mData.clear()
        mAdapter.notifyDataSetChanged()
        val resultTv = findViewById<TextView>(R.id.must_result_tv)
        resultTv.setText(R.string.netlib_testing)
        mJob = launch {
            // Reads assets/host.properties and takes the host of its URL. An IOException,
            // including a malformed URL, ends the run with the failure text.
            val host = try {
                withContext(Dispatchers.IO) { NetTools.toolsHostName() }
            } catch (e: IOException) {
                resultTv.text = getString(R.string.netlib_ping_failed, e.message ?: e.toString())
                return@launch
            }
            var lost = 0
            val answered = mutableListOf<Long>()
            repeat(PING_COUNT) {
                val bean = try {
                    // One ping at a time with the default two-second timeout, so the bars appear
                    // one by one; the worst case is 20 × 2 s.
                    withContext(Dispatchers.IO) { NetTools.ping(host, 1) }
                } catch (e: IOException) {
                    resultTv.text = getString(R.string.netlib_ping_failed, e.message ?: e.toString())
                    return@launch
                }
                // Lost pings count toward loss only and stay out of the average and jitter.
                if (bean.rx == 0) lost++ else answered.add(bean.netDelay)
                // A lost ping's -1 is stored as 0, so the adapter draws it as a zero bar.
                mData.add(bean.copy(netDelay = bean.netDelay.coerceAtLeast(0)))
                mAdapter.notifyItemInserted(mData.size - 1)
            }
            val average = if (answered.isEmpty()) 0L else answered.average().toLong()
            val jitter = if (answered.size < 2) 0L
            else answered.zipWithNext { a, b -> abs(a - b) }.average().toLong()
            resultTv.text = getString(
                R.string.netlib_roundness_result, host, average, jitter, lost * 100f / PING_COUNT
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a running test so its remaining pings and view updates do not run after the
        // screen is gone.
        mJob?.cancel()
    }
}
