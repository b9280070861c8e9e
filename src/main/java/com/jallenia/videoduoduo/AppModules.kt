/*
 * Builds the Koin modules that provide an app-wide coroutine scope, the ad singletons and two view
 * models, then merges them into appModule.
 */
package com.jallenia.videoduoduo

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.ui.splash.SplashViewModel
import com.ralterix.android.ad.core.splash.SplashView
import kotlinx.coroutines.CoroutineScope
import adapi.AdEventData
import adapi.AdSource
import adapi.AdView
import adapi.AdSourceProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import adimpl.AdEventCallback
import adimpl.AdSourceImpl
import adimpl.AdViewImpl
import adimpl.SplashViewImpl
import adloader.AdSourceLoader

val coroutineScopeModule= module {
    // Every injected CoroutineScope is the process lifecycle's scope, so launched work is not tied
    // to any single Activity.
    single<CoroutineScope> {
        ProcessLifecycleOwner.get().lifecycleScope
    }
}

// 广告模块
val adModule= module {
    single<AdEventData> {
        // get<Context>() needs a Context definition in the Koin graph, or resolving this singleton
        // fails.
        AdEventCallback(get<Context>())
    }
    single<AdSourceProvider> {
        AdSourceImpl()
    }
    single<SplashView> {
        SplashViewImpl()
    }
    single<AdView> {
        AdViewImpl()
    }
    single<AdSource>() {
        AdSourceLoader(get<Context>())
    }
}

val viewModelModule= module {
    // Koin's viewModel definitions give each ViewModelStoreOwner its own instance, unlike the
    // single definitions above.
    viewModel {
        TabSwitchInsertAdViewModel()
    }
    viewModel{
        SplashViewModel()
    }
}

/**
 * koin依赖注入模块
 */
val appModule = module {
    single { AdInitial() }
    // Loading appModule alone also loads every included module's definitions.
    includes(
        coroutineScopeModule,
        adModule,
        viewModelModule,
        channel.channelModule
    )
}
