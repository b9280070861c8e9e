/*
 * Hides the clicked view, then stores false in MMKVUtil under the key gua_gua_guide_1.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.view.View
import com.jallenia.videoduoduo.util.MMKVUtil

class GuideDismissListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v!!.visibility = View.GONE

        MMKVUtil.put("gua_gua_guide_1", false)
    }
}
