/*
 * Holds the LiveData state for a mix's video-list bottom sheet: the mix, the list state, the
 * selected index and video, and the visible, empty and error flags. Visible starts as true and the
 * empty and error flags start as false. getInstance scopes the model to the activity, so callers
 * in the same activity share one instance.
 */
package com.bytedance.awemeopen.apps.framework.feed.mix

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetViewModel
import com.bytedance.awemeopen.apps.framework.framework.datawithstate.ListState
import com.bytedance.awemeopen.apps.framework.framework.extension.ViewModelProviderFactory
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.mix.MixStruct

internal class MixAwemeListDialogViewModel : AosBottomSheetViewModel() {
    val mixData = MutableLiveData<MixStruct>()
    val itemsState = MutableLiveData<ListState<MutableList<AwemeViewState>>>()
    val selectedIndex = MutableLiveData<Int>()
    val isVisible = MutableLiveData<Boolean>().apply { value = true }
    val selectedAweme = MutableLiveData<Aweme>()
    /**
     * Plain fields rather than LiveData, so changes to them are not observed.
     */
    var isFirstLoad = true
    var isInteractive = true
    val isEmpty = MutableLiveData<Boolean>().apply { value = false }
    val isError = MutableLiveData<Boolean>().apply { value = false }

    companion object {
        /**
         * Each activity gets its own instance, created through the shared factory.
         */
        fun getInstance(activity: FragmentActivity): MixAwemeListDialogViewModel =
            ViewModelProvider(
                activity,
                ViewModelProviderFactory.getInstance(),
            ).get(MixAwemeListDialogViewModel::class.java)
    }
}
