package adconfig

import com.ralterix.android.ad.core.splash.SplashView
import org.koin.core.component.KoinComponent

/**
 * What App hands to AdSdk.init: the host's ad parts and the analytics key. options.channel is
 * the market channel this package was built for.
 */
class AdConfig(
    val configProvider: ConfigProvider,
    val adLoader: AdLoader,
    val adInterstitial: AdInterstitial,
    val splashAd: SplashView,
    val adStrategy: AdStrategy,
    val umengKey: String
) : KoinComponent {

    val options = Options(getKoin().getProperty("channel", "001"))

    /**
     * Whether app-market jumps go to the store of the channel this package was built for.
     */
    var channelMarketEnabled = false

    class Options(val channel: String)
}
