/*
 * Feeds a banner of users. Each slide shows the user's avatar and name from the data, paired with
 * a prize label picked at random from a fixed list.
 */
package com.jallenia.videoduoduo.ui.tab.guagua.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.GuaGuaUserBean
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils
import de.hdodenhof.circleimageview.CircleImageView

class GuaUserAdapter (
    datas :List<GuaGuaUserBean>
) : BannerAdapter<GuaGuaUserBean, GuaUserAdapter.BannerViewHolder>(datas) {

    private val prizeNames = arrayListOf<String>(
        "888金币",
        "1000金币",
        "1元现金",
        "3元现金",
        "666金币",
        "5元现金",
        "50元现金",
        "888金币",
        "1000金币",
        "1元现金"
    )

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: CircleImageView = view.findViewById(R.id.civ_avatar)
        val nameView: TextView = view.findViewById(R.id.tv_name)
        val prizeView: TextView = view.findViewById(R.id.tv_prize)
    }

    /**
     * Set in onCreateHolder from the parent. onBindView reads it for Glide, so it relies on a
     * holder having been created first.
     */
    lateinit var context: Context

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        context = parent.context
        return BannerViewHolder(BannerUtils.getView(parent, R.layout.gua_gua_user_item_layout))
    }

    override fun onBindView(holder: BannerViewHolder, data: GuaGuaUserBean, position: Int, size: Int) {
        Glide.with(context)
            .load(data.headImageUrl)
            .into(holder.avatarView)
        holder.nameView.text = data.userName
        // Math.random() is in [0, 1), so the index runs from 0 to 9, always within the ten names.
        // It is drawn again on every bind, so a slide's prize can change when it is shown again.
        val prize = (Math.random() * 10).toInt()
        holder.prizeView.text = prizeNames[prize]
    }
}
