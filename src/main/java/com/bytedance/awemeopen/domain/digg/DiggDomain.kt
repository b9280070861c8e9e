/*
 * Tracks whether the user has digged each item and changes that state, either through a server
 * request or through a local SQLite table, depending on workingMode. diggCache holds the last
 * known state per aid, and pendingAweme marks items whose local lookup is still running. Listeners
 * are told the aid whenever a change is confirmed. Database and network work runs on AoPool
 * background threads, and the results are applied back on the UI thread, where the cache, the
 * pending set and the listeners are updated.
 */
package com.bytedance.awemeopen.domain.digg

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.annotation.MainThread
import com.bytedance.awemeopen.AwemeRecord
import com.bytedance.awemeopen.CallbackHolder2
import com.bytedance.awemeopen.DiggDbManager
import com.bytedance.awemeopen.DiggListener
import com.bytedance.awemeopen.DiggRequester
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TokenCallback
import com.bytedance.awemeopen.bizmodels.digg.DiggWorkingMode
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.util.NetworkUtils
import java.util.concurrent.ConcurrentHashMap

class DiggDomain {
    /**
     * Last known digg state keyed by aid; isDigged answers from here first.
     */
    val diggCache = ConcurrentHashMap<String, Boolean>()
    /**
     * Aids whose local lookup from isDigged has not yet returned; a local write removes the aid so
     * the late lookup result is dropped instead of overwriting it.
     */
    val pendingAweme = mutableSetOf<String>()
    val listeners = mutableListOf<DiggListener>()
    /**
     * Starts in SERVER_MODE; any other value routes reads and writes through the local table.
     */
    var workingMode = DiggWorkingMode.SERVER_MODE

    @MainThread
    fun isDigged(context: Context, model: AwemeRecord): Boolean {
        val aid = model.aid
        // Server mode never reads the database: a cached value wins, otherwise model.isSelf serves
        // as the initial state.
        if (workingMode == DiggWorkingMode.SERVER_MODE) {
            return diggCache[aid] ?: model.isSelf
        }
        var isDigg = diggCache[aid]
        if (isDigg != null) {
            return isDigg
        }
        if (pendingAweme.contains(aid)) {
            return false
        }
        pendingAweme.add(aid)
        // Seeding the cache makes repeat calls return model.isSelf at once while the read runs,
        // but this first call still returns false.
        diggCache[aid] = model.isSelf
        // A failed read is logged and leaves localRecord false.
        AoPool.executeLogic {
            var localRecord = false
            try {
                localRecord = DiggDbManager.accessor.isDigg(context, aid)
            } catch (ex: Exception) {
                AoLogger.printStacktrace(ex)
            }
            AoPool.runOnUIThread {
                // The result is applied only while the aid is still pending, and listeners hear
                // only a true result, because false was already returned to the caller.
                if (pendingAweme.contains(aid)) {
                    pendingAweme.remove(aid)
                    diggCache[aid] = localRecord
                    if (localRecord) {
                        notifyListeners(aid)
                    }
                }
            }
        }
        return false
    }

    /**
     * Rejects some items before any write: if text equals the user value and type is 1, onSelect
     * gets the hint; if they differ and type is 2 with version 2, onCancel gets its hint.
     */
    fun diggOrUndigg(model: AwemeRecord, config: CallbackHolder2, digg: Boolean) {
        val context = config.context
        val aid = model.aid
        val title = model.text
        if (TextUtils.equals(title, config.userHolder.invoke())) {
            if (model.type == 1) {
                config.onSelect?.invoke(context.getString(R.string.private_can_not_digg_hint))
                return
            }
        } else if (model.type == 2 && model.version == 2) {
            config.onCancel?.invoke(context.getString(R.string.friend_visible_opus_hint))
            return
        }

        if (workingMode == DiggWorkingMode.SERVER_MODE) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                config.onConfirm?.invoke(context.getString(R.string.network_unavailable))
                return
            }
            val token = config.tokenSource.invoke()
            // With a null or empty token, onItemClick receives a callback that resumes the same
            // request once a token arrives.
            if (!token.isNullOrEmpty()) {
                diggOrUndiggServer(aid, token, digg, config)
            } else {
                config.onItemClick?.invoke(object: TokenCallback {
                    override fun onToken(token: String) {
                        diggOrUndiggServer(aid, token, digg, config)
                    }
                })
            }
        } else {
            AoPool.executeLogic {
                var isUpdateSuccess = false
                try {
                    // Undigg succeeds only if a row was deleted. Digg inserts with CONFLICT_ABORT,
                    // and insertWithOnConflict returns -1 on failure, so a result of 0 or more
                    // counts as success.
                    isUpdateSuccess = if (!digg) {
                        val accessor = DiggDbManager.accessor
                        synchronized(accessor) {
                            accessor.ensureDatabase(context)
                            accessor.db!!.delete("digg_local_tbl", "aweme_id = ?", arrayOf(aid)) > 0
                        }
                    } else {
                        val accessor = DiggDbManager.accessor
                        synchronized(accessor) {
                            accessor.ensureDatabase(context)
                            val values = ContentValues()
                            values.put("aweme_id", aid)
                            accessor.db!!.insertWithOnConflict(
                                "digg_local_tbl", null, values, SQLiteDatabase.CONFLICT_ABORT
                            ) >= 0L
                        }
                    }
                } catch (ex: Exception) {
                    AoLogger.printStacktrace(ex)
                }
                AoPool.runOnUIThread {
                    if (isUpdateSuccess) {
                        // Clearing the pending flag keeps an in-flight lookup from isDigged from
                        // replacing this newer state.
                        if (pendingAweme.contains(aid)) {
                            pendingAweme.remove(aid)
                        }
                        diggCache[aid] = digg
                        config.onTextChanged?.invoke("")
                        notifyListeners(aid)
                    } else {
                        config.onError?.invoke("")
                    }
                }
            }
        }
    }

    /**
     * Posts on the IO pool and handles the result on the UI thread. Success needs status 1 for
     * digg and 0 for undigg; any other status reports onError with an empty message.
     */
    private fun diggOrUndiggServer(aid: String, token: String, digg: Boolean, config: CallbackHolder2) {
        AoPool.executeIO {
            val repoResult = DiggRequester.postDigg(aid, token, digg)
            AoPool.runOnUIThread {
                repoResult.onResultWithLogin({ diggResult ->
                    if (digg && diggResult.status() == 1 || !digg && diggResult.status() == 0) {
                        diggCache[aid] = digg
                        notifyListeners(aid)
                        config.onTextChanged?.invoke("")
                    } else {
                        config.onError?.invoke("")
                    }
                }, { ex, _ ->
                    val tips = ex?.message ?: ""
                    config.onError?.invoke(tips)
                }) {
                    config.onItemLongClick?.invoke(null)
                }
            }
        }
    }

    /**
     * Only the aid is passed, so a listener reads the new state from diggCache or isDigged.
     */
    private fun notifyListeners(aid: String) {
        listeners.forEach { listener ->
            listener.onDiggChanged(aid)
        }
    }

}
