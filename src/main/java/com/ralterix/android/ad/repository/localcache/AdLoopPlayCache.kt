package com.ralterix.android.ad.repository.localcache

import com.google.gson.reflect.TypeToken
import com.ralterix.android.ad.cache.CacheFactory
import com.ralterix.android.ad.cache.intCache
import com.ralterix.android.ad.cache.stringCache
import com.ralterix.android.ad.network.NetworkHelper
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import kotlin.reflect.KMutableProperty0

/**
 * The server's loop-play plan for the local ads (see [AdLoopPlayBean]) and, for each position, the
 * turn reached in it, kept on the device. Each canLoadLocal* call takes the next turn of its
 * position: true when that turn allows a local ad, or when the position has no plan.
 */
object AdLoopPlayCache {

    private var splashLoop by stringCache { CacheFactory.localCache }
    private var insertLoop by stringCache { CacheFactory.localCache }
    private var feedLoop by stringCache { CacheFactory.localCache }
    private var videoLoop by stringCache { CacheFactory.localCache }

    private var splashTurn by intCache { CacheFactory.localCache }
    private var insertTurn by intCache { CacheFactory.localCache }
    private var feedTurn by intCache { CacheFactory.localCache }
    private var videoTurn by intCache { CacheFactory.localCache }

    /**
     * Stores a new plan from the server; every position starts again at its first turn.
     */
    fun save(bean: AdLoopPlayBean) {
        splashLoop = NetworkHelper.gson.toJson(bean.splash.orEmpty())
        insertLoop = NetworkHelper.gson.toJson(bean.insert.orEmpty())
        feedLoop = NetworkHelper.gson.toJson(bean.feed.orEmpty())
        videoLoop = NetworkHelper.gson.toJson(bean.video.orEmpty())
        splashTurn = 0
        insertTurn = 0
        feedTurn = 0
        videoTurn = 0
    }

    fun canLoadLocalSplash(): Boolean = nextTurn(splashLoop, this::splashTurn)

    fun canLoadLocalInsert(): Boolean = nextTurn(insertLoop, this::insertTurn)

    fun canLoadLocalFeed(): Boolean = nextTurn(feedLoop, this::feedTurn)

    fun canLoadLocalReward(): Boolean = nextTurn(videoLoop, this::videoTurn)

    @Synchronized
    private fun nextTurn(loopJson: String, turn: KMutableProperty0<Int>): Boolean {
        val loop: List<Int> = if (loopJson.isEmpty()) emptyList()
        else NetworkHelper.gson.fromJson(loopJson, object : TypeToken<List<Int>>() {}.type)
        if (loop.isEmpty()) {
            return true
        }
        val index = turn.get() % loop.size
        turn.set((index + 1) % loop.size)
        return loop[index] == 1
    }
}
