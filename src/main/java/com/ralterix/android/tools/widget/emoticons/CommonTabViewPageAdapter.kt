/*
 * Shows each BaseWallpaperModel as one cell of item_common_tab_viewpage, with Glide loading the
 * model's url into the cell's image. Only the url is bound here, and the id is left to whoever
 * handles clicks.
 */
package com.ralterix.android.tools.widget.emoticons

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.wallpaper.BaseWallpaperModel

/** The image grid of one emoticon tab. */
class CommonTabViewPageAdapter :
    BaseQuickAdapter<BaseWallpaperModel, BaseViewHolder>(R.layout.item_common_tab_viewpage) {

    override fun convert(holder: BaseViewHolder, item: BaseWallpaperModel) {
        Glide.with(context).load(item.url).into(holder.getView<ImageView>(R.id.must_item_image_iv))
    }
}
