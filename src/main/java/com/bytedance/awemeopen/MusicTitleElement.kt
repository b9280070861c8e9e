/*
 * Feed element showing the music title: bind formats it from the aweme's music and author with
 * MusicTitleFormatter and pushes the text into the model's stringEvents. MusicTitleElementView is
 * built over that same model.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.feed.ui.information.music.title.MusicTitleElementView

public class MusicTitleElement(context: Context) :
    BaseElement<SimpleViewModel, FeedEventViewModel, BaseReady, AwemeViewState>(context) {
    public override fun bind(data: AwemeViewState) {
        val params = data
        val buildMusicTitle = MusicTitleFormatter.buildMusicTitle(
            context,
            params.aweme.music,
            params.aweme.author,
            params.aweme,
            null
        )
        // An empty title hides the element and returns before the model is updated.
        if (buildMusicTitle.length == 0) {
            hide()
            return
        }
        show()
        model.stringEvents.setValue(buildMusicTitle)
    }

    public override fun createModel(): FeedEventViewModel {
        return FeedEventViewModel()
    }

    public override fun createView(): ElementView<SimpleViewModel, FeedEventViewModel> {
        return MusicTitleElementView(
            context,
            event,
            model
        )
    }

    public override val priorityRule: ItemNode
        get() = LayoutTypes.TYPE_FIVE

    public override fun onBind() {
    }

    public override fun onCreate() {
        // booleanEvents is set true at creation and false again in onStart.
        model.booleanEvents.setValue(true)
    }

    public override fun onDetach() {
    }

    public override fun onStart() {
        model.booleanEvents.setValue(false)
    }

    public override fun onStop() {
    }

    override fun createEvent(): SimpleViewModel {
        return SimpleViewModel()
    }
}
