/*
 * Shows the mix bar. Its title follows the string model's live data, and a tap posts Unit to the
 * event's profileLiveData.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.bottombar.mix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.BaseView
import com.bytedance.awemeopen.DebouncedClickListener
import com.bytedance.awemeopen.ProfileViewModel
import com.bytedance.awemeopen.StringViewModel

class MixBarElementView(context: Context, event: ProfileViewModel, model: StringViewModel) :
    BaseView<ProfileViewModel, StringViewModel>(context, event, model) {
    lateinit var textView: TextView

    override fun createView(parentView: ViewGroup): View =
        MixBarContentLayout(this, context).build()

    override fun refresh() {
        // textView is set by MixBarContentLayout inside createView. This observer therefore
        // depends on the view having already been built.
        model.stringLiveData.observe(Observer<String> { textView.text = it })
        rootView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The click carries no data; Unit only signals the event's profile live data.
                event.profileLiveData.setValue(Unit)
            }
        })
    }

}
