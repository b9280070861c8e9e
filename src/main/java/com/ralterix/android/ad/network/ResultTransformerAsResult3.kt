/*
 * Identity function object that returns whatever value it receives, including null.
 */
package com.ralterix.android.ad.network

/**
 * 原样返回传入值的转换函数
 */
object ResultTransformerAsResult3 : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return value
    }
}
