/*
 * Shows a shopping card on a feed video when a remote setting turns it on and the video allows
 * cards, posting the anchor avatar options and title pair to the image model for the view to draw.
 * bind decides whether the card is visible and caches the video and its first card info. Each
 * event observed in onBind closes autoplay, adds entrance parameters to the product detail schema,
 * and, once login is satisfied, reports click events and opens the schema. onStop reports show
 * events for the cached card, and onDetach clears the cache. getEntranceSource builds the source
 * string used by both the schema and the reports.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.information.shopping.card

import com.bytedance.awemeopen.BaseReady
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.AwemeViewState
import com.bytedance.awemeopen.ElementModel
import com.bytedance.awemeopen.ElementPresenter
import com.bytedance.awemeopen.ElementView
import com.bytedance.awemeopen.ImageLoadViewModel
import com.bytedance.awemeopen.ItemNode
import com.bytedance.awemeopen.LayoutTypes
import com.bytedance.awemeopen.PlayEventViewModel
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.SchemaUtils
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.slide.framework.element.BaseElement
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.apps.framework.utils.requireLogin
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.bizmodels.feed.shopping.card.ShoppingCardInfo
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.base.settings.AoSettings
import org.json.JSONObject

class ShoppingCardElement(
    val activity: FragmentActivity,
    val vm: FeedPagerListViewModel
) : BaseElement<PlayEventViewModel, ImageLoadViewModel, BaseReady, AwemeViewState>(activity) {

    /**
     * Cached by bind and read by the click handler and by onStop. It is null while the card is
     * hidden or after detach, which makes both of those skip their reports.
     */
    private var shoppingCardInfo: ShoppingCardInfo? = null
    private var aweme: Aweme? = null
    /**
     * The setting is read once, on first use. A missing setting or a missing "is_show" key counts
     * as false.
     */
    private val isShowLazy = lazy {
        AoSettings.getSettings2(SHOPPING_CARD)
            ?.optBoolean("is_show", false) ?: false
    }

    override fun createEvent(): PlayEventViewModel {
        return PlayEventViewModel()
    }

    override fun createModel(): ImageLoadViewModel {
        return ImageLoadViewModel()
    }

    override fun createView(): ElementView<PlayEventViewModel, ImageLoadViewModel> {
        // The view is built on the same event and model instances the element holds. Values that
        // bind posts to the model and events that onBind observes therefore pass through these
        // shared objects.
        val view =
            ShoppingCardElementView(
                context,
                event as PlayEventViewModel,
                model as ImageLoadViewModel
            )
        return view
    }

    override val priorityRule: ItemNode
        get() = LayoutTypes.TYPE_TWO

    override fun bind(data: AwemeViewState) {
        // The lazy value never changes after its first read. When it is false, every bind returns
        // here, the cached fields stay null, and onStop reports nothing.
        if (!isShowLazy.value) {
            hide()
            return
        }
        aweme = data.aweme
        // Only the first card info is used. A null or empty list gives null, which hides the card.
        shoppingCardInfo = aweme?.shoppingCardInfos?.firstOrNull()
        // The card shows only when the status explicitly allows cards and a card info exists. A
        // null aweme gives false.
        val isShow = aweme?.let { aweme ->
            aweme.status?.isShowCardAllowed == true && shoppingCardInfo != null
        } ?: false
        if (isShow) {
            val avatarUrls = aweme?.anchorInfo?.avatar?.urlList ?: emptyList()

            (model as ImageLoadViewModel).imageOptions.setValue(
                AoLoadImageOptions(avatarUrls).also {
                    // The card icon stands in while the avatar loads, or when the anchor has no
                    // avatar URLs and an empty list is passed.
                    it.placeHolder(R.drawable.aos_shopping_card_icon)
                    it.centerCrop()
                })
            (model as ImageLoadViewModel).imageUrlPairs.setValue(
                Pair(aweme?.anchorInfo?.anchorLabel, with(aweme) {
                    // The title falls back in this order: anchorTitle, then elasticTitle, then
                    // title, then null. For example, an empty anchorTitle with elasticTitle "A"
                    // gives "A". The pair's first value is the anchor label, unchanged.
                    if (!this?.anchorInfo?.anchorTitle.isNullOrEmpty()) this?.anchorInfo?.anchorTitle
                    else if (!shoppingCardInfo?.elasticTitle.isNullOrEmpty()) shoppingCardInfo?.elasticTitle
                    else if (!shoppingCardInfo?.title.isNullOrEmpty()) shoppingCardInfo?.title
                    else null
                }))
            show()
        } else {
            // aweme keeps its value here. Because onStop needs both fields, clearing only the card
            // info is enough to stop show reports and click handling for a hidden card.
            shoppingCardInfo = null
            hide()
        }
    }

    override fun onBind() {
        (event as PlayEventViewModel).events.observe {
            // Autoplay is closed on every event, even when the card has no detail schema and
            // nothing else happens.
            vm.autoPlayHelper?.closeAutoPlay()
            shoppingCardInfo?.productDetailSchema?.let { detailSchema ->
                // falls back to the unmodified schema if the parameters cannot be added
                var productDetailSchema: String? = detailSchema
                try {
                    val uri = Uri.parse(detailSchema)
                    val source = getEntranceSource()
                    val metaParams =
                        JSONObject(uri.getQueryParameter("meta_params").takeIf {
                            !it.isNullOrEmpty()
                        } ?: "{}")
                    val entranceInfo =
                        JSONObject(metaParams.optString("entrance_info").takeIf {
                            !it.isNullOrEmpty()
                        } ?: "{}")
                    // These three keys overwrite any values already in entrance_info. Other keys
                    // are kept.
                    entranceInfo.put("source_method", "video_cart_tag")
                    entranceInfo.put("ecom_entrance_form", "video_cart_tag")
                    entranceInfo.put("carrier_source", source)
                    // entrance_info is stored as a JSON string nested inside meta_params.
                    // meta_params is then serialized again to become a single query value.
                    metaParams.put("entrance_info", entranceInfo.toString())
                    productDetailSchema = SchemaUtils.instance.builder.appendQueryParams(
                        detailSchema,
                        mapOf(
                            "meta_params" to metaParams.toString(),
                            "ecom_entrance_form" to "video_cart_tag",
                            "source_page" to source,
                            "host" to "aweme",
                            "loading_text" to context.getString(R.string.aos_shopping_card_click_loading_text),
                            "kol_id" to ""
                        )
                    )
                } catch (e: Exception) {
                    AoLogger.e("parse productDetailSchema error", e)
                }
                productDetailSchema?.let { schema ->
                    requireLogin(
                        activity, AOLoginType.AOLoginType_ECOM_ANCHOR,
                        action = {
                            val shoppingCardInfo = shoppingCardInfo
                            val aweme = aweme
                            if (shoppingCardInfo != null && aweme != null) {
                                // The source is computed again at action time. It can differ from
                                // the source already written into the schema if the page state
                                // changed in between.
                                val source = getEntranceSource()
                                // Two click events are sent with the same video and product
                                // fields: an entrance click, then a product click.
                                AoServiceManager.get(IEventReportService::class.java)
                                    .reportProductEntranceClick(
                                        "TEMAI",
                                        aweme.logPb?.imprId ?: "",
                                        aweme.author?.uid ?: "",
                                        aweme.aid ?: "",
                                        aweme.author?.followStatus ?: 0,
                                        shoppingCardInfo.productId ?: "",
                                        "",
                                        "",
                                        shoppingCardInfo.promotionId,
                                        shoppingCardInfo.promotionSource,
                                        "video",
                                        source,
                                        "video_cart_tag",
                                        null
                                    )
                                AoServiceManager.get(IEventReportService::class.java)
                                    .reportClickProduct(
                                        "TEMAI",
                                        aweme.logPb?.imprId ?: "",
                                        aweme.author?.uid ?: "",
                                        aweme.aid ?: "",
                                        aweme.author?.followStatus ?: 0,
                                        shoppingCardInfo.productId ?: "",
                                        "",
                                        "",
                                        shoppingCardInfo.promotionId,
                                        shoppingCardInfo.promotionSource,
                                        "video",
                                        source,
                                        "video_cart_tag",
                                        "",
                                        "",
                                        "button",
                                        null
                                    )
                            }
                            AosExtConfig.service.openSchema(activity, schema)
                        })
                }
            }
        }
    }

    /**
     * Show reports are sent when the element stops, and only if a card was cached. After a hidden
     * bind or after detach, nothing is reported.
     */
    override fun onStop() {
        val shoppingCardInfo = shoppingCardInfo
        val aweme = aweme
        // The source is computed even when nothing is reported, so the event service is queried on
        // every stop.
        val source = getEntranceSource()
        shoppingCardInfo?.let {
            aweme?.let { aweme ->
                AoServiceManager.get(IEventReportService::class.java)
                    .reportProductEntranceShow(
                        "TEMAI",
                        aweme.logPb?.imprId ?: "",
                        aweme.author?.uid ?: "",
                        aweme.aid ?: "",
                        aweme.author?.followStatus ?: 0,
                        shoppingCardInfo.productId ?: "",
                        "",
                        "",
                        shoppingCardInfo.promotionId,
                        shoppingCardInfo.promotionSource,
                        "video",
                        source,
                        "video_cart_tag",
                        null
                    )
                AoServiceManager.get(IEventReportService::class.java)
                    .reportShowProduct(
                        "TEMAI",
                        aweme.logPb?.imprId ?: "",
                        aweme.author?.uid ?: "",
                        aweme.aid ?: "",
                        aweme.author?.followStatus ?: 0,
                        shoppingCardInfo.productId ?: "",
                        "",
                        "",
                        shoppingCardInfo.promotionId,
                        shoppingCardInfo.promotionSource,
                        "video",
                        source,
                        "video_cart_tag",
                        "",
                        "",
                        null
                    )
            }
        }
    }

    /**
     * Returns an empty string when the common params are null. Otherwise it returns listEntrance,
     * categoryName and enterFrom joined by underscores.
     */
    private fun getEntranceSource(): String {
        val eventService = AoServiceManager.get(IEventReportService::class.java)
        val enterFrom: String
        val listEntrance: String
        val categoryName: String
        val params = eventService.getBusinessCommonParamsMergeLate().getParams()
        if (params != null) {
            val isFirstVideo = eventService.isCurrentFirstVideo()
            // On the personal page, the result is "_profile_click_pgc", because listEntrance is
            // empty.
            if (eventService.isAtPersonalPage()) {
                // profile页面
                enterFrom = "click_pgc"
                listEntrance = ""
                categoryName = "profile"
            } else {
                // 其他页面
                if (isFirstVideo) {
                    // Keys missing from the common params become empty strings. If all three are
                    // missing, the result is "__".
                    enterFrom = params.optString("enter_from", "")
                    listEntrance = params.optString("list_entrance", "")
                    categoryName = params.optString("category_name", "")
                } else {
                    // A later video outside the profile always gives
                    // "more_shortvideo_lite_aweme_sdk_inner_flow_follow".
                    enterFrom = "follow"
                    listEntrance = "more_shortvideo"
                    categoryName = "lite_aweme_sdk_inner_flow"
                }
            }
        } else {
            return ""
        }
        return "${listEntrance}_${categoryName}_$enterFrom"
    }

    override fun onDetach() {
        // After detach, a pending login action and onStop both find null fields and skip their
        // reports.
        shoppingCardInfo = null
        aweme = null
    }

    companion object {
        /**
         * The settings key whose "is_show" flag enables the card.
         */
        private const val SHOPPING_CARD = "shopping_cart"
    }
}
