package com.bytedance.awemeopen.infra.base.login

import com.bytedance.awemeopen.domain.login.constant.LoginTriggerSourceType
import com.bytedance.awemeopen.servicesapi.login.AOBaseLoginType

/**
 * The actions that need a signed-in user: like, collect an item or a collection, follow from a
 * profile or from the feed, open a shop anchor, report.
 */
enum class AOLoginType(private val triggerType: LoginTriggerSourceType) : AOBaseLoginType {
    AOLoginType_LIKE(LoginTriggerSourceType.LIKE),
    AOLoginType_COLLECT(LoginTriggerSourceType.COLLECT),
    AOLoginType_COLLECT_MIX(LoginTriggerSourceType.COLLECT_MIX),
    AOLoginType_PROFILE_FOLLOW(LoginTriggerSourceType.PROFILE_FOLLOW),
    AOLoginType_GROUP_FOLLOW(LoginTriggerSourceType.GROUP_FOLLOW),
    AOLoginType_ECOM_ANCHOR(LoginTriggerSourceType.ECOM_ANCHOR),
    AOLoginType_CLICK_REPORT(LoginTriggerSourceType.CLICK_REPORT);

    fun toLoginTriggerType(): LoginTriggerSourceType = triggerType
}
