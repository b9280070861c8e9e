/*
 * Builds a tab page whose view only routes taps to other screens, wired in initView after the
 * status bar font and title are set. One card opens InternetSpeedKnowledgeActivity. Six tool
 * entries go through static companion helpers that each launch a test activity. Six question
 * entries pass a topic string to toH5, which opens a web page. The newInstance factory packs
 * optional layout ids and a dark flag into the arguments bundle.
 */
package com.ralterix.android.tools.netlib

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.webutil.WebViewLibActivity

/**
 * Argument key under which newInstance stores keyLayoutId; the key is written only when that id is
 * non-null.
 */
private const val KEY_PING_LAYOUT = "key_layout"

class ClassFragment : BaseFragment<BaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_class
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
        }.init()
        // The title view is looked up through the base module's R class, not this module's, so its
        // id must exist in the base layout this fragment includes.
        requireView().findViewById<TextView>(com.ralterix.android.tools.base.R.id.tv_title).apply {
            text = "网速课堂"
        }
        initClickEvent()
    }

    private fun initClickEvent() {
        requireView().findViewById<View>(R.id.fl_net_must).clickDelay {
            startActivity(Intent(requireContext(), InternetSpeedKnowledgeActivity::class.java))
        }
        // The back arrow of the shared title bar is hidden, so this page offers no in-page way to
        // leave.
        requireView().findViewById<View>(com.ralterix.android.tools.base.R.id.iv_back).visibility = View.GONE

        // Each tool handler passes the fragment and the tapped view to a companion helper; none of
        // the helpers reads the view.
        requireView().findViewById<View>(R.id.tool_must_1).setOnClickListener {
            clickPingRoundness(this, it)
        }
        requireView().findViewById<View>(R.id.tool_must_2).setOnClickListener {
            clickIpCheck(this, it)
        }
        requireView().findViewById<View>(R.id.tool_must_3).setOnClickListener {
            clickTicketSpeed(this, it)
        }
        requireView().findViewById<View>(R.id.tool_must_4).setOnClickListener {
            clickSearchSpeed(this, it)
        }
        requireView().findViewById<View>(R.id.tool_must_5).setOnClickListener {
            clickSecondNewsSpeed(this, it)
        }
        requireView().findViewById<View>(R.id.tool_must_6).setOnClickListener {
            clickClassSpeed(this, it)
        }

        requireView().findViewById<View>(R.id.question_must_1).clickDelay {
            toH5("issueBroad")
        }
        requireView().findViewById<View>(R.id.question_must_2).clickDelay {
            toH5("issueVelocity")
        }
        requireView().findViewById<View>(R.id.question_must_3).clickDelay {
            toH5("issueSurf")
        }
        requireView().findViewById<View>(R.id.question_must_4).clickDelay {
            toH5("issueWIFI")
        }
        requireView().findViewById<View>(R.id.question_must_5).clickDelay {
            toH5("issueRoute")
        }
        requireView().findViewById<View>(R.id.question_must_6).clickDelay {
            toH5("issueSpeed")
        }
    }

    /**
     * The type is appended unchanged as the last query parameter, so toH5("issueWIFI") makes the
     * address end in type=issueWIFI; the third argument, true, is passed through to
     * WebViewLibActivity as it stands.
     */
    private fun toH5(type: String) {
        WebViewLibActivity.startActivity(
            requireContext(),
            "https://common-h5.example/networkNews?projectId=40&appClient=100004&type=" + type,
            true
        )
    }

    /**
     * This page observes no data, so the hook is left empty.
     */
    override fun initDataObserver() {
    }

    companion object {
        @JvmStatic
        fun clickPingRoundness(fragment: ClassFragment, it: View?) {
            PingRoundnessLibActivity.startActivity(fragment.requireContext(), null)
        }

        @JvmStatic
        fun clickIpCheck(fragment: ClassFragment, it: View?) {
            IpActivity.startActivity(fragment.requireContext(), CheckEnum.PHONE, null)
        }

        @JvmStatic
        fun clickTicketSpeed(fragment: ClassFragment, it: View?) {
            // The four speed-test helpers differ only in the TestSpeedEnum value, and all of them
            // pass fromType = 1.
            TestSpeedLibActivity.startActivity(fragment.requireContext(), TestSpeedEnum.TICKET, null, fromType = 1)
        }

        @JvmStatic
        fun clickSearchSpeed(fragment: ClassFragment, it: View?) {
            TestSpeedLibActivity.startActivity(fragment.requireContext(), TestSpeedEnum.SEARCH, null, fromType = 1)
        }

        @JvmStatic
        fun clickSecondNewsSpeed(fragment: ClassFragment, it: View?) {
            TestSpeedLibActivity.startActivity(fragment.requireContext(), TestSpeedEnum.SECOND_NEWS, null, fromType = 1)
        }

        @JvmStatic
        fun clickClassSpeed(fragment: ClassFragment, it: View?) {
            TestSpeedLibActivity.startActivity(fragment.requireContext(), TestSpeedEnum.CLASS, null, fromType = 1)
        }

        /**
         * @param layoutId @LayoutRes int，指定布局
         * @param isDark true: 暗色字体 false:白色字体
         * @param keyLayoutId @LayoutRes int
         */
        @JvmStatic
        fun newInstance(
            @LayoutRes layoutId: Int? = null,
            isDark: Boolean = false,
            @LayoutRes keyLayoutId: Int? = null
        ): ClassFragment {
            // Keys are added only for non-null ids, so a reader finds the key missing rather than
            // holding 0; isDark is always stored. For example, newInstance() yields a bundle
            // holding only isDark=false.
            val fragment = ClassFragment()
            val args = Bundle()
            if (layoutId != null) {
                args.putInt("layoutResID", layoutId)
            }
            if (keyLayoutId != null) {
                args.putInt(KEY_PING_LAYOUT, keyLayoutId)
            }
            args.putBoolean("isDark", isDark)
            fragment.arguments = args
            return fragment
        }
    }
}
