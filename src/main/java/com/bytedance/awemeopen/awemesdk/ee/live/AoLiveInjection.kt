package com.bytedance.awemeopen.awemesdk.ee.live

import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * The host's live plugin, which AwemeOpenEESdkInitCenter keeps for the SDK's live service
 * (AoLiveSaasService): whether live is supported, entering a room and making the cover views that
 * preview a room in a feed cell.
 */
interface AoLiveInjection {
    val isLiveSupport: Boolean

    fun enterLiveRoom(context: Context, roomId: Long, bundle: Bundle)

    fun makePreviewCoverView(context: Context, params: Bundle): AoLivePreviewCoverView
}

/** A live room's preview in a feed cell: its view, playing a stream url and releasing it. */
interface AoLivePreviewCoverView {
    fun getView(): View

    fun play(url: String)

    fun release()
}
