/*
 * Feeds photos to a pager that looks endless. setData fills the list; getView maps each pager
 * position onto a photo, reuses or inflates a holder, binds it and records it by pager position.
 * The holder and its view type are stored as tags on the item view, so a recycled view brings its
 * holder back. unbindView and onDestroy unbind the holders again.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.awemeopen.AdapterParams
import com.bytedance.awemeopen.AosPagerItemViewHolder
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SlidesPhotoViewHolder
import com.bytedance.awemeopen.SlidesPhotoViewHolder2
import com.bytedance.awemeopen.apps.framework.base.view.verticalviewPager.MultiTypePagerAdapter
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.model.PhotoModel

class SlidesPhotosPageAdapter(val context: Context, val params: AdapterParams) : MultiTypePagerAdapter(context) {

    private val mData = arrayListOf<PhotoModel>()

    companion object {
        // getCount reports this many pages whenever there is data. Positions wrap onto the real data by modulo, so
        // pager position 7 with 3 photos shows photo 1.
        const val MAX_PHOTOS_COUNT = 10000
    }


    override fun getView(position: Int, extra: Int, convertView: View?, view: ViewGroup?): View {
        val realPosition = getItemRealPosition(position)
        val type = getItemViewType(realPosition)
        var mConvertView = convertView
        // A new holder is built only when no convertView is offered, because the list of types
        // that may not be cached is empty here.
        val holder = if (getNotAllowedCachedViewType().contains(type) || mConvertView == null) {
            val result = createViewHolder(view!!, type)
            result.itemView.setTag(R.id.feed_pager_adapter_tag_type, type)
            result.itemView.setTag(R.id.feed_pager_adapter_tag_holder, result)
            mConvertView = result.itemView
            result
        } else {
            // The holder comes from the tag set when the view was first created.
            getViewHolderByObject(mConvertView)!!
        }
        val model = mData[realPosition]
        // Keyed by pager position, not data index: positions 1 and 4 with 3 photos show the same
        // photo but keep separate entries until unbindView removes them.
        holderMap[position] = holder
        holder.bind(model, position)
        return mConvertView!!
    }


    private fun getViewHolderByObject(pageObject: Any?): AosPagerItemViewHolder<PhotoModel>? {
        if (pageObject is View) {
            return pageObject.getTag(R.id.feed_pager_adapter_tag_holder) as? AosPagerItemViewHolder<PhotoModel>
        }
        return null
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemViewTypeForConvertView(convertView: View?): Int {
        return convertView?.let {
            convertView.getTag(R.id.feed_pager_adapter_tag_type) as? Int
        } ?: 0
    }


    override fun getNotAllowedCachedViewType(): List<Int> {
        return arrayListOf()
    }

    override fun getCount(): Int {
        return if (realCount > 0) MAX_PHOTOS_COUNT else 0
    }

    fun getItem(position: Int): PhotoModel? {
        val realPosition = getItemRealPosition(position)
        return mData.getOrNull(realPosition)
    }

    private fun getItemRealPosition(position: Int): Int {
        // With 3 photos, position 4 maps to 1. With no data the position passes through unchanged,
        // while getCount reports 0.
        val realCount = this.realCount
        return if (realCount > 0) (position % realCount) else position
    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int): SlidesPhotoViewHolder {
        // Every view type gets a SlidesPhotoViewHolder2, inflated without attaching it to the
        // parent.
        return when (viewType) {
            else -> {
                SlidesPhotoViewHolder2(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.aos_familiar_item_slides_photo, parent, false),
                    params
                )
            }
        }
    }


    override fun getItemPosition(any: Any): Int {
        return -2
    }

    val realCount: Int
        get() = mData.size

    fun setData(data: List<PhotoModel>?) {
        // Replaces the list rather than appending to it. A null list leaves the adapter empty, so
        // getCount drops to 0.
        mData.clear()
        if (data != null) {
            mData.addAll(data)
        }
        notifyDataSetChanged()
    }


    private val holderMap = hashMapOf<Int, AosPagerItemViewHolder<PhotoModel>>()

    override fun unbindView(view: View?, position: Int) {
        super.unbindView(view, position)
        // The holder is read from the view's tag, and the map entry for this position is dropped
        // even when the view carries no holder.
        val holder = getViewHolderByObject(view)
        holderMap.remove(position)
        holder?.unbind()
    }


    fun onDestroy() {
        // Unbinds every holder still recorded, then empties the map.
        holderMap.values.forEach {
            it.unbind()
        }
        holderMap.clear()
    }

}
