/*
 * Builds a random display string shaped like a masked mobile number: a prefix from the fixed list,
 * four asterisks and four random digits.
 */
package com.jallenia.videoduoduo.util

/**
 * 手机号码脱敏工具类
 * 用于生成模拟的手机号码显示
 */
object PhoneMaskUtil {
    
    // 常用的手机号码前缀
    @JvmField
    val PHONE_PREFIXES = arrayOf("134","135","136","137","138","139","150","151","152","157","158","159","130","131","132","155","156","133","153","186","133","189")
    
    /**
     * 生成脱敏手机号码显示
     * 格式：前3位号段 + 4个* + 后4位数字，如：131****1234
     * @return 返回脱敏后的手机号码
     */
    @JvmStatic
    fun generateMaskedPhone(): String {
        // 随机选择一个前缀
        val prefix = PHONE_PREFIXES[(Math.random() * PHONE_PREFIXES.size).toInt()]
        
        // 生成随机的中间数字（结果未使用）
        ((Math.random() * 888 + 1).toInt() + 10000).toString().substring(1)
        
        // 中间4个*
        val maskedMiddle = "****"
        
        // 生成随机的后4位数字
        val suffix = ((Math.random() * 9100 + 1).toInt() + 10000).toString().substring(1)
        
        // The suffix is always four digits from 0001 to 9100: a draw of 57 becomes 10057, and
        // dropping the first character leaves '0057'.
        return "$prefix$maskedMiddle$suffix"
    }
}
