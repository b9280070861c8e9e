package com.bytedance.awemeopen

/**
 * The answer of a sign-in prompt (a tip or account confirmation): whether the user agreed.
 */
interface AuthCallback2<T> {
    fun onResult(result: T)
}
