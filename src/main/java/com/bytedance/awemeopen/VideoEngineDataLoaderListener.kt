/*
 * Video engine data loader listener that ignores almost every callback and keeps only download
 * speed samples. Most overrides return Unit, an empty value, or their own string input unchanged,
 * and loadLibrary always returns true. onNotify with code 2 turns a byte count and a time into a
 * weighted sample and keeps the newest 10 in the shared SpeedSampleHistory list.
 */
package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.DataLoaderListener
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.utils.DataLoaderCDNLog
import com.ss.ttvideoengine.utils.Error
import java.util.LinkedList
import org.json.JSONObject

class VideoEngineDataLoaderListener: DataLoaderListener {
    override fun onNotifyCDNLog(obj: JSONObject?) = Unit
    override fun onTaskProgress(info: DataLoaderHelper.DataLoaderTaskProgressInfo?) = Unit
    override fun onNotifyCDNLog(log: DataLoaderCDNLog?) = Unit
    override fun onLogInfoToMonitor(i: Int, s: String?, obj: JSONObject?) = Unit
    override fun onLogInfo(i: Int, s: String?, obj: JSONObject?) = Unit
    override fun apiStringForFetchVideoModel(map: MutableMap<String, String>?, s: String?, r: Resolution?): String = ""
    override fun authStringForFetchVideoModel(s: String, r: Resolution?): String  = s
    override fun onLoadProgress(p: DataLoaderHelper.DataLoaderTaskLoadProgress?) = Unit
    override fun getCheckSumInfo(s: String): String = s
    override fun dataLoaderError(s: String?, i: Int, e: Error?) = Unit
    override fun loadLibrary(s: String?) = true
    override fun getCustomHttpHeaders(s: String?) = hashMapOf<String, String>()
    override fun onNotify(notifyCode: Int, arg0: Long, arg1: Long, s: String?) {
        // 下载测速
        if (notifyCode == 2) {
            AoLogger.d("TTVideoEngineManager", "speed = $arg0, time = $arg1")

            // Example: arg0 500000 and arg1 2000 give 8*500000/(2000/1000.0) = 2,000,000, with
            // weight 500000. An arg1 of 0 gives Infinity, or NaN when arg0 is also 0, rather than
            // an exception.
            val sample = SpeedWeight(8 * arg0 / (arg1 / 1000.0), arg0)
            // 最近10个下载速度
            val history: LinkedList<SpeedWeight> = SpeedSampleHistory.samples
            // Drops the oldest sample before adding a new one, so this code never grows the list
            // past 10.
            if (history.size >= 10) {
                history.poll()
            }
            history.offer(sample)
        }
    }
}
