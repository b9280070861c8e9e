package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.event.ParamsProvider

class ProductEventReporter {
    @JvmField
    var paramsProvider: ParamsProvider? = null
    fun setParamsProvider(paramsProvider: ParamsProvider?) {
        this.paramsProvider = paramsProvider
    }

    /**
     * Event name is productName; nullable strings go to put as given, and isFirstProduct is sent
     * as 1 or 0.
     */
    fun sendProductClickEvent(
        productName: String, eventOriginFeature: String,
        requestId: String, authorId: String, groupId: String, followStatus: Int,
        productId: String, logExtra: String, cid: String,
        commodityId: String, commodityType: Int,
        ecomGroupType: String, enterFrom: String?, ecomEntranceForm: String,
        pageName: String?, newSourceType: String?,
        sourcePage: String?, isFirstProduct: Boolean, enterRoomAugmentParams: ParamsProvider?,
    ) {
        // putParams receives the per-call enterRoomAugmentParams first and the shared
        // paramsProvider last, with null between them.
        EventReport.builder(productName)
            .put("enter_from", enterFrom)
            .put("EVENT_ORIGIN_FEATURE", eventOriginFeature)
            .put("author_id", authorId)
            .put("request_id", requestId)
            .put("follow_status", followStatus)
            .put("product_id", productId)
            .put("log_extra", logExtra)
            .put("cid", cid)
            .put("commodity_id", commodityId)
            .put("commodity_type", commodityType)
            .put("ecom_group_type", ecomGroupType)
            .put("ecom_entrance_form", ecomEntranceForm)
            .put("page_name", pageName)
            .put("source_page", sourcePage)
            .put("new_source_type", newSourceType)
            .put("group_id", groupId)
            .put("is_first", if (isFirstProduct) 1 else 0)
            .putParams(enterRoomAugmentParams, null, paramsProvider)
            .report()
    }

    /**
     * Carries the same keys as sendProductClickEvent plus click_area.
     */
    fun sendEnterProductEvent(
        productName: String,
        eventOriginFeature: String,
        requestId: String,
        authorId: String,
        groupId: String,
        followStatus: Int,
        productId: String,
        logExtra: String,
        cid: String,
        commodityId: String,
        commodityType: Int,
        ecomGroupType: String,
        enterFrom: String?,
        ecomEntranceForm: String,
        sourcePage: String?,
        clickArea: String?,
        pageName: String?,
        newSourceType: String?,
        isFirstProduct: Boolean,
        enterRoomAugmentParams: ParamsProvider?,
    ) {
        EventReport.builder(productName)
            .put("EVENT_ORIGIN_FEATURE", eventOriginFeature)
            .put("author_id", authorId)
            .put("request_id", requestId)
            .put("follow_status", followStatus)
            .put("product_id", productId)
            .put("log_extra", logExtra)
            .put("cid", cid)
            .put("commodity_id", commodityId)
            .put("commodity_type", commodityType)
            .put("ecom_group_type", ecomGroupType)
            .put("enter_from", enterFrom)
            .put("ecom_entrance_form", ecomEntranceForm)
            .put("source_page", sourcePage)
            .put("page_name", pageName)
            .put("new_source_type", newSourceType)
            .put("click_area", clickArea)
            .put("group_id", groupId)
            .put("is_first", if (isFirstProduct) 1 else 0)
            .putParams(enterRoomAugmentParams, null, paramsProvider)
            .report()
    }

    /**
     * Takes only entry and user fields, with no product data, plus the same extra params as the
     * product events.
     */
    fun sendEvent(
        eventName: String,
        enterFrom: String,
        enterMethod: String,
        authorId: String,
        groupId: String,
        toUserId: String,
        enterRoomAugmentParams: ParamsProvider?,
    ) {
        EventReport.builder(eventName)
            .put("enter_from", enterFrom)
            .put("enter_method", enterMethod)
            .put("author_id", authorId)
            .put("group_id", groupId)
            .put("to_user_id", toUserId)
            .putParams(enterRoomAugmentParams, null, paramsProvider)
            .report()
    }
}
