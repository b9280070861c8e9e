/*
 * Forwards a click on any view it is attached to into the activity, selecting the tab whose index
 * was fixed at construction.
 */
package com.jallenia.videoduoduo.ui.main

import android.view.View

class MainActivityClickListener(
    val activity: MainActivity,
    val position: Int
) : View.OnClickListener {
	
	override fun onClick(view: View) {
		activity.selectTab(position)
	}
	
}
