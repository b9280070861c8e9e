/*
 * Shows today's fuel prices in a list fetched from the network. Callers open the screen through
 * startActivity, which packs the row layout, the zebra striping flag and the two stripe colours
 * into the Intent. initView reads those extras back when it builds GasPriceAdapter. initView also
 * styles the status bar and starts one request in a coroutine. Only a successful response with
 * code 200 fills priceList and attaches the adapter to the RecyclerView; failures are only logged.
 */
package com.ralterix.android.tools.widget.today

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.ext.toColor
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.GasBean
import com.ralterix.android.tools.widget.R
import kotlinx.coroutines.launch

/**
 * Pairs with a plain BaseViewModel: the price request is issued from initView itself, and
 * initDataObserver stays empty.
 */
class TodayGasPriceLibActivity : BaseLibActivity<BaseViewModel<*>>() {
    companion object {
        private const val AD_TYPE = "ad_type"
        const val LAYOUT_ADAPTER_ITEM = "layout_adapter_item"
        const val NEED_ADAPTER_ITEM_ZEBRA = "need_adapter_item_zebra"
        const val COLOR_ADAPTER_ITEM_ZEBRA_1 = "color_adapter_item_zebra_1"
        const val COLOR_ADAPTER_ITEM_ZEBRA_2 = "color_adapter_item_zebra_2"

        /** The back button: closes the screen. */
        @JvmStatic
        fun onBackClick(activity: TodayGasPriceLibActivity, view: View?) {
            activity.finish()
        }

        /**
         * Every argument becomes an Intent extra, but layoutResID is added only when non-null, so
         * a null leaves that extra absent rather than storing a sentinel. The default stripe
         * colours match the fallbacks initView uses, so a launch without extras looks the same as
         * one with the defaults.
         */
        fun startActivity(
            context: Context, @LayoutRes layoutResID: Int? = null,
            @LayoutRes layoutAdapterItem: Int = R.layout.item_gas_price,
            adType: Int = 0,
            darkID: Boolean = true,
            needAdapterItemZebra: Boolean = true,
            @ColorInt colorAdapterItemZebra1: Int = "#FAFAFA".toColor(),
            @ColorInt colorAdapterItemZebra2: Int = "#FFFFFF".toColor()
        ) {
            val intent = Intent(context, TodayGasPriceLibActivity::class.java)
            if (layoutResID != null) {
                intent.putExtra("layoutResID", layoutResID)
            }
            intent.putExtra(LAYOUT_ADAPTER_ITEM, layoutAdapterItem)
            intent.putExtra(AD_TYPE, adType)
            intent.putExtra("darkID", darkID)
            intent.putExtra(NEED_ADAPTER_ITEM_ZEBRA, needAdapterItemZebra)
            intent.putExtra(COLOR_ADAPTER_ITEM_ZEBRA_1, colorAdapterItemZebra1)
            intent.putExtra(COLOR_ADAPTER_ITEM_ZEBRA_2, colorAdapterItemZebra2)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until a 200 response arrives, so the list has no adapter before then or after a
     * failure.
     */
    private var priceAdapter: GasPriceAdapter? = null
    /**
     * Backing list handed to the adapter; response entries are appended in the order the server
     * returns them.
     */
    private val priceList = arrayListOf<GasBean>()
    override fun getLayoutId(): Int = R.layout.activity_today_gas_price

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java


    override fun initDataObserver() {

    }

    override fun initView() {
        // When the layout has must_top_any, that view is handed to ImmersionBar as the status-bar
        // view; init() runs after the settings in apply so that they take effect.
        val topView = findViewById<View>(R.id.must_top_any)
        ImmersionBar.with(this).apply {
            topView?.let { statusBarView(it) }
            statusBarDarkFont(darkFront)
        }.init()

        launch {
            // runCatching turns network and parsing exceptions into onFailure, so a failed request
            // does not crash the screen; the params map is sent empty.
            runCatching {
                val params = HashMap<String, String>()
                apiLib.todayOilPrice(params)
            }.onSuccess {
                // Any other code is ignored silently: priceList stays empty and no adapter is set.
                if (it.code == 200) {
                    val data = it.data
                    data.list.forEach { bean ->
                        priceList.add(bean)
                    }
                    // The extras are read only here, after the response, with the same fallbacks
                    // as startActivity; for example, a missing NEED_ADAPTER_ITEM_ZEBRA gives
                    // striping with #FAFAFA and #FFFFFF rows.
                    priceAdapter = GasPriceAdapter(
                        priceList,
                        intent.getIntExtra(LAYOUT_ADAPTER_ITEM, R.layout.item_gas_price),
                        intent.getBooleanExtra(NEED_ADAPTER_ITEM_ZEBRA, true),
                        intent.getIntExtra(COLOR_ADAPTER_ITEM_ZEBRA_1,
                            "#FAFAFA".toColor()
                        ),
                        intent.getIntExtra(COLOR_ADAPTER_ITEM_ZEBRA_2,
                            "#FFFFFF".toColor()
                        ),
                    )
                    // If the layout lacks must_recycler_view, the adapter is built but never
                    // attached.
                    findViewById<RecyclerView>(R.id.must_recycler_view)?.adapter = priceAdapter
                }
            }.onFailure {
                Log.d("----==", it.message.toString())
            }
        }

        //region 返回
        findViewById<View>(R.id.must_back_any)?.let {
            // Closes the screen the same way as onBackClick, but only when the layout includes
            // must_back_any.
            it.setOnClickListener { finish() }
        }
        //endregion

    }
}
