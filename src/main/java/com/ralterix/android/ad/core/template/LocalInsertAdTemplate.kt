/*
 * Fills an insert ad's views from an InsertBean in the same way as the feed template, plus a logo
 * image loaded by Glide. It has no inflation step, so the caller must assign the five view fields
 * before bind, or the ?. calls skip the unset views. The button gets a MultiClickListener of kind
 * 1 with the bean and context.
 */
package com.ralterix.android.ad.core.template

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.allen.library.shape.ShapeButton
import com.bumptech.glide.Glide
import com.jallenia.videoduoduo.util.MultiClickListener
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.repository.model.InsertBean
import util.bindText
import util.toColorOrNull

class LocalInsertAdTemplate {
    var actionButton: ShapeButton? = null
    var platformLogoView: TextView? = null
    var titleView: TextView? = null
    var introView: TextView? = null
    var logoImage: ImageView? = null

    fun bind(context: Context, data: InsertBean) {
        titleView?.bindText(data.title)
        introView?.bindText(data.intro)
        actionButton?.apply {
            bindText(data.buttonText)
            data.buttonTextColor.toColorOrNull()?.let(::setTextColor)
            data.buttonColor.toColorOrNull()?.let { shapeBuilder.setShapeSolidColor(it) }
            data.buttonBorderColor.toColorOrNull()?.let { shapeBuilder.setShapeStrokeColor(it) }
            shapeBuilder.into(this)
            setOnClickListener(MultiClickListener(1, data, context))
        }
        // An unknown or null adPlatform gives -1, which hides the platform logo instead of drawing
        // an icon, while "7" shows ic_adn_ks.
        val icon = when (data.adPlatform) {
            "1" -> R.drawable.ic_adn_csj
            "3" -> R.drawable.ic_adn_gdt
            "5" -> R.drawable.ic_adn_baidu
            "7" -> R.drawable.ic_adn_ks
            else -> -1
        }

        if (icon != -1) {
            platformLogoView?.visibility = View.VISIBLE
            platformLogoView?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        } else {
            platformLogoView?.visibility = View.GONE
        }

        // A null or empty logoUrl hides the image. Otherwise the image is made visible and Glide
        // loads the URL into it, center-cropped.
        if (data.logoUrl.isNullOrEmpty()) {
            logoImage?.visibility = View.GONE
        } else {
            logoImage?.visibility = View.VISIBLE
            logoImage?.let { imageView ->
                Glide.with(imageView)
                    .load(data.logoUrl)
                    .centerCrop()
                    .into(imageView)
            }
        }
    }
}
