/*
 * Global lookup of service implementations keyed by interface class name. The init block builds
 * and registers every built-in implementation the first time the object is touched; getService
 * maps a concrete class to its service interface before reading the map and throws an Error when
 * nothing matches.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.appserviceimpl.author.AuthorService
import com.bytedance.awemeopen.appserviceimpl.collect.CollectService
import com.bytedance.awemeopen.appserviceimpl.comment.CommentService
import com.bytedance.awemeopen.appserviceimpl.digg.DiggService
import com.bytedance.awemeopen.appserviceimpl.dislike.DislikeService
import com.bytedance.awemeopen.appserviceimpl.feed.recommend.RecFeedService
import com.bytedance.awemeopen.appserviceimpl.follow.FollowService
import com.bytedance.awemeopen.appserviceimpl.login.LoginService
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.common.service.feed.recommend.IRecFeedService
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.common.service.playersupport.IPlayerSupportService
import com.bytedance.awemeopen.infra.base.debug.AoDebug
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import java.util.concurrent.ConcurrentHashMap

object ServiceRegistry {

    /**
     * A second register call for the same key replaces the earlier implementation.
     */
    val services = ConcurrentHashMap<String, IBaseService>()

    /**
     * Debug模式下进行key类型校验，强制用接口注册
     */
    fun <T : IBaseService> register(serviceCls: Class<T>, impl: T) {
        // Outside debug and local test builds a concrete class is accepted as key, but getService
        // only ever looks up interface names.
        services[serviceCls.name] = impl
        if (AoDebug.isDebugOrLocalTest() && !serviceCls.isInterface) {
            throw Error("service $serviceCls must be interface")
        }
    }

    init {
        // 触发 AoExceptionReporter 初始化
        AoExceptionReporter.TAG
        register(ILoginService::class.java, LoginService())
        register(UserInfoService::class.java, UserInfoRepository())
        register(IRecFeedService::class.java, RecFeedService())
        register(FollowApi::class.java, FollowService())
        register(AwemeStatisticsService::class.java, DiggService())
        register(ICommentService::class.java, CommentService())
        register(FeedService::class.java, AuthorService())
        register(IDislikeService::class.java, DislikeService())
        register(ReportService::class.java, ReportWebViewFactory())
        register(IEventReportService::class.java, EventReporter())
        register(FirstFrameCallback::class.java, FirstFrameReporter())
        register(IPlayerSupportService::class.java, PlayerSupportServiceImpl())
        register(IExtensionService::class.java, ExtensionService())
        register(AwemeDownloader::class.java, CollectService())
        register(MixService::class.java, MixServiceImpl())
        register(AdProviderFactory::class.java, AdFitContainerProvider())
        register(AdService::class.java, FeedAdProvider())
        register(LoginTextService::class.java,DefaultLoginTipProvider())
    }

    /**
     * The cast is unchecked; a wrong implementation type surfaces at the caller as a
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : IBaseService> getService(serviceCls: Class<T>): T {

        // service 是接口的话直接使用，否则向上查找以获取正确的接口类型来查找对应的service
        var classKey: Class<*>? = if (serviceCls.isInterface) {
            serviceCls
        } else {
            // Scans directly implemented interfaces in declaration order while each one's first
            // super-interface is IBaseService and takes the last. For class C : A, B, D where A
            // and B extend IBaseService first and D does not, the key is B; if A failed the test,
            // the key is null.
            serviceCls.interfaces.takeWhile {
                it.interfaces.firstOrNull()?.name == IBaseService::class.java.name
            }.lastOrNull()
        }

        if (classKey != null) {
            val result = services[classKey.name]
            if (result != null) {
                return result as T
            }
        }
        // Thrown as Error, so catch blocks for Exception do not catch it.
        throw Error("service $serviceCls is not registered!")
    }

}
