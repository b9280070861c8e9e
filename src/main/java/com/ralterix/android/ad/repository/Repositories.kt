/*
 * Keeps one lazily built AdRepositoryImpl that every caller, ReportHelper included, shares.
 */
package com.ralterix.android.ad.repository

import com.ralterix.android.ad.repository.impl.AdRepositoryImpl

object Repositories {
    val adRepository: AdRepository by lazy {
        AdRepositoryImpl()
    }
}
