/*
 * On any click, opens the video circle package dialog over the fragment's activity, with a
 * listener bound to that fragment.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.view.View
import com.jallenia.videoduoduo.util.DialogHelper

class ShortVideoClickListener(
    private val fragment: ShortVideoFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelper.showVideoCirclePackageDialog(fragment.requireActivity()
        , VideoCirclePackageListener(fragment))
    }
}
