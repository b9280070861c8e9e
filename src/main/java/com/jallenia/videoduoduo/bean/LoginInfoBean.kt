/*
 * Mutable holder for a logged-in account: tokens, profile fields, point and money balances, and
 * integer flags. Strings start as empty or null, and numbers start at zero.
 */
package com.jallenia.videoduoduo.bean

class LoginInfoBean {
    var id = ""
    var token = ""
    var nickname: String?=null
    var headimgurl: String?=null
    var mobile: String?=null
    var inviteCode: String?=null
    var point:Int = 0
    var money:Float = 0f
    var valid:Int = 0
    var bindMobile:Int = 0
    var bindWechat:Int = 0
    var refreshToken: String?=null
    var isFilterPoint: Boolean = true
    var hasWithdraw:Int = 0 //是否有提现
    var continuityDays:Int = 0 // 连续登录天数
    var startDoublePoint:Int = 0

    /**
     * The text includes both tokens but leaves out isFilterPoint and startDoublePoint.
     */
    override fun toString(): String {
        return "LoginInfoBean(id='$id', token='$token', nickname=$nickname, headimgurl=$headimgurl, mobile=$mobile, inviteCode=$inviteCode, point=$point, money=$money, valid=$valid, bindMobile=$bindMobile, bindWechat=$bindWechat, refreshToken=$refreshToken, hasWithdraw=$hasWithdraw, continuityDays=$continuityDays)"
    }
}
