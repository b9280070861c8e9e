package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.base.view.seekbar.NoAnchorSeekBar

/**
 * The feed's seek bar as the page presenters see it: they add a listener while their page is
 * selected and remove it when it is not.
 */
interface SeekBarController {
    /**
     * The seek bar's own tracking listener, under the name the presenters use.
     */
    interface SeekBarChangeListener : NoAnchorSeekBar.TrackingListener

    fun addSeekBarChangeListener(listener: SeekBarChangeListener)

    fun removeSeekBarChangeListener(listener: SeekBarChangeListener)
}
