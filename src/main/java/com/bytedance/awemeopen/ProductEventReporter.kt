/*
 * Reports product show, product click and history analytics events through EventReport's builder.
 * Each method adds its own keys, then calls buildWithAll with the caller's provider, null and the
 * shared paramsProvider, and reports the result. The shared provider is set through
 * setParamsProvider or the public field, and all three methods read it at send time. Changing it
 * therefore affects every later event, while the per-call provider affects only that event.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.event.ParamsProvider

class ProductEventReporter {
    @JvmField
    var paramsProvider: ParamsProvider? = null
    fun setParamsProvider(paramsProvider: ParamsProvider?) {
        this.paramsProvider = paramsProvider
    }

    /**
     * The event is named eventName; null strings are left out, and isFirstVideo is sent as 1 or 0.
     */
    fun sendProductShowEvent(
        eventName: String, eventOriginFeature: String,
        requestId: String, authorId: String, groupId: String, index: Int,
        productId: String, logExtra: String, cid: String,
        commodityId: String, subIndex: Int,
        ecomGroupType: String, enterFrom: String?, ecomEntranceForm: String,
        pageName: String?, newSourceType: String?,
        sourcePage: String?, isFirstVideo: Boolean, provider: ParamsProvider?,
    ) {
        // putParams receives the per-call provider first and the shared
        // paramsProvider last, with null between them.
        EventReport.builder(eventName)
            .addParam("enter_from", enterFrom)
            .addParam("EVENT_ORIGIN_FEATURE", eventOriginFeature)
            .addParam("author_id", authorId)
            .addParam("request_id", requestId)
            .addParam("follow_status", index)
            .addParam("product_id", productId)
            .addParam("log_extra", logExtra)
            .addParam("cid", cid)
            .addParam("commodity_id", commodityId)
            .addParam("commodity_type", subIndex)
            .addParam("ecom_group_type", ecomGroupType)
            .addParam("ecom_entrance_form", ecomEntranceForm)
            .addParam("page_name", pageName)
            .addParam("source_page", sourcePage)
            .addParam("new_source_type", newSourceType)
            .addParam("group_id", groupId)
            .addParam("is_first", if (isFirstVideo) 1 else 0)
            .buildWithAll(provider, null, paramsProvider)
            .report()
    }

    /**
     * Carries the same keys as sendProductShowEvent plus click_area.
     */
    fun sendProductClickEvent(
        eventName: String,
        eventOriginFeature: String,
        requestId: String,
        authorId: String,
        groupId: String,
        index: Int,
        productId: String,
        logExtra: String,
        cid: String,
        commodityId: String,
        subIndex: Int,
        ecomGroupType: String,
        enterFrom: String?,
        ecomEntranceForm: String,
        sourcePage: String?,
        clickArea: String?,
        pageName: String?,
        newSourceType: String?,
        isFirstVideo: Boolean,
        provider: ParamsProvider?,
    ) {
        // The arguments come in a different order from the show event, but index still goes out as
        // follow_status and subIndex as commodity_type.
        EventReport.builder(eventName)
            .addParam("EVENT_ORIGIN_FEATURE", eventOriginFeature)
            .addParam("author_id", authorId)
            .addParam("request_id", requestId)
            .addParam("follow_status", index)
            .addParam("product_id", productId)
            .addParam("log_extra", logExtra)
            .addParam("cid", cid)
            .addParam("commodity_id", commodityId)
            .addParam("commodity_type", subIndex)
            .addParam("ecom_group_type", ecomGroupType)
            .addParam("enter_from", enterFrom)
            .addParam("ecom_entrance_form", ecomEntranceForm)
            .addParam("source_page", sourcePage)
            .addParam("page_name", pageName)
            .addParam("new_source_type", newSourceType)
            .addParam("click_area", clickArea)
            .addParam("group_id", groupId)
            .addParam("is_first", if (isFirstVideo) 1 else 0)
            .buildWithAll(provider, null, paramsProvider)
            .report()
    }

    /**
     * Unlike the product events, enterFrom here is non-null, and every parameter except the
     * provider is a required string.
     */
    fun sendHistoryEvent(
        eventName: String,
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        provider: ParamsProvider?,
    ) {
        // The same buildWithAll arguments are used as in the product events, so the shared
        // paramsProvider also applies to history events.
        EventReport.builder(eventName)
            .addParam("enter_from", enterFrom)
            .addParam("enter_method", enterMethod)
            .addParam("author_id", authorId)
            .addParam("group_id", groupId)
            .addParam("to_user_id", toUserId)
            .buildWithAll(provider, null, paramsProvider)
            .report()
    }
}
