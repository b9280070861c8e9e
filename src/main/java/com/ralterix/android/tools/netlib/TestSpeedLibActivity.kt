/*
 * Tests one kind of site, taken from the "type" extra. initView fills mData with that kind's sites
 * and binds it to the adapter. startTest times a connect to each site on port 443 in turn,
 * updating each row as its delay arrives. It then measures download speed and passes the average
 * delay and the speed to SpeedResultActivity. The testing flag blocks overlapping runs.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extra key shared by startActivity and the type getter.
 */
private const val TYPE = "type"
private const val FROM_TYPE = "from_type"

/**
 * Speed test of one kind of site (the "type" extra, a TestSpeedEnum): times a connection to each
 * site of that kind, then downloads from the tools server to measure the bandwidth, and shows the
 * result on SpeedResultActivity.
 */
class TestSpeedLibActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * The optional layoutResID replaces the default layout, and fromType is stored with the
         * intent.
         */
        fun startActivity(
            context: Context,
            type: TestSpeedEnum,
            @LayoutRes layoutResID: Int? = null,
            fromType: Int = 0
        ) {
            val intent = Intent(context, TestSpeedLibActivity::class.java)
            intent.putExtra(TYPE, type.name)
            // Written only when given, so that getIntExtra in getLayoutId falls back to the
            // default layout.
            if (layoutResID != null) intent.putExtra("layoutResID", layoutResID)
            intent.putExtra(FROM_TYPE, fromType)
            context.startActivity(intent)
        }

        /** The back button closes the screen, the start button runs the test. */
        @JvmStatic
        fun onViewClick(activity: TestSpeedLibActivity, view: View?) {
            when (view?.id) {
                R.id.iv_back -> activity.finish()
                R.id.must_start_tv -> activity.startTest()
            }
        }

        /** The sites of each kind: icon, name, host. */
        private fun sitesOf(type: TestSpeedEnum): List<Pair<String, String>> = when (type) {
            // Each pair is a display name and a host. Because this is an expression when over the
            // enum, a new TestSpeedEnum value will not compile until it gets a list here.
            TestSpeedEnum.VIDEO -> listOf("腾讯视频" to "v.qq.com", "爱奇艺" to "www.iqiyi.com", "优酷" to "www.youku.com")
            // Both news kinds share one list of sites.
            TestSpeedEnum.NEWS, TestSpeedEnum.SECOND_NEWS ->
                listOf("新浪新闻" to "news.sina.com.cn", "网易新闻" to "news.163.com", "搜狐新闻" to "news.sohu.com")
            TestSpeedEnum.GAME -> listOf("王者荣耀" to "pvp.qq.com", "和平精英" to "gp.qq.com", "原神" to "ys.mihoyo.com")
            TestSpeedEnum.STREAM -> listOf("斗鱼" to "www.douyu.com", "虎牙" to "www.huya.com", "哔哩哔哩" to "live.bilibili.com")
            TestSpeedEnum.TICKET -> listOf("铁路12306" to "www.12306.cn", "携程" to "www.ctrip.com", "去哪儿" to "www.qunar.com")
            TestSpeedEnum.SEARCH -> listOf("百度" to "www.baidu.com", "搜狗" to "www.sogou.com", "360搜索" to "www.so.com")
            TestSpeedEnum.CLASS -> listOf("腾讯课堂" to "ke.qq.com", "网易云课堂" to "study.163.com", "中国大学MOOC" to "www.icourse163.org")
            TestSpeedEnum.SHOPPING -> listOf("淘宝" to "www.taobao.com", "京东" to "www.jd.com", "拼多多" to "www.pinduoduo.com")
        }
    }

    /**
     * Read from the intent on every access. A missing extra falls back to VIDEO.
     */
    private val type: TestSpeedEnum
        get() = TestSpeedEnum.valueOf(intent.getStringExtra(TYPE) ?: TestSpeedEnum.VIDEO.name)

    /**
     * The adapter holds this same list. startTest changes the models in place and then notifies
     * each changed row.
     */
    private val mData = mutableListOf<TestSpeedModel>()
    private lateinit var mAdapter: TestSpeedAdapter
    private var testing = false

    /**
     * Uses the layout passed to startActivity, or the default when none was passed.
     */
    override fun getLayoutId(): Int = intent.getIntExtra("layoutResID", R.layout.activity_test_speed_lib)

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<TextView>(R.id.tv_title).text = type.title
        // Every row gets the same icon. The host is stored in the model's ip field, which
        // startTest connects to.
        sitesOf(type).forEach { (name, host) ->
            mData.add(TestSpeedModel(R.drawable.netlib_ic_site, name, ip = host))
        }
        mAdapter = TestSpeedAdapter(mData)
        findViewById<RecyclerView>(R.id.must_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@TestSpeedLibActivity)
            adapter = mAdapter
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { onViewClick(this, it) }
        findViewById<View>(R.id.must_start_tv).setOnClickListener { onViewClick(this, it) }
    }

    /** Times each site, then the download from the tools server, and opens the result. */
    fun startTest() {
        // A second tap during a run is ignored.
        if (testing) return
        testing = true
        val startTv = findViewById<TextView>(R.id.must_start_tv)
        startTv.setText(R.string.netlib_testing)
        launch {
            val delays = mutableListOf<Long>()
            // Sites are timed one after another, so the test takes the sum of their delays. Each
            // row refreshes as soon as its own result is known.
            mData.forEachIndexed { index, model ->
                val delay = withContext(Dispatchers.IO) { NetTools.connectDelay(model.ip, 443) }
                // The row's speed field shows the delay text, or the timeout string on failure.
                model.speed = if (delay >= 0) "${delay}ms" else getString(R.string.netlib_timeout)
                // Only reachable sites count towards the average.
                if (delay >= 0) delays.add(delay)
                mAdapter.notifyItemChanged(index)
            }
            // The download starts only after all sites have been timed. Any exception becomes
            // -1.0.
            val speed = withContext(Dispatchers.IO) {
                try {
                    NetTools.downloadSpeed()
                } catch (e: Exception) {
                    -1.0
                }
            }
            testing = false
            // The button now reads "test again", but it still calls startTest.
            startTv.setText(R.string.netlib_test_again)
            // The average is truncated. For example, delays of 40 and 61 with one site unreachable
            // give (40 + 61) / 2 = 50.5, passed as 50. If no site answers, -1 is passed, which
            // SpeedResultActivity shows as a timeout.
            SpeedResultActivity.startActivity(
                this@TestSpeedLibActivity,
                type,
                if (delays.isEmpty()) -1L else delays.average().toLong(),
                speed
            )
        }
    }
}
