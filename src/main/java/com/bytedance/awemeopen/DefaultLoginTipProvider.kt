/*
 * Returns the same fixed login tip whatever the login type.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.login.AOLoginType

class DefaultLoginTipProvider : LoginTextService {
    override fun getLoginTip(aoLoginType: AOLoginType): String {
        return "授权登录抖音，使用更多功能"
    }
}
