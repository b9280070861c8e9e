/*
 * Handles the profile title bar's back button. When the profile fragment sits inside an
 * AosFeedsHomeFragment, it switches that fragment to page index 0; otherwise it finishes the
 * hosting activity, if there is one.
 */
package com.bytedance.awemeopen;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.awemeopen.apps.framework.feed.home.AosFeedsHomeFragment;

public final class BackClickListener implements View.OnClickListener {
    public final ProfileTitleBarHolder owner;

    public BackClickListener(ProfileTitleBarHolder holder) {
        owner = holder;
    }

    @Override
    public final void onClick(View view) {
        Fragment parentFragment = owner.getPgParameters().getProfileFragment().getParentFragment();
        // A parent of any other type, or no parent, is treated as null and leads to finishing the
        // activity.
        if (!(parentFragment instanceof AosFeedsHomeFragment)) {
            parentFragment = null;
        }

        AosFeedsHomeFragment fragment = (AosFeedsHomeFragment) parentFragment;
        if (fragment == null) {
            final Activity activity = owner.getPgParameters().getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else {
            fragment.changePage(0);
        }

    }
}
