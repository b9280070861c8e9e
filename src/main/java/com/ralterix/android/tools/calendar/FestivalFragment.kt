/*
 * Fills a list under the calendar month with the coming festivals. Once the view is set up, a
 * coroutine fetches this year's and next year's holidays and adds the fixed-date festivals. It
 * keeps those within a year from today, then refreshes the adapter. Server errors appear as
 * toasts.
 */
package com.ralterix.android.tools.calendar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralterix.android.tools.base.BaseFragment
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.model.UpcomingFestivals
import kotlinx.coroutines.launch
import toast.ToastUtil

/**
 * The festivals of the coming year under the calendar tab's month: the server's holidays and the
 * fixed-date festivals, each with the days left until it.
 */
class FestivalFragment : BaseFragment<BaseViewModel<*>>() {

    companion object {
        @JvmStatic
        fun newInstance() = FestivalFragment()
    }

    private val festivals = mutableListOf<UpcomingFestivals>()
    /**
     * The adapter holds this same list, so clearing it, refilling it and then notifying is how new
     * data reaches the screen.
     */
    private val festivalAdapter = FestivalAdapter(R.layout.item_festival, festivals)

    override fun getLayoutId(): Int = R.layout.fragment_festival

    override fun initDataObserver() {
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.must_recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = festivalAdapter
        }
        launch {
            festivals.clear()
            festivals.addAll(FestivalAndSolarTermActivity.upcomingFestivals(
                FestivalAndSolarTermActivity.loadHolidays { ToastUtil.show(it) }))
            festivalAdapter.notifyDataSetChanged()
        }
    }
}
