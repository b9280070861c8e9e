/*
 * Sends ad-related reports in the background. Each public report method launches a coroutine on
 * the process-wide lifecycle scope and calls the matching AdRepository method through
 * Repositories. It only logs the outcome under one tag, so callers never get a result back. The
 * nested enums name the event types and ad positions that the reports carry. ecpmToInt turns a
 * network's decimal ecpm string into the integer that the cpm reports take.
 */
package com.ralterix.android.ad.repository

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.network.AdResult
import com.ralterix.android.ad.utils.Logger
import kotlinx.coroutines.launch

object ReportHelper {

    /**
     * 广告事件类型
     */
    enum class AdEventType(val value: String) {
        /**
         * 激励视频展示成功
         */
        RewardSuccess("reward-success"),

        /**
         * 激励视频点击
         */
        RewardClick("reward-click"),

        /**
         * 激励视频点击跳过
         */
        RewardClickSkip("reward-click-skip"),

        /**
         * 激励视频点击完成
         */
        RewardClickFinish("reward-click-finish"),

        /**
         * 激励视频广告屏蔽
         */
        RewardError("reward-error"),

        /**
         * 开屏、插屏、信息流、banner展示成功
         */
        Success("success"),

        /**
         * 开屏、插屏、信息流、banner点击
         */
        Click("click"),

        /**
         * 开屏、插屏、信息流广告加载成功
         */
        AdLoaded("loaded"),

        /**
         * 开屏、插屏、信息流广告加载失败
         */
        AdError("error");
    }

    /**
     * 广告场景
     */
    enum class AdPositionType {
        /**
         * 激励视频
         */
        Video,

        /**
         * 插屏
         */
        Insert,

        /**
         * 信息流
         */
        Feed,

        /**
         * 开屏
         */
        Splash,

        /**
         * banner
         */
        Banner,

        /**
         * 全屏视频（与插屏共用同一广告）
         */
        Full,

        /**
         * 回到前台时再次展示的开屏
         */
        ReSplash;

        /**
         * The reported value is the constant's own name, so renaming a constant changes what is
         * sent; e.g. ReSplash goes out as "ReSplash".
         */
        val value: String get() = name
    }

    fun reportAdEvent(cpm: Int, eventType: AdEventType, adPosition: AdPositionType, requestId: String, platformId: String,  errorCode: String) {
        // Returns at once without waiting for the report, and a Failure result is only logged, so
        // the caller never learns the outcome.
        appScope.launch {
            Logger.info(TAG, "广告事件[${eventType.value}]上报开始，参数：\n requestId: $requestId, platform $platformId, adPosition ${adPosition.value}, cpm $cpm , errorCode $errorCode")
            // The success log repeats every parameter so it can be matched with the start entry. A
            // Failure logs only the error code and message. Any other result falls into the empty
            // branch without a log.
            when(val result = Repositories.adRepository.reportAdEvent(cpm, eventType, adPosition, requestId, platformId, errorCode)) {
                is AdResult.Success -> {
                    Logger.info(TAG, "广告事件[${eventType.value}]上报成功！参数： \n requestId: $requestId, platform $platformId, adPosition ${adPosition.value}, cpm $cpm , errorCode $errorCode")
                }
                is AdResult.Failure -> {
                    Logger.error(TAG, "广告事件[${eventType.value}]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }
                else -> {}
            }
        }
    }

    /**
     * Takes no arguments; what the access report carries is decided inside the repository.
     */
    fun reportCpmAccess() {
        appScope.launch {
            Logger.info(TAG, "关键行为[accessCpm]触发，开始关键行为上报。")
            when(val result = Repositories.adRepository.reportCpmAccess()) {
                is AdResult.Success -> {
                    Logger.info(TAG, "关键行为[accessCpm] 上报成功。")
                }
                is AdResult.Failure -> {
                    Logger.error(TAG, "关键行为[accessCpm]上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }
                else -> {}
            }
        }
    }

    /**
     * Sends the retention report through reportRetention and, unlike the two methods above, logs
     * no start entry, only the outcome.
     */
    fun reportReactive() {
        appScope.launch {
            when(val result = Repositories.adRepository.reportRetention()) {
                is AdResult.Success -> {
                    Logger.info(TAG, "次留上报成功。")
                }
                is AdResult.Failure -> {
                    Logger.error(TAG, "次留上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                }
                else -> {}
            }
        }
    }


    /**
     * The ecpm an ad network gives (a decimal string) as the whole number the reports carry; 0 when
     * absent or not a number.
     */
    fun ecpmToInt(ecpm: String?): Int = ecpm?.toDoubleOrNull()?.toInt() ?: 0

    /**
     * Reports the ecpm of a shown ad, in the same fire-and-forget way as [reportAdEvent].
     */
    fun reportCpm(cpm: Int, adPosition: AdPositionType, requestId: String) {
        // A cpm taken from ecpmToInt("12.7") arrives here as 12. As with reportReactive, only the
        // Success or Failure outcome is logged.
        appScope.launch {
            when(val result = Repositories.adRepository.reportCpm(cpm, adPosition, requestId)) {
                is AdResult.Success -> Logger.info(TAG, "展示cpm上报成功。 cpm $cpm, adPosition ${adPosition.value}")
                is AdResult.Failure -> Logger.error(TAG, "展示cpm上报失败。 code:${result.error.errorCode}, message ${result.error.errorMessage}")
                else -> {}
            }
        }
    }

    /**
     * One tag for every log line in this object, so all report traffic can be filtered together.
     */
    private const val TAG = "CJAdSdk.AdReport"

    /**
     * Resolved on first use. ProcessLifecycleOwner is never destroyed, so closing an activity does
     * not cancel coroutines launched here. They start on the main dispatcher that lifecycleScope
     * uses.
     */
    val appScope: LifecycleCoroutineScope by lazy {
        ProcessLifecycleOwner.get().lifecycleScope
    }
}
