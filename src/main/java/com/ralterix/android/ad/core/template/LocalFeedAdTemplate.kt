/*
 * Fills a feed ad layout from a FeedBean. inflateView inflates the layout and caches its title,
 * intro, button and platform-logo views in the fields, and bind then writes the bean's texts,
 * colours and click handler into them. bind must come after inflateView, because until then every
 * field is null and each ?. call in bind does nothing.
 */
package com.ralterix.android.ad.core.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeButton
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.repository.model.FeedBean
import util.bindText
import util.toColorOrNull

class LocalFeedAdTemplate {
    var actionButton: ShapeButton? = null
    var platformLogoView: TextView? = null
    var introView: TextView? = null
    var titleView: TextView? = null

    fun bind(context: Context, data: FeedBean) {
        titleView?.bindText(data.title)
        introView?.bindText(data.intro)
        actionButton?.apply {
            bindText(data.buttonText)
            data.buttonTextColor.toColorOrNull()?.let(::setTextColor)
            // Colours are put on the button's shape builder first and applied only by into below.
            // A colour that toColorOrNull turns to null leaves that part of the shape as it was.
            data.buttonColor.toColorOrNull()?.let { shapeBuilder.setShapeSolidColor(it) }
            data.buttonBorderColor.toColorOrNull()?.let { shapeBuilder.setShapeStrokeColor(it) }
            shapeBuilder.into(this)
            setOnClickListener(TemplateClickListener(0, data, context))
        }
        // -1 marks an unknown platform. For example, adPlatform "3" picks ic_adn_gdt and shows the
        // logo, while "2" or null falls to -1 and hides it.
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
    }

    fun inflateView(inflater: LayoutInflater, @LayoutRes layout: Int): View {
        // With a null parent, the root's layout_ attributes are not applied, and the returned view
        // is not attached anywhere.
        val adView = inflater.inflate(layout, null)
        actionButton = adView.findViewById(R.id.button_link)
        platformLogoView = adView.findViewById(R.id.adn_logo)
        introView = adView.findViewById(R.id.text_ad_content)
        titleView = adView.findViewById(R.id.text_ad_owner)
        return adView
    }

}
