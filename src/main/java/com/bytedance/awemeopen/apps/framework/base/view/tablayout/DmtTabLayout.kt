/*
 * Holds one horizontal LinearLayout strip as the scroll view's content; addTab takes or inflates a
 * tab's view, appends it to the strip and wires its click. The selection is kept in selectedTab
 * and pushed by selectTab to every tab view, through both the view's selected flag and, for
 * TabView views, setTabSelected. Mode changes go through applyMode, which resets fillViewport and
 * replaces the layout params of every tab already in the strip, so the mode may be set before or
 * after tabs are added.
 */
package com.bytedance.awemeopen.apps.framework.base.view.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes

/**
 * A row of tabs, each shown by a view inflated from the layout given to newTab. One tab is
 * selected at a time; a tap selects the tab and is passed to the tab click listener. In
 * scrollable mode (0) the row scrolls, unless autoFillWhenScrollable is set, in which case the
 * tabs share the width equally as in fixed mode (1).
 */
class DmtTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** A tab view that shows the tab's text and its selected state. */
    interface TabView {
        fun setTabText(text: CharSequence?)
        fun setTabSelected(selected: Boolean)
    }

    /**
     * Created only through newTab; position stays -1 until the tab is added.
     */
    inner class Tab internal constructor(@LayoutRes private val layoutRes: Int) {
        var text: CharSequence? = null
        /**
         * Same value as text; setting either does not refresh the view until updateView or build
         * runs.
         */
        var title: CharSequence?
            get() = text
            set(value) {
                text = value
            }
        var customView: View? = null
        var position: Int = -1
            internal set

        /** Inflates the tab's view and shows its text. */
        fun build(): Tab {
            // Inflates only once; later calls only refresh the text. The strip is passed for
            // layout params, but the view is not attached, since addTab adds it.
            if (customView == null) {
                customView = LayoutInflater.from(context).inflate(layoutRes, strip, false)
            }
            updateView()
            return this
        }

        fun updateView() {
            // TabView is checked first, so a TextView that also implements TabView gets
            // setTabText; any other view keeps its own content.
            when (val view = customView) {
                is TabView -> view.setTabText(text)
                is TextView -> view.text = text
            }
        }

        /**
         * Selects without calling the tab click listener, which only taps reach.
         */
        fun select() = selectTab(this)

        fun isSelected(): Boolean = selectedTab === this
    }

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    val tabs = ArrayList<Tab>()
    private var selectedTab: Tab? = null
    /**
     * Fixed by default, so tabs share the width until setTabMode changes it.
     */
    private var tabMode = MODE_FIXED
    private var autoFillWhenScrollable = false
    private var tabClickListener: ((Tab) -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = fillsWidth()
        addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setTabMode(mode: Int) {
        tabMode = mode
        applyMode()
    }

    fun setAutoFillWhenScrollable(autoFill: Boolean) {
        autoFillWhenScrollable = autoFill
        applyMode()
    }

    fun setOnTabClickListener(listener: (Tab) -> Unit) {
        tabClickListener = listener
    }

    fun newTab(@LayoutRes layoutRes: Int): Tab = Tab(layoutRes)

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun getTabCount(): Int = tabs.size

    fun addTab(tab: Tab, setSelected: Boolean) {
        val view = tab.customView ?: tab.build().customView!!
        // Positions follow the order of addition: the first tab added gets 0.
        tab.position = tabs.size
        tabs.add(tab)
        // The tab is selected before the listener runs, so the listener already sees it as
        // selected.
        view.setOnClickListener {
            selectTab(tab)
            tabClickListener?.invoke(tab)
        }
        strip.addView(view, tabLayoutParams())
        // With no selection yet, the tab is selected anyway: adding three tabs with setSelected
        // false selects only the first.
        if (setSelected || selectedTab == null) {
            selectTab(tab)
        } else {
            (view as? TabView)?.setTabSelected(false)
        }
    }

    fun getSelectedTabPosition(): Int = selectedTab?.position ?: -1

    private fun selectTab(tab: Tab) {
        // Selecting the current tab again changes no view.
        if (selectedTab === tab) return
        selectedTab = tab
        for (t in tabs) {
            val view = t.customView ?: continue
            val selected = t === tab
            view.isSelected = selected
            (view as? TabView)?.setTabSelected(selected)
        }
    }

    private fun fillsWidth() = tabMode == MODE_FIXED || autoFillWhenScrollable

    /**
     * Filling mode gives each tab width 0 and weight 1, so the strip is split equally: three tabs
     * in 360 px get 120 px each.
     */
    private fun tabLayoutParams(): LinearLayout.LayoutParams =
        if (fillsWidth()) {
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        } else {
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }

    /**
     * Children keep the params they were added with, so each one is given new params to follow the
     * new mode.
     */
    private fun applyMode() {
        isFillViewport = fillsWidth()
        for (i in 0 until strip.childCount) {
            strip.getChildAt(i).layoutParams = tabLayoutParams()
        }
    }

    companion object {
        const val MODE_SCROLLABLE = 0
        const val MODE_FIXED = 1
    }
}
