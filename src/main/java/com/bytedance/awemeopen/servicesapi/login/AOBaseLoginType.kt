package com.bytedance.awemeopen.servicesapi.login

/**
 * Why the SDK asks the user to sign in (what the user tried to do).
 */
interface AOBaseLoginType
