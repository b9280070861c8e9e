/*
 * Shows a ranked list of Article rows in a RecyclerView. Each row gets a one-based rank number, a
 * badge background that is distinct for the first three positions, and the article content.
 * updateData swaps in new rows and the zodiac name. Tapping a row passes that name, with the
 * article's type, title, date and content, to ZodiacTextDetailActivity.launch. Until updateData
 * runs, the zodiac name is an empty string.
 */
package com.ralterix.android.tools.widget.yunshi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralterix.android.tools.common.clickDelay
import com.ralterix.android.tools.network.model.Article
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.zodiac.ZodiacTextDetailActivity

class StarChatAdapter(val context: Context,private val list: ArrayList<Article>) :
    RecyclerView.Adapter<StarChatAdapter.StarChatHolder>() {

    private var zodiac :String = ""

    override fun getItemCount(): Int = list.size

    /**
     * The caller's own ArrayList is cleared and refilled in place, so the caller sees the new
     * contents too. notifyDataSetChanged then rebinds every visible row.
     */
    fun updateData(data: List<Article>,zodiacName: String) {
        this.zodiac = zodiacName
        this.list.clear()
        this.list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StarChatHolder, position: Int) {
        val item = list[position]
        // The first three entries get their own rank badge
        when (position) {
            0 -> {
                holder.stvChatNum.setBackgroundResource(R.drawable.star_num1_bg)
            }

            1 -> {
                holder.stvChatNum.setBackgroundResource(R.drawable.star_num2_bg)
            }

            2 -> {
                holder.stvChatNum.setBackgroundResource(R.drawable.star_num3_bg)
            }

            else -> {
                holder.stvChatNum.setBackgroundResource(R.drawable.star_num_default_bg)
            }
        }
        // The rank is one-based, so position 0 shows "1" and position 3 shows "4" on the default
        // badge.
        holder.stvChatNum.text = (position + 1).toString()
        holder.tvContent.text = item.content
        // The handler keeps the item bound to this row but reads zodiac only when tapped, so it
        // uses the latest name from updateData.
        holder.binding.clickDelay {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarChatHolder {
        return StarChatHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_star_chat,
                parent, false
            )
        )
    }

    /**
     * Both TextViews are looked up once when the holder is created, so each bind reuses them
     * without searching the view tree again.
     */
    class StarChatHolder(val binding: View) : RecyclerView.ViewHolder(binding) {
        var stvChatNum: TextView = binding.findViewById(R.id.must_chat_num_tv)
        var tvContent: TextView = binding.findViewById(R.id.must_content_tv)
    }
}
