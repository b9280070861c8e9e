package util.common

/**
 * The content SDK's view helpers under the name some of its files import them by.
 */
typealias CommonUtils = com.bytedance.awemeopen.AoViewUtils
