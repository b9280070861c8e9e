package com.ralterix.android.tools.widget.yunshi

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.zodiac.ZodiacTextDetailActivity

/**
 * The caller's list is cleared and refilled by updateData.
 */
class StarReadAdapter(private val list: ArrayList<Article>) :
    BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_star_read) {

    private var zodiac :String = ""

    /**
     * The caller's list is refilled, and setList replaces the adapter's rows with it and tells the
     * list view that all rows changed, so it shows exactly the new rows.
     */
    fun updateData(datas: List<Article>,zodiacName: String) {
        this.zodiac = zodiacName
        list.clear()
        list.addAll(datas)
        setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: Article) {
        val coverIv = holder.getView<ImageView>(R.id.must_item_cover_iv)
        Glide.with(context).load(item.image).into(coverIv)
        holder.setText(R.id.must_read_title_tv, item.title)
        holder.setText(R.id.must_read_date_tv, item.date)
        // A new listener is set on every bind, so a recycled row opens its current article.
        holder.itemView.clickDelay {
            ZodiacTextDetailActivity.launch(
                context,
                item.type,
                zodiac,
                item.title,
                item.date,
                item.content
            )
        }
    }
}
