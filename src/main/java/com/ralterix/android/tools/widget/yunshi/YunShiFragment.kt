/*
 * Shows a constellation fortune screen. It binds the views, wires the tab, picker and tip clicks,
 * and requests the constellation list. loadStarData chooses the saved constellation, or the first
 * list entry when none is saved, fills the header, then starts loadFateInfo and loadChatRead. The
 * picker dialog and the four period tabs call those same two loaders. Each loader runs its request
 * on Dispatchers.IO inside runCatching and switches to Dispatchers.Main to touch views, so
 * initView must assign the lateinit views first. fateType is the shared state that the tabs change
 * and that loadFateInfo checks to drop stale replies.
 */
package com.ralterix.android.tools.widget.yunshi

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.common.ext.dp2px
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.network.model.StarInfo
import com.ralterix.android.tools.widget.BaseRatingBar
import com.ralterix.android.tools.widget.Constants
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.tip.TipsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * initDataObserver is empty, so no data comes through the view model; all screen data arrives
 * through loadStarData, loadFateInfo and loadChatRead.
 */
class YunShiFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {

        /**
         * Argument key for the dark flag; the tip click handlers read it back with a default of
         * false.
         */
        private const val KEY_DARK = "darkID"


        /**
         * Packs isDark into the fragment's arguments, so the flag is still there when the system
         * recreates the fragment from those arguments.
         */
        fun getInstance(isDark: Boolean = false): YunShiFragment {
            return YunShiFragment().apply {
                this.arguments = Bundle().apply {
                    putBoolean(KEY_DARK, isDark)
                }
            }
        }
    }

    /**
     * 头部布局
     */
    private lateinit var scrollView: NestedScrollView
    private lateinit var tvStarName: TextView
    private lateinit var tvStarTips: TextView
    private lateinit var tvStarDate: TextView
    private lateinit var tvStarManager: TextView
    private lateinit var tvStarAttr: TextView
    /**
     * The picker callback and loadStarData set its image only when Constants.constellationIcon has
     * an entry for the name.
     */
    lateinit var ivConstellationIcon: ImageView
    private lateinit var stvToday: View
    private lateinit var stvWeek: TextView
    private lateinit var stvMonth: TextView
    private lateinit var stvYear: TextView

    private lateinit var rvStarChat: RecyclerView
    private lateinit var rvStarRead: RecyclerView

    private lateinit var stvSwitchConstellation: View

    private lateinit var layoutToday: View
    private lateinit var layoutWeek: View
    private lateinit var layoutMonth: View
    private lateinit var layoutYear: View
    private lateinit var tvTipMale: View
    private lateinit var tvTipFemale: View

    private lateinit var tvTipLove: View
    private lateinit var tvTipMerit: View
    private lateinit var tvTipWork: View
    private lateinit var tvTipTrait: View

    /**
     * 星座运势布局
     */
    private lateinit var ivTodayBg: View
    private lateinit var ivWeekBg: View
    private lateinit var ivMonthBg: View
    private lateinit var ivYearBg: View

    /**
     * Rating bars filled from the up block of each successful fortune reply.
     */
    lateinit var ratingSynthetical: BaseRatingBar
    lateinit var ratingLove: BaseRatingBar
    lateinit var ratingWork: BaseRatingBar
    lateinit var ratingWealth: BaseRatingBar
    lateinit var tvHealth: TextView

    lateinit var tvConstellation: TextView

    lateinit var tvLuckColor: TextView
    lateinit var tvLuckNum: TextView

    lateinit var stvSummary: TextView

    /**
     * Sections that loadFateInfo shows or hides depending on whether the down block has text for
     * them.
     */
    lateinit var layoutSynthetical: View

    lateinit var layoutWork: View

    lateinit var layoutHealth: View

    lateinit var layoutTreasure: View

    lateinit var tvSyntheticalDesc: TextView

    lateinit var tvWorkDesc: TextView


    lateinit var tvWealthDesc: TextView


    /**
     * Ad containers; initView makes all four visible and the scroll listener measures their
     * positions.
     */
    private lateinit var adLayout: FrameLayout
    private lateinit var adviewsummary: FrameLayout
    private lateinit var adViewBlood: FrameLayout
    private lateinit var adViewReadBelow: FrameLayout
    /**
     * Latches for three of the ad slots; only the scroll listener in initView reads and sets them.
     */
    private var adLoad = false
    private var adBloodLoad = false
    private var adReadBelowLoad = false
    /**
     * Created on first access, which happens in initView while requireContext() is valid;
     * loadChatRead replaces its rows.
     */
    private val chatAdapter: StarChatAdapter by lazy {
        StarChatAdapter(requireContext(), arrayListOf())
    }

    private val readAdapter: StarReadAdapter by lazy {
        StarReadAdapter(arrayListOf())
    }
    /**
     * loadStarData fills this list and it is passed to the switch dialog. Each successful load
     * replaces its contents.
     */
    private val constellationData: ArrayList<StarInfo> by lazy {
        arrayListOf()
    }
    /**
     * Built on the first tap of the switch button. On a pick it saves the choice to
     * UserInfoPreference, reloads both data sections and redraws the header with the same text
     * formats loadStarData uses. The save comes before loadChatRead because that loader reads the
     * saved name back when its reply lands.
     */
    private val choiceDialog: ConstellationCheckDialog by lazy {
        ConstellationCheckDialog(requireContext()).apply {
            listener = object : ConstellationCheckDialog.ConfirmActionListener {
                override fun onCheckStarInfo(starInfo: StarInfo) {
                    UserInfoPreference.instance.attr = starInfo.attr
                    UserInfoPreference.instance.date = starInfo.date
                    UserInfoPreference.instance.manage = starInfo.manage
                    UserInfoPreference.instance.constellation = starInfo.name
                    UserInfoPreference.instance.date = starInfo.date
                    // Uses the current fateType, so the selected period tab stays the same when
                    // the constellation changes.
                    loadFateInfo(starInfo.name, fateType)
                    loadChatRead(starInfo.name)

                    tvStarName.text = starInfo.name
                    tvStarTips.text = starInfo.name + "的小知识"
                    tvStarDate.text = starInfo.date
                    tvStarManager.text = "主宰行星：${starInfo.manage}"
                    tvStarAttr.text = "属性：${starInfo.attr}"
                    // A name with no icon entry leaves the previous image in place.
                    val drawable = Constants.constellationIcon[starInfo.name]
                    drawable?.let {
                        ivConstellationIcon.setImageResource(drawable)
                    }
                }

            }
        }
    }

    /**
     * 运势类型：today、week、month、year
     */
    var fateType = "today"

    /**
     * Empty: this screen does not observe the view model.
     */
    override fun initDataObserver() {

    }


    /**
     * Must run after the view exists, since every lookup uses requireView(). Views are bound
     * first, then the tab highlight, adapters and click handlers are set. loadStarData starts only
     * after that, because its main-thread block writes header views and calls the other loaders.
     */
    override fun initView() {
        scrollView = requireView().findViewById(R.id.must_scrollView_nsv)

        tvStarName = requireView().findViewById(R.id.must_star_name_tv)
        tvStarTips = requireView().findViewById(R.id.must_star_tips_tv)
        tvStarDate = requireView().findViewById(R.id.must_star_date_tv)
        tvStarManager = requireView().findViewById(R.id.must_star_manager_tv)
        tvStarAttr = requireView().findViewById(R.id.must_star_attr_tv)
        ivConstellationIcon = requireView().findViewById(R.id.must_constellation_icon_iv)
        stvToday = requireView().findViewById(R.id.must_today_any)
        stvWeek = requireView().findViewById(R.id.must_week_any)
        stvMonth = requireView().findViewById(R.id.must_month_any)
        stvYear = requireView().findViewById(R.id.must_year_any)

        rvStarChat = requireView().findViewById(R.id.must_star_chat_rv)
        rvStarRead = requireView().findViewById(R.id.must_star_read_rv)

        stvSwitchConstellation = requireView().findViewById(R.id.must_switch_constellation_any)

        layoutToday = requireView().findViewById(R.id.must_layout_today_any)
        layoutWeek = requireView().findViewById(R.id.must_layout_week_any)
        layoutMonth = requireView().findViewById(R.id.must_layout_month_any)
        layoutYear = requireView().findViewById(R.id.must_layout_year_any)

        tvTipMale = requireView().findViewById(R.id.must_tip_male_any)
        tvTipFemale = requireView().findViewById(R.id.must_tip_female_any)
        tvTipTrait = requireView().findViewById(R.id.must_tip_trait_any)
        tvTipLove = requireView().findViewById(R.id.must_tip_love_any)
        tvTipMerit = requireView().findViewById(R.id.must_tip_merit_any)
        tvTipWork = requireView().findViewById(R.id.must_tip_work_any)

        /**
         * 星座运势布局
         */
        ivTodayBg = requireView().findViewById(R.id.must_today_bg_any)
        ivWeekBg = requireView().findViewById(R.id.must_week_bg_iv)
        ivMonthBg = requireView().findViewById(R.id.must_month_bg_any)
        ivYearBg = requireView().findViewById(R.id.must_year_bg_any)

        ratingSynthetical = requireView().findViewById(R.id.must_synthetical_rating)
        ratingLove = requireView().findViewById(R.id.must_love_rating)
        ratingWork = requireView().findViewById(R.id.must_work_rating)
        ratingWealth = requireView().findViewById(R.id.must_wealth_rating)
        tvHealth = requireView().findViewById(R.id.must_health_tv)

        tvConstellation = requireView().findViewById(R.id.must_constellation_tv)

        tvLuckColor = requireView().findViewById(R.id.must_luck_color_tv)
        tvLuckNum = requireView().findViewById(R.id.must_luck_num_tv)

        stvSummary = requireView().findViewById(R.id.must_summary_tv)

        layoutSynthetical = requireView().findViewById(R.id.must_layout_synthetical_any)

        layoutWork = requireView().findViewById(R.id.must_layout_work_any)

        layoutTreasure = requireView().findViewById(R.id.layout_treasure)

        layoutHealth = requireView().findViewById(R.id.must_layout_health_any)


        tvSyntheticalDesc = requireView().findViewById(R.id.must_synthetical_desc_tv)

        tvWorkDesc = requireView().findViewById(R.id.must_work_desc_tv)


        tvWealthDesc = requireView().findViewById(R.id.must_wealth_desc_tv)

        //广告相关
        adviewsummary = requireView().findViewById(R.id.must_ad_view_summary_fl)
        adViewBlood = requireView().findViewById(R.id.must_ad_view_blood_fl)
        adLayout = requireView().findViewById(R.id.must_ad_view_read_top_fl)
        adViewReadBelow = requireView().findViewById(R.id.must_ad_view_read_below_fl)

        // The tab matching the current fateType is pre-selected.
        changeFateTypeBg(fateType)
        // Both lists scroll vertically inside the NestedScrollView.
        rvStarChat.layoutManager = LinearLayoutManager(requireContext()).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        rvStarChat.adapter = chatAdapter
        rvStarRead.layoutManager = LinearLayoutManager(requireContext()).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        rvStarRead!!.adapter = readAdapter
        // Handlers are attached before any data arrives. A tab tapped before loadStarData fills
        // the header sends whatever text the name view holds from the layout.
        initEvent()
        loadStarData()
        // All four ad containers are shown at once; the listener below only records when three of
        // them come near the viewport.
        adviewsummary.isVisible = true
        adViewBlood.isVisible = true
        adLayout.isVisible = true
        adViewReadBelow.isVisible = true
        // The first parameter is the scroll view itself, and scrollY is the new vertical scroll offset.
        // Each flag latches true once and is never reset, so each check passes at most once per
        // view.
        scrollView.setOnScrollChangeListener { scrollingView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (!adBloodLoad) {
                // top is the container's offset from the top of the viewport. With top 2000 and
                // scrollY 1500 it is 500, and the flag latches once that value is within
                // dp2px(300f).
                val top = adViewBlood.top - scrollY
                if (top <= dp2px(300f)) {
                    adBloodLoad = true
                }
            }
            if (!adLoad) {
                val top2 = adLayout.top - scrollY
                if (top2 <= dp2px(300f)) {
                    adLoad = true
                }
            }
            if (!adReadBelowLoad) {
                // vSpace is the distance that can still be scrolled below the viewport. A 3000 px
                // child, a 1000 px viewport and scrollY 1800 leave 200, which latches the flag
                // whenever dp2px(300f) is at least 200.
                val vSpace = scrollingView.getChildAt(0).measuredHeight - (scrollingView.height + scrollY)
                if (vSpace <= dp2px(300f)) {
                    adReadBelowLoad = true
                }
            }
        }
    }

    /**
     * Clears all four tabs first, then highlights the one named by nType. Exactly one tab is
     * marked for each of the four known values, and none for any other string.
     */
    private fun changeFateTypeBg(nType: String) {
        ivTodayBg.visibility = View.INVISIBLE
        ivWeekBg.visibility = View.INVISIBLE
        ivMonthBg.visibility = View.INVISIBLE
        ivYearBg.visibility = View.INVISIBLE

        stvToday.isSelected = false
        stvWeek.isSelected = false
        stvMonth.isSelected = false
        stvYear.isSelected = false

        layoutToday.isSelected = false
        layoutWeek.isSelected = false
        layoutMonth.isSelected = false
        layoutYear.isSelected = false
        when (nType) {
            "today" -> {
                ivTodayBg.visibility = View.VISIBLE
                stvToday.isSelected = true
                layoutToday.isSelected = true
            }
            "week" -> {
                ivWeekBg.visibility = View.VISIBLE
                stvWeek.isSelected = true
                layoutWeek.isSelected = true
            }
            "month" -> {
                ivMonthBg.visibility = View.VISIBLE
                stvMonth.isSelected = true
                layoutMonth.isSelected = true
            }
            "year" -> {
                ivYearBg.visibility = View.VISIBLE
                stvYear.isSelected = true
                layoutYear.isSelected = true
            }
        }
    }


    /**
     * Fetches chat and reading articles for keyword on Dispatchers.IO. A thrown error is held by
     * runCatching and the lists stay unchanged. On success both adapters get the name saved in
     * UserInfoPreference at delivery time, not keyword, so callers save the choice before calling,
     * as the picker and loadStarData do.
     */
    internal fun loadChatRead(keyword: String): Unit {
        launch(Dispatchers.IO) {
            val response = runCatching {
                val param: HashMap<String, String> = HashMap()
                param["keyword"] = keyword
                apiLib.getStarChatRead(param)
            }
            if (response.isSuccess) {
                val data = response.getOrThrow()
                withContext(Dispatchers.Main) {
                    val starName = UserInfoPreference.instance.constellation
                    chatAdapter.updateData(data.data.article, starName)
                    readAdapter.updateData(data.data.article2, starName)
                }
            }
        }
    }

    /**
     * Fetches the fortune for consName and type; a failed request leaves the shown values
     * untouched.
     */
    internal fun loadFateInfo(consName: String, type: String): Unit {
        launch(Dispatchers.IO) {
            val response = runCatching {
                val param: HashMap<String, String> = HashMap()
                param["consName"] = consName
                param["type"] = type
                apiLib.getStarFate(param)
            }
            if (response.isSuccess) {
                val data = response.getOrThrow()
                withContext(Dispatchers.Main) {
                    // Drops a reply whose period is no longer selected. If the user taps week and
                    // then month quickly, the week reply arrives while fateType is month and is
                    // discarded, so it cannot overwrite the newer tab.
                    if (type != fateType) return@withContext
                    // The up block fills the ratings and short text fields without any emptiness
                    // check.
                    val up = data.data.up
                    //rating
                    ratingSynthetical.rating = up.synthesis
                    ratingLove.rating = up.love
                    ratingWork.rating = up.work
                    ratingWealth.rating = up.treasure
                    tvHealth.text = up.health
                    tvConstellation.text = up.mate

                    tvLuckColor.text = up.color
                    tvLuckNum.text = up.number

                    stvSummary.text = up.summary

                    // 有内容的分项才展示
                    val down = data.data.down
                    // Null and empty strings both hide the section; the hidden view keeps its old
                    // text.
                    if (!down.synthesis.isNullOrEmpty()) {
                        tvSyntheticalDesc.text = down.synthesis
                        layoutSynthetical.isVisible = true
                    } else {
                        layoutSynthetical.isVisible = false
                    }

                    if (!down.work.isNullOrEmpty()) {
                        tvWorkDesc.text = down.work
                        layoutWork.isVisible = true
                    } else {
                        layoutWork.isVisible = false
                    }

                    if (!down.treasure.isNullOrEmpty()) {
                        tvWealthDesc.text = down.treasure
                        layoutTreasure.isVisible = true
                    } else {
                        layoutTreasure.isVisible = false
                    }

                    // The health section is hidden on every successful load, whatever the reply
                    // holds; health text is shown only through tvHealth.
                    layoutHealth.isVisible = false
                }
            }

        }
    }

    /**
     * Requests the full constellation list with no parameters. On success it decides which
     * constellation drives the first fortune and article loads.
     */
    private fun loadStarData(){
        launch(Dispatchers.IO) {
            val response = runCatching {
                val param: HashMap<String, String> = HashMap()
                apiLib.getStarList(param)
            }
            if (response.isSuccess) {
                val data = response.getOrThrow()
                withContext(Dispatchers.Main) {
                    // The list is replaced on the main thread, where the dialog reads it.
                    constellationData.clear()
                    constellationData.addAll(data.data)
                    // An empty list empties the picker's list and loads no fate data, and the header
                    // keeps its layout text.
                    if (data.data.isEmpty()==false) {
                        // The list is also saved to UserInfoPreference as JSON through Gson.
                        UserInfoPreference.instance.constellationList = Gson().toJson(data.data)
                        val starName = UserInfoPreference.instance.constellation
                        // When no name is saved yet, the first list entry becomes the choice and
                        // is saved before the loaders run. Otherwise the header is rebuilt from
                        // the saved fields, and the new list only refreshes the picker.
                        if (starName.isEmpty()) {
                            val firstStar = data.data[0]
                            tvStarName.text = firstStar.name
                            tvStarTips.text = firstStar.name + "的小知识"

                            tvStarDate.text = firstStar.date
                            tvStarManager.text = "主宰行星：${firstStar.manage}"
                            tvStarAttr.text = "属性：${firstStar.attr}"
                            UserInfoPreference.instance.constellation = firstStar.name
                            UserInfoPreference.instance.date = firstStar.date
                            UserInfoPreference.instance.manage = firstStar.manage
                            UserInfoPreference.instance.attr = firstStar.attr
                            val drawable = Constants.constellationIcon[firstStar.name]
                            drawable?.let {
                                ivConstellationIcon.setImageResource(drawable)
                            }
                            // Runs after the name is saved above, so loadChatRead's adapters
                            // receive this name.
                            loadFateInfo(firstStar.name, fateType)
                            loadChatRead(firstStar.name)
                        } else {
                            tvStarName.text = starName
                            tvStarTips.text = starName + "的小知识"

                            tvStarDate.text = UserInfoPreference.instance.date
                            tvStarManager.text = "主宰行星：${UserInfoPreference.instance.manage}"
                            tvStarAttr.text = "属性：${UserInfoPreference.instance.attr}"
                            val drawable = Constants.constellationIcon[starName]
                            drawable?.let {
                                ivConstellationIcon.setImageResource(drawable)
                            }
                            loadFateInfo(starName, fateType)
                            loadChatRead(starName)
                        }
                    }
                }
            }

        }
    }

    /**
     * Wires every click handler once from initView. Each tab handler does nothing when its period
     * is already selected, so repeated taps send no request.
     */
    fun initEvent() {
        stvSwitchConstellation.clickDelay {
            // Passes the shared list, which loadStarData fills on the main thread.
            choiceDialog.showDialog(constellationData)
        }
        layoutToday.clickDelay {
            if (fateType != "today") {
                fateType = "today"
                changeFateTypeBg(fateType)
                // Takes the name from the header text, which loadStarData and the picker keep
                // equal to the saved constellation.
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }
        layoutWeek.clickDelay {
            if (fateType != "week") {
                fateType = "week"
                changeFateTypeBg(fateType)
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }

        layoutMonth.clickDelay {
            if (fateType != "month") {
                fateType = "month"
                changeFateTypeBg(fateType)
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }

        layoutYear.clickDelay {
            if (fateType != "year") {
                fateType = "year"
                changeFateTypeBg(fateType)
                loadFateInfo(tvStarName.text.toString(), fateType)
            }
        }

        tvTipMale.clickDelay {
            // Each tip opens the detail screen with a fixed topic and the dark flag from
            // getInstance, or false when arguments are absent.
            TipsDetailActivity.launchTips(requireContext(), tips = "男生",isDark=arguments?.getBoolean(KEY_DARK) ?: false)
        }

        tvTipFemale.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), tips = "女生",isDark=arguments?.getBoolean(KEY_DARK) ?: false)
        }

        tvTipLove.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), tips = "爱情",isDark=arguments?.getBoolean(KEY_DARK) ?: false)
        }

        tvTipMerit.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), tips = "优缺点",isDark=arguments?.getBoolean(KEY_DARK) ?: false)
        }

        tvTipWork.clickDelay {
            TipsDetailActivity.launchTips(requireContext(), tips = "事业",isDark=arguments?.getBoolean(KEY_DARK) ?: false)
        }

    }


    /**
     * Layout whose ids initView looks up; every lookup there requires these ids to exist in it.
     */
    override fun getLayoutId(): Int = R.layout.fragment_yun_shi

}
