/*
 * Binds Article items to list rows and opens an article's detail screen when its row is tapped.
 * The adapter reads the shared list directly, so whoever appends to it must also notify the
 * adapter. Each row loads its cover with Glide and shows the title and date. The fragment is used
 * only at tap time, to reach its activity for the launch.
 */
package com.ralterix.android.tools.widget.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.zodiac.ZodiacTextDetailActivity

/**
 * The articles of one page: cover, title and date; a tap opens the article. The page fragment
 * adds each loaded page to list.
 */
class ArticleListAdapter(
    private val context: Context,
    val list: ArrayList<Article>,
    private val fragment: ArticlePageFragment
) : RecyclerView.Adapter<ArticleListAdapter.ArticleViewHolder>() {

    /**
     * Looks up the three child views once per inflated row, so binding a recycled row does not
     * search its view tree again.
     */
    class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.must_article_cover_iv)
        val title: TextView = view.findViewById(R.id.must_article_title_tv)
        val date: TextView = view.findViewById(R.id.must_article_date_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_article_list, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val item = list[position]
        // The load targets a recycled ImageView, and Glide replaces any request still pending on
        // that view, so a late image from an earlier item does not land here.
        Glide.with(context).load(item.image).into(holder.cover)
        holder.title.text = item.title
        holder.date.text = item.date
        holder.itemView.clickDelay {
            // The listener captures this position's item, so the tapped row's own type, title,
            // date and content are passed, with an empty string as the second argument.
            // requireActivity runs only at tap time and throws if the fragment is then detached.
            ZodiacTextDetailActivity.launch(fragment.requireActivity(), item.type, "", item.title, item.date, item.content)
        }
    }
}
