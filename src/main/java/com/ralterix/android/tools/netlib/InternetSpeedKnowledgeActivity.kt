/*
 * Static help screen. It styles the status bar under rl_must_top, sets the title and back button,
 * and fills one text view from two parallel string arrays.
 */
package com.ralterix.android.tools.netlib

import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel

/** 网速知识: what bandwidth, delay, jitter and packet loss mean and what slows a network. */
class InternetSpeedKnowledgeActivity : BaseLibActivity<BaseViewModel<*>>() {

    override fun getLayoutId(): Int = R.layout.activity_speed_knowledge

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<TextView>(R.id.tv_title).setText(R.string.netlib_knowledge_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val titles = resources.getStringArray(R.array.netlib_knowledge_titles)
        val contents = resources.getStringArray(R.array.netlib_knowledge_contents)
        // Joins titles[i] with contents[i] into one section per title, with a blank line between
        // sections; for example, two titles give "T1\nC1\n\nT2\nC2". contents needs at least as
        // many entries as titles.
        findViewById<TextView>(R.id.must_content_tv).text =
            titles.indices.joinToString("\n\n") { "${titles[it]}\n${contents[it]}" }
    }
}
