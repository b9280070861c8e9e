package com.ralterix.android.tools.widget.encourage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The tools library's words of encouragement (fragment_lib_video_encouragement): its refresh
 * button puts the next saying into the body text.
 */
class EncouragementFragment : Fragment() {

    /** Index of the saying shown last. */
    private var shown = -1

    companion object {
        private val SAYINGS = arrayOf(
            "每天进步一点点，坚持带来大改变。",
            "今天的努力，是明天的底气。",
            "别着急，慢慢来，好事正在路上。",
            "相信自己，你比想象中更强大。",
            "坚持下去，汗水终会开花。",
        )

        /** Shows the saying after the one shown last in [body]. */
        fun handleClick(body: TextView, fragment: EncouragementFragment, v: View) {
            fragment.shown = (fragment.shown + 1) % SAYINGS.size
            body.text = SAYINGS[fragment.shown]
        }
    }
}
