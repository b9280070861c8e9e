/*
 * Shows one scratch card and pays out its extra reward. initVar reads the card id, prize label,
 * big-prize gold and extra-reward range from the intent, and draws a random reward from that
 * range. initView fills the balance, prize texts and six symbol cells, and attaches clear
 * listeners to c and d; the one on d shows a timed guide the first time. submitCard sends the
 * drawn reward and broadcasts GuaCardsUpdateEvent. Back presses are held by overlays and a dialog
 * unless both autoMode and guide2Done are true.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityGuaGuaDetailBinding
import com.jallenia.videoduoduo.util.PointDiscountUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.gyf.immersionbar.ImmersionBar
import app.events.GuaCardsUpdateEvent
import org.greenrobot.eventbus.EventBus
import dialog.AppDialog as CommonDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random

class GuaGuaDetailActivity : AdBaseActivity<GuaGuaViewModel, ActivityGuaGuaDetailBinding>() {

    /**
     * Both dialogs are kept in fields so onDestroy can dismiss whichever one is still showing.
     */
    private var guideDialog: CommonDialog? = null
    private var interceptDialog: CommonDialog? = null
    /** The rules dialog that ButtonClickListener kind 3 shows; kept so the screen can reach it. */
    var introDialog: CommonDialog? = null
    /**
     * This class sets it only when sceneType is 1. The d clear listener and onBackPressed both
     * read it.
     */
    internal var autoMode = false
    /**
     * Becomes true only after the second guide dialog has been shown for two seconds. It gates
     * both that guide and leaving through back.
     */
    private var guide2Done = false
    private var id = ""
    private lateinit var prize: String
    private var bigPrizeGoldNum = ZERO_VALUE
    private lateinit var extraRewardInterval: ArrayList<Int>
    private var noBigPrize = false
    private var randomPrize = ZERO_VALUE
    private var sceneType = ZERO_VALUE

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_gua_gua_detail

    override fun initVar() {
        id = intent.getStringExtra("id") ?: ""
        sceneType = intent.getIntExtra("sceneType", ZERO_VALUE)
        prize = intent.getStringExtra("prize") ?: "100金币"
        bigPrizeGoldNum = intent.getIntExtra("bigPrizeGoldNum", ZERO_VALUE)
        extraRewardInterval = intent.getIntegerArrayListExtra("extraRewardInterval") as ArrayList<Int>
        // Zero big-prize gold counts as no big prize, which raises the grid's img_guagua_0 cap
        // from 2 to 3. The draw below needs extraRewardInterval[1] above [0], because
        // Random.nextInt rejects a bound of zero or less. For example, [10, 50] gives nextInt(40)
        // + 10, which is 10 to 49, before applyPointDiscount with 6.
        noBigPrize = bigPrizeGoldNum == ZERO_VALUE
        // random value inside [extraRewardInterval[0], extraRewardInterval[1])
        randomPrize = PointDiscountUtil.applyPointDiscount(
            Random().nextInt(extraRewardInterval[1] - extraRewardInterval[0]) + extraRewardInterval[0],
            6
        )
    }

    override fun initView() {
        // For this one package name the status bar keeps its default colour; every other build
        // tints it.
        if (packageName == "com.csxm.lovemoney") {
            ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .init()
        } else {
            ImmersionBar.with(this)
                .titleBar(R.id.title_bar)
                .statusBarColor(R.color.color_2F2C2C)
                .init()
        }
        
        // s and t show the intent's prize label and the drawn reward; q and r show the balance
        // from PointInfoHolder.
        dataBinding.s.text = prize
        dataBinding.t.text = randomPrize.toString()
        PointInfoHolder.pointInfo.let {
            dataBinding.q.text = it.point.toString()
            dataBinding.r.text =  it.money + "元"
        }

        // img_guagua_0 fills four of the ten slots, so each cell picks it with 40% odds before the
        // cap below applies.
        val resArr = arrayListOf(
            R.mipmap.img_guagua_0,
            R.mipmap.img_guagua_0,
            R.mipmap.img_guagua_1,
            R.mipmap.img_guagua_2,
            R.mipmap.img_guagua_3,
            R.mipmap.img_guagua_4,
            R.mipmap.img_guagua_5,
            R.mipmap.img_guagua_6,
            R.mipmap.img_guagua_0,
            R.mipmap.img_guagua_0
        )

        val grids = arrayOf(dataBinding.g, dataBinding.h, dataBinding.i, dataBinding.j, dataBinding.k, dataBinding.l)
        var startCount = 0
        for (grid in grids) {
            val index = (Math.random() * resArr.size).toInt()
            val resId = resArr[index]
            if (resId == R.mipmap.img_guagua_0) startCount += 1
            // Caps img_guagua_0 cells at 3 with no big prize, or 2 otherwise. With a big prize,
            // the third img_guagua_0 drawn shows as img_guagua_1, and the count is pinned back to
            // 2 so every later one is replaced too.
            if (startCount <= if (noBigPrize) 3 else 2) {
                grid.setImageResource(resId)
            } else {
                startCount = if (noBigPrize) 3 else 2
                grid.setImageResource(R.mipmap.img_guagua_1)
            }
        }
        dataBinding.e.setOnClickListener { finish() }
        dataBinding.f.setOnClickListener { finish() }
        dataBinding.c.setOnClearListener(GuaGuaDelegateListener(this))
        dataBinding.d.setOnClearListener({
            lifecycleScope.launch {
                // The guide appears only on the first clear of d in manual mode. lifecycleScope
                // cancels the pending delays if the activity is destroyed.
                if (!autoMode && !guide2Done) {
                    delay(1000)
                    guideDialog = CommonDialog(this@GuaGuaDetailActivity).apply {
                        val guideDialogView = LayoutInflater.from(this@GuaGuaDetailActivity)
                            .inflate(R.layout.dialog_gua_guide_2, null)
                        setContentView(guideDialogView)
                        setCancelable(false)
                    }.also {
                        it.show()
                    }
                    // The guide stays up for two seconds and is not cancelable, so the user cannot
                    // close it early.
                    delay(2000)
                    guide2Done = true
                    guideDialog?.dismiss()
                }
            }
        })
        dataBinding.p.setOnClickListener {
            dataBinding.p.visibility = View.GONE
        }

        // sceneType 1 hides scratch area c and plays animation m once; the fragment always passes
        // 0.
        if (sceneType == 1) {
            autoMode = true
            dataBinding.c.setVisibility(View.GONE)
            dataBinding.m.setVisibility(View.VISIBLE)
            dataBinding.m.setRepeatCount(0)
            dataBinding.m.playAnimation()
        }
    }

    override fun initDataObserver() {
    }

    /** The card is scratched: the server adds its gold, the balance shows it and the card list reloads. */
    internal fun submitCard() {
        // The callback shows the returned balance. The posted event makes GuaGuaFragment reload
        // its card list.
        viewModel.receiveGuaGuaReward(id, randomPrize) {
            dataBinding.q.text = it.point.toString()
            dataBinding.r.text = it.money + "元"
            EventBus.getDefault().post(GuaCardsUpdateEvent())
        }
    }

    override fun loadData() {
        startFeedAd(dataBinding.b)
    }

    override fun onBackPressed() {
        // Any other state keeps the user here and shows overlay p, which a tap hides. Animation n
        // plays only in manual mode, and o only until the guide is done.
        if (autoMode && guide2Done) {
            super.onBackPressed()
        } else {
            dataBinding.p.visibility = View.VISIBLE
            if (!autoMode) {
                dataBinding.n.visibility = View.VISIBLE
                dataBinding.n.playAnimation()

            } else {
                dataBinding.n.visibility = View.INVISIBLE
            }

            if (!guide2Done) {
                dataBinding.o.visibility = View.VISIBLE
                dataBinding.o.playAnimation()
            } else {
                dataBinding.o.visibility = View.INVISIBLE
            }


            // The dialog cannot be cancelled by back or an outside tap; only tv_confirm closes it.
            interceptDialog = CommonDialog(this).apply {
                val interceptView = LayoutInflater.from(this@GuaGuaDetailActivity).inflate(R.layout.dialog_gua_intercept, null)
                interceptView.findViewById<TextView>(R.id.tv_confirm)
                    .setOnClickListener {
                        dismiss()
                    }
                setContentView(interceptView)
                setCancelable(false)
            }.also {
                it.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops a dialog from outliving the activity's window.
        guideDialog?.dismiss()
        interceptDialog?.dismiss()
    }
}
