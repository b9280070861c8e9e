/*
 * Ties the bottom panel switch to auto-play, with the sense inverted: onTurnOn turns auto-play off
 * and onTurnOff turns it on. Each callback reaches the AutoPlayHelper through the presenter's feed
 * group parameters and view model, then shows a short tip as a toast.
 */
package com.bytedance.awemeopen;

import android.widget.Toast;

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.presenter.VideoFeedGesturePresenter;
import com.bytedance.awemeopen.apps.framework.feed.ui.panelswitch.BottomPanelSwitch;
import com.bytedance.awemeopen.apps.framework.player.AutoPlayHelper;

public final class AutoPlaySwitchListener implements BottomPanelSwitch.SwitchListener {
    public final VideoFeedGesturePresenter presenter;

    public AutoPlaySwitchListener(VideoFeedGesturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTurnOn() {
        AutoPlayHelper autoPlayHelper = this.presenter.getFeedGroupParameters().getVm().getAutoPlayHelper();
        if (autoPlayHelper != null) {
            autoPlayHelper.turnOffAutoPlaySwitch();
        }
        // The toast is shown even when no helper exists and nothing changed.
        AoToast.makeText(this.presenter.getContext(), R.string.aos_autoplay_close_tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTurnOff() {
        AutoPlayHelper autoPlayHelper = this.presenter.getFeedGroupParameters().getVm().getAutoPlayHelper();
        if (autoPlayHelper != null) {
            autoPlayHelper.turnOnAutoPlaySwitch();
        }
        AoToast.makeText(this.presenter.getContext(), R.string.aos_autoplay_open_tip, Toast.LENGTH_SHORT).show();
    }
}
