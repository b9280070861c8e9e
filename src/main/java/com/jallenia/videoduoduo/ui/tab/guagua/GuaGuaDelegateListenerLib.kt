package com.jallenia.videoduoduo.ui.tab.guagua

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.haibin.calendarview.CalendarView
import com.ralterix.android.tools.calendar.CalendarV2Fragment
import transform.Transformer

// CalendarV2Fragment
class GuaGuaDelegateListener2(val activity: CalendarV2Fragment):CalendarView.g
{
    // Passes this fragment with the new year and month to the static
    // CalendarV2Fragment.onCalendarChanged.
    override fun a(year: Int, month: Int) {
        CalendarV2Fragment.onCalendarChanged(activity, year, month)
    }
}
// FragmentedMp4Extractor
class GuaGuaDelegateListener3(val activity: FragmentedMp4Extractor):Transformer
{
    override fun apply(input: Any?): Any? {
        // The input must be a Track; a null or other type throws here.
        return activity.modifyTrack(input as Track)
    }

}
// TrackSelectionUtil
class GuaGuaDelegateListener4(val activity: RandomTrackSelection.Factory):TrackSelectionUtil.AdaptiveTrackSelectionFactory
{
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        // Passes the held factory and the definition to RandomTrackSelection.Factory.a.
        return RandomTrackSelection.Factory.a(activity, definition)

    }

}
