/*
 * Hosts one fragment in a container layout and is opened through a static helper that packs launch
 * options into the intent. The helper writes three extras. Of these, the activity reads back only
 * the point value, lazily, on first access to doublePoint.
 */
package com.ralterix.android.tools.redenvelope

import android.content.Context
import android.content.Intent
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

class CarvePrizeActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, isShowAd: Boolean, doublePoint: Int, isDarkID: Boolean = false) {
            val intent = Intent(context, CarvePrizeActivity::class.java)
            intent.putExtra("startDoublePoint", doublePoint)
            intent.putExtra("showAd", isShowAd)
            intent.putExtra("darkID", isDarkID)
            intent.addFlags(0)
            context.startActivity(intent)
        }
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_carve_prize
    }

    /**
     * Falls back to 0 when the activity was started without the startDoublePoint extra.
     */
    val doublePoint by lazy { intent.getIntExtra("startDoublePoint", 0) }

    override fun initView() {
        supportFragmentManager.beginTransaction().replace(R.id.fl_care_prize_container, CarvePrizeFragment.getInstance()).commit()
    }


    override fun initDataObserver() {

    }
}
