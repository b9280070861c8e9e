/*
 * Feed element that shows a video's description. bind fixes up the aweme's text extras, builds the
 * text and posts it with the extras to the model shared with DescElementView. onStart and onDetach
 * post Unit signals on other model fields, and the remaining callbacks only log.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.util.Log
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.information.desc.DescElementView
import com.bytedance.awemeopen.PopUtils

class DescElement(context: Context) : BaseElement<DescPresenter, ProfileDescViewModel, DescConfig, AwemeViewState>(context) {
    private val TAG: String = "DescElement"

    override fun createModel(): ProfileDescViewModel = ProfileDescViewModel()
    override val priorityRule: ItemNode get() = LayoutTypes.TYPE_FOUR

    override fun onCreate() {
        Log.e(TAG, "onAttach  " + desc)
    }

    override fun createView(): ElementView<DescPresenter, ProfileDescViewModel> = DescElementView(
        context,
        event,
        model
    )

    /**
     * Set by bind and read only by the log calls.
     */
    var desc: CharSequence = ""
    override fun bind(data: AwemeViewState) {
        show()
        val aweme = data.aweme
        // Challenge entries are turned into hashtags unless the aweme is already marked as a
        // hashtag.
        if(!aweme.isHashTag){
            PopUtils.convertChallengeToHashTag(aweme)
        }
        // Each extra is clamped in place to the raw desc, and null entries are skipped. For
        // example, start -2 becomes 0, and end 50 on a 30-character desc becomes 30.
        aweme.textExtra?.forEach {
            if(it  ==null) return@forEach
            if(it.start<0) it.start = 0
            if(it.end> (aweme.desc?:"").length){
                it.end = (aweme.desc?:"").length
            }
        }

        // Episode configs use the text from buildDescWithEpisode. Other configs use the raw desc,
        // or an empty string when it is null.
        desc = if (config.isEpisode()) {
            PopUtils.buildDescWithEpisode(aweme)
        } else {
            aweme.desc ?: ""
        }
        model.descLiveData.setValue(ProfileDescViewModel.DescBean(desc,aweme.textExtra))

        Log.e(TAG,"onBind  " + desc);
    }

    override fun createEvent(): DescPresenter = DescPresenter()

    override fun onBind() {
        Log.e(TAG,"onCreate  " + hashCode());

    }

    override fun onStart() {
        Log.e(TAG, "onDetach  " + desc)
        // Unit carries no data, so only the notification itself matters.
        model.textExtraLiveData.setValue(Unit)
    }

    override fun onStop() {
        Log.e(TAG, "onShow  " + desc);
    }
    override fun onDetach() {
        Log.e(TAG, "onUnBind  " + desc);
        // As in onStart, a bare Unit notification, here on tagLiveData.
        model.tagLiveData.setValue(Unit)
    }



}
