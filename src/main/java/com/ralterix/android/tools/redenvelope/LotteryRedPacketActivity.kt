/*
 * Shows nine red packets that the user opens one at a time for coins. On load, fetchLotteryStatus
 * pulls a status list from the API into lotteryStatus, and changeStatus draws each packet from it.
 * A tap, or the continue dialog's reward callback, goes through lotteryPacket to getLotteryCoin.
 * That method requests the coin on the IO dispatcher, then on the main thread marks the packet
 * drawn and chooses which dialog to show. lotteryStatus is the shared state: position i belongs to
 * packet i+1, and it is written only on the main thread.
 */
package com.ralterix.android.tools.redenvelope

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.getApiLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

/**
 * Des：抽红包
 */
class LotteryRedPacketActivity : BaseLibActivity<BaseViewModel<*>>() {

    //region f
    companion object {
        /**
         * 启动抽红包页面
         */
        fun launch(context: Context, darkID: Boolean = false) {
            val intent = Intent(context, LotteryRedPacketActivity::class.java)
            intent.putExtra("darkID", darkID)
            context.startActivity(intent)
        }
    }
    //endregion

    //region vi
    private lateinit var packet1: ImageView
    private lateinit var packet2: ImageView
    private lateinit var packet3: ImageView
    private lateinit var packet4: ImageView
    private lateinit var packet5: ImageView
    private lateinit var packet6: ImageView
    private lateinit var packet7: ImageView
    private lateinit var packet8: ImageView
    private lateinit var packet9: ImageView
    //endregion

    //region va
    //记录是否抽过
    private val lotteryStatus: ArrayList<Int> by lazy {
        // Position i holds the status of packet i+1: 0 means not yet drawn, and any other value
        // means drawn (this file writes 1). The list stays empty until fetchLotteryStatus
        // succeeds.
        arrayListOf<Int>()
    }

    @delegate:SuppressLint("SetTextI18n")
    private val continueCoinDialog: LotteryContinueCoinDialog by lazy {
        // Both dialogs are created on first access, which happens inside getLotteryCoin's
        // main-thread block.
        val dialog = LotteryContinueCoinDialog(this)
        // Walks the list in order and draws the first packet whose status is 0, then returns, so
        // each callback draws at most one packet. For example, statuses [1, 0, 0, ...] draw
        // packet2 at index 1. An empty list draws nothing, and entries past the ninth are ignored.
        dialog.setRewardListener {
            lotteryStatus.forEachIndexed { index, status ->
                when (index + 1) {
                    1 -> {
                        if (status == 0) {
                            lotteryPacket(packet1, index)
                            return@setRewardListener
                        }
                    }

                    2 -> {
                        if (status == 0) {
                            lotteryPacket(packet2, index)
                            return@setRewardListener
                        }
                    }

                    3 -> {
                        if (status == 0) {
                            lotteryPacket(packet3, index)
                            return@setRewardListener
                        }
                    }

                    4 -> {
                        if (status == 0) {
                            lotteryPacket(packet4, index)
                            return@setRewardListener
                        }
                    }

                    5 -> {
                        if (status == 0) {
                            lotteryPacket(packet5, index)
                            return@setRewardListener
                        }
                    }

                    6 -> {
                        if (status == 0) {
                            lotteryPacket(packet6, index)
                            return@setRewardListener
                        }
                    }

                    7 -> {
                        if (status == 0) {
                            lotteryPacket(packet7, index)
                            return@setRewardListener
                        }
                    }

                    8 -> {
                        if (status == 0) {
                            lotteryPacket(packet8, index)
                            return@setRewardListener
                        }
                    }

                    9 -> {
                        if (status == 0) {
                            lotteryPacket(packet9, index)
                            return@setRewardListener
                        }
                    }
                }
            }
        }
        dialog
    }

    @delegate:SuppressLint("SetTextI18n")
    private val obtainCoinDialog: LotteryObtainCoinDialog by lazy {
        LotteryObtainCoinDialog(this)
    }
    //endregion

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_red_packet
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        with(ImmersionBar.with(this)) {
            this.statusBarDarkFont(darkFront)
            this.init()
        }
        packet1 = findViewById(R.id.must_packet_1_iv)
        packet2 = findViewById(R.id.must_packet_2_iv)
        packet3 = findViewById(R.id.must_packet_3_iv)
        packet4 = findViewById(R.id.must_packet_4_iv)
        packet5 = findViewById(R.id.must_packet_5_iv)
        packet6 = findViewById(R.id.must_packet_6_iv)
        packet7 = findViewById(R.id.must_packet_7_iv)
        packet8 = findViewById(R.id.must_packet_8_iv)
        packet9 = findViewById(R.id.must_packet_9_iv)

        // Each handler passes its zero-based position, which matches its slot in lotteryStatus.
        packet1.clickDelay {
            lotteryPacket(packet1, 0)
        }
        packet2.clickDelay {
            lotteryPacket(packet2, 1)
        }
        packet3.clickDelay {
            lotteryPacket(packet3, 2)
        }
        packet4.clickDelay {
            lotteryPacket(packet4, 3)
        }
        packet5.clickDelay {
            lotteryPacket(packet5, 4)
        }
        packet6.clickDelay {
            lotteryPacket(packet6, 5)
        }
        packet7.clickDelay {
            lotteryPacket(packet7, 6)
        }
        packet8.clickDelay {
            lotteryPacket(packet8, 7)
        }
        packet9.clickDelay {
            lotteryPacket(packet9, 8)
        }
        val mustBackAny = findViewById<View>(R.id.must_back_any)
        mustBackAny.clickDelay {
            finish()
        }
    }

    override fun loadData() {
        super.loadData()
        // changeStatus touches the packet views, so this relies on initView having assigned them;
        // otherwise the lateinit fields throw.
        fetchLotteryStatus()
    }

    private fun fetchLotteryStatus() {
        // Sends an empty body on the IO dispatcher. runCatching swallows any network or parse
        // failure, and a code other than 200 is also ignored, so the packets keep their layout
        // state.
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val requestBodyMap = HashMap<String, String>()
                getApiLib().getLotteryPacketStatus(requestBodyMap)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        // Replacing the list rather than merging it keeps positions aligned with
                        // the server's order.
                        lotteryStatus.clear()
                        lotteryStatus.addAll(it.data.statusList)
                        changeStatus()
                    }
                }
            }
        }
    }

    /**
     * 修改红包状态
     */
    private fun changeStatus() {
        // Entries past the ninth are ignored. If fewer than nine arrive, the remaining packets
        // keep the state they already had.
        lotteryStatus.forEachIndexed { index, status ->
            when (index + 1) {
                1 -> {
                    updatePacket(status, packet1)
                }

                2 -> {
                    updatePacket(status, packet2)
                }

                3 -> {
                    updatePacket(status, packet3)
                }

                4 -> {
                    updatePacket(status, packet4)
                }

                5 -> {
                    updatePacket(status, packet5)
                }

                6 -> {
                    updatePacket(status, packet6)
                }

                7 -> {
                    updatePacket(status, packet7)
                }

                8 -> {
                    updatePacket(status, packet8)
                }

                9 -> {
                    updatePacket(status, packet9)
                }
            }
        }
    }

    /**
     * 点击抽取
     */
    private fun lotteryPacket(packet: ImageView, index: Int) {
        getLotteryCoin(index, packet)
    }

    /**
     * 更新红包状态
     */
    private fun updatePacket(status: Int, packet: ImageView) {
        // Only 0 counts as undrawn; any other value disables the packet and shows the opened
        // image.
        if (status == 0) {
            packet.isClickable = true
            packet.setImageResource(R.drawable.img_lottery_default)
        } else {
            packet.isClickable = false
            packet.setImageResource(R.drawable.img_lottery_active)
        }
    }

    /**
     * 获取金币
     */
    private fun getLotteryCoin(index: Int, packet: ImageView) {
        // The server gets a 1-based index, so packet1 (index 0) is sent as "1". A failure or a
        // non-200 code changes nothing, and the packet stays clickable.
        launch(Dispatchers.IO) {
            kotlin.runCatching {
                val requestBodyMap = HashMap<String, String>()
                requestBodyMap["index"] = (index + 1).toString()
                getApiLib().getLotteryPacketCoin(requestBodyMap)
            }.onSuccess {
                if (it.code == 200) {
                    withContext(Dispatchers.Main) {
                        // The view is marked drawn even when the index lies outside the loaded
                        // list.
                        updatePacket(1, packet)
                        // The list is updated only when index lies inside the list loaded by
                        // fetchLotteryStatus. Before that list arrives it is empty.
                        if (index in lotteryStatus.indices) lotteryStatus[index] = 1
                        val coinData = it.data
                        // Runs after the list update. While undrawn packets remain, the continue
                        // dialog is shown; otherwise it is dismissed and the obtain dialog is
                        // shown instead. Either dialog reveals its close view after a three-second
                        // countdown.
                        if (canLotteryPacket()) {
                            continueCoinDialog.showDialog(coinData.money, coinData.point, coinData.receivePoint)
                            countDownCoroutines(3, { seconds -> }, {
                                continueCoinDialog.showCloseView()
                            }, lifecycleScope)
                        } else {
                            continueCoinDialog.dismissDialog()
                            obtainCoinDialog.showDialog(coinData.money, coinData.point, coinData.receivePoint)
                            countDownCoroutines(3, { seconds -> }, {
                                obtainCoinDialog.showCloseView()
                            }, lifecycleScope)
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是否可以再抽红包
     */
    private fun canLotteryPacket(): Boolean {
        // Sums the statuses. With each drawn packet stored as 1, nine drawn packets give 9 and
        // return false. Eight drawn give 8 < 9, which returns true. An empty list sums to 0, which
        // also returns true.
        lotteryStatus.takeIf { it.sum() < 9 }?.let {
            return true
        }
        return false
    }

    //倒计时，每秒抛出
    fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        // Emits total down to 1 and waits one second after each value, so total 3 emits 3, 2, 1
        // and finishes about three seconds later. flowOn moves only the emitting block to IO.
        // onEach and onCompletion run in the scope's context, which is the main thread for
        // lifecycleScope. onCompletion also runs when the scope is cancelled, such as when the
        // activity is destroyed.
        return flow {
            for (i in total downTo 1) {
                emit(i)
                kotlinx.coroutines.delay(1000)
            }
        }
            .flowOn(Dispatchers.IO)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }
}
