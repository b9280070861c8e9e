package com.bytedance.awemeopen.infra.base.net

/**
 * One network call: run it once on the calling thread, or cancel it.
 */
interface IAoNetCall {
    fun execute(): AoNetResponse

    fun cancel()

    fun getRequest(): AoNetRequest
}
