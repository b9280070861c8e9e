package androidx.constraintlayout.core.widgets.analyzer

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.videoduoduo.util.MMKVUtil

/**
 * The app's small helpers for the task list and sign cells that the shrinker placed in this package.
 */
object a_2 {

    /**
     * Gives the view viewId of the holder the background bgRes and returns the colour colorRes
     * resolved in the adapter's context, for the caller's text colour.
     */
    @JvmStatic
    fun a(holder: BaseViewHolder, viewId: Int, bgRes: Int, adapter: BaseQuickAdapter<*, *>, colorRes: Int): Int {
        holder.setBackgroundResource(viewId, bgRes)
        return ContextCompat.getColor(adapter.context, colorRes)
    }

    /**
     * Reads key from MMKV with defaultValue; a stored null fails with message, as a cast to a
     * non-null type would.
     */
    @JvmStatic
    fun c(defaultValue: Any, key: String, message: String): Any {
        return MMKVUtil.get(key, defaultValue) ?: throw NullPointerException(message)
    }
}
