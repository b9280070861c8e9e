package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.information.music.title.MusicTitleElementView

public class MusicTitleElement(context: Context) :
    BaseElement<Any>(context) {
    public override fun bindData(data: Any) {
        // data must be an AwemeViewState; any other type throws ClassCastException.
        val params = data as AwemeViewState
        val buildMusicTitle = MusicTitleFormatter.buildMusicTitle(
            context,
            params.aweme.music,
            params.aweme.author,
            params.aweme,
            null
        )
        // An empty title hides the element and emits nothing.
        if (buildMusicTitle.length == 0) {
            hide()
            return
        }
        show()
        // The model is the FeedEventViewModel built by createModel.
        val model = getModel() as FeedEventViewModel
        model.stringEvents.emit(buildMusicTitle)
    }

    public override fun createModel(): ElementModel {
        return FeedEventViewModel()
    }

    public override fun createView(): ElementView<*, *> {
        return MusicTitleElementView(
            context,
            getEvent() as SimpleViewModel,
            getModel() as FeedEventViewModel
        )
    }

    public override fun getPriorityRule(): ItemNode {
        return LayoutTypes.MUSIC_TITLE
    }

    public override fun onBind() {
    }

    /**
     * onCreate emits true, and onStart later emits false on the same booleanEvents.
     */
    public override fun onCreate() {
        val model = this.getModel() as FeedEventViewModel
        model.booleanEvents.emit(true)
    }

    public override fun onDetach() {
    }

    public override fun onStart() {
        val model = this.getModel() as FeedEventViewModel
        model.booleanEvents.emit(false)
    }

    public override fun onStop() {
    }

    override fun createEvent(): ElementPresenter {
        return SimpleViewModel()
    }
}
