package com.bytedance.awemeopen

import android.view.View

/**
 * A name a shrinker gave; the tree keeps only MultiClickListener's last branch, which hands a click
 * to a `c8_2.d` target through `c8_2.d.a`.
 */
object c8_2 {
    /** A click target: [a] passes the click to its [onClick]. */
    abstract class d {
        abstract fun onClick(v: View?)

        companion object {
            @JvmStatic
            fun a(target: d, v: View?) {
                target.onClick(v)
            }
        }
    }
}
