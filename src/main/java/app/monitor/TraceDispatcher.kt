/*
 * Hands event records to a dedicated handler thread, and on request packs the stored events into
 * one batch. sendEvent builds an event with the engine, attaches the record's JSON and posts
 * message 1, which handleMessage then inserts into the store. Message 2 runs under the store's
 * lock: it queries the queued events, collapses api_calls statistics per api_name with
 * mergeApiCalls, and saves the result as one pack.
 */
package app.monitor

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bytedance.bdtracker.e
import com.bytedance.bdtracker.f
import com.jallenia.videoduoduo.util.AppCommonUtils
import com.jallenia.videoduoduo.util.GoldStepViewUtil
import org.json.JSONException
import org.json.JSONObject

class TraceDispatcher(mEngine: f) : Handler.Callback {

    val engine: f = mEngine
    /**
     * The HandlerThread is started before its looper is read, so every message runs in order on
     * this thread rather than the caller's.
     */
    val handler: Handler = Handler(
        HandlerThread(GoldStepViewUtil.newStringBuilder("bd_tracker_monitor@").append(mEngine.d.appId).toString())
            .apply { start() }.looper, this
    )

    fun sendEvent(record: EventRecord) {
        // When this flag is off, the record is dropped without being queued.
        if (this.engine.e_3.isEnabled) {
            val event = e()
            this.engine.n.process(this.engine.d, event)
            event.n = record.toEventJson()
            handler.sendMessage(handler.obtainMessage(1, event))
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> engine.g().insertEvents(AppCommonUtils.singletonListOf(msg.obj as e))
            2 -> {
                val store = engine.g()
                val appId = engine.d.appId
                val header = engine.i.header
                // Holding the store's monitor keeps the query and the save together against any
                // other code that synchronizes on the same store.
                synchronized(store) {
                    try {
                        val writableDatabase = store.dbHelper.writableDatabase
                        var postTaskList = store.queryEvents(writableDatabase, appId)
                        val trace = ClickHelper().apply {
                            this.header = JSONObject().apply {
                                JsonMerger.merge(this, header)
                            }
                            this.appId = appId
                            this.events = mergeApiCalls(postTaskList)
                        }

                        store.savePack(writableDatabase, trace)
                    } catch (e: Throwable) {
                        // On failure the error is logged and passed to dbHelper.onError and no
                        // pack is saved, but the engine call below still runs.
                        AppLogger.e("U SHALL NOT PASS!", e)
                        store.dbHelper.onError(e)
                    }
                }
                engine.b(this.engine.l)
            }
        }
        // Every message is reported as handled; any other what value does nothing.
        return true
    }

    companion object {
        // 辅助方法：合并 api_calls 事件
        @JvmStatic
        @Throws(JSONException::class)
        fun mergeApiCalls(events: ArrayList<e>): ArrayList<e> {
            // mergedList keeps the input order, while groupedMap points to the first api_calls
            // event for each api_name, whose JSON is then updated in place.
            val mergedList = ArrayList<e>()
            val groupedMap = LinkedHashMap<String, e>()

            for (event in events) {
                val data = event.n
                val metricsCategory = data.optString("metrics_category")
                val metricsName =  data.optString("metrics_name")

                // Example: three "login" api_calls events with metrics_value 1, 2 and none, and
                // api_time 10, 20 and 30, become one event with value 1+2+1=4 and time 60.
                if (metricsCategory == "data_statistics") {
                    // data_statistics events other than api_calls are dropped
                    if (metricsName != "api_calls") {
                        continue
                    }
                    val apiName = data.optString("api_name")
                    val existing = groupedMap[apiName]

                    if (existing == null) {
                        groupedMap[apiName] = event
                        mergedList.add(event)
                    } else {
                        val existingData = existing.n ?: JSONObject()

                        // 合并 metrics_value (累加)
                        val currentValue = existingData.optInt("metrics_value", 0)
                        // A later event with no metrics_value counts as 1, while the kept event's
                        // own missing value counts as 0.
                        val newValue = data.optInt("metrics_value", 1)
                        existingData.put("metrics_value", currentValue + newValue)

                        // 合并 api_time (累加)
                        val currentTime = existingData.optLong("api_time", 0L)
                        val newTime = data.optLong("api_time", 0L)
                        existingData.put("api_time", currentTime + newTime)
                    }
                } else {
                    // Events in any other category pass through unchanged.
                    mergedList.add(event)
                }
            }
            return mergedList
        }
    }

}
