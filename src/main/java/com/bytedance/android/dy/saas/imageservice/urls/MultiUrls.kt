/*
 * Holds an ordered list of image url strings that are loaded as a single model.
 */
package com.bytedance.android.dy.saas.imageservice.urls

data class MultiUrls(val urls: List<String>)
