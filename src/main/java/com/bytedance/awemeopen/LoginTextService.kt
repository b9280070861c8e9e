package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.login.AOLoginType

/**
 * The text a sign-in prompt shows for the action that asks for it.
 */
interface LoginTextService : AoService {
    fun getLoginTip(aoLoginType: AOLoginType): String
}
