/*
 * Keeps a history of reward entries as a JSON list stored in MMKV under the key "gold_record".
 * Each save method reads the stored string and decodes it with Gson into a list of GoldRecordBean,
 * or starts a new list when the string is empty. It then appends one freshly built entry and
 * writes the whole list back. The instance being called only builds entries; its own fields are
 * never stored. Any exception during reading, parsing or writing is swallowed, so a failed save
 * gives no signal to the caller.
 */
package com.jallenia.videoduoduo.bean

import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GoldRecordBean: Serializable {
    var id: Int = 1
    var type: String = ""
    var date: String = ""
    var money: String = ""
    var gold: String = ""

    fun saveGoldRecord(data: ReceiveGoldData){
        try {
            // If the stored value is not a String, the cast throws, the catch below absorbs it,
            // and nothing is saved.
            val oldDataJson:String = MMKVUtil.get("gold_record","") as String
            if(oldDataJson.isEmpty()){
                val oldData:MutableList<GoldRecordBean> = mutableListOf()
                oldData.add(copy(data))
                val oldJson = Gson().toJson(oldData)
                MMKVUtil.put("gold_record",oldJson)
                return
            }
            // The anonymous TypeToken keeps the element type, so Gson builds GoldRecordBean
            // objects rather than maps; toMutableList allows appending.
            val oldData = Gson().fromJson<List<GoldRecordBean>>(oldDataJson, object : TypeToken<List<GoldRecordBean>>() {}.type).toMutableList()
            oldData.add(copy(data))
            val oldJson = Gson().toJson(oldData)
            MMKVUtil.put("gold_record",oldJson)
        }catch (e:Exception){
        }
    }

    /**
     * Builds the entry from a raw point count and a type id instead of ReceiveGoldData; a null
     * count is treated as 1.
     */
    fun saveGoldRecordByOther(integer: Int?,id:Int){
        try {
            val oldDataJson: String = MMKVUtil.get("gold_record","") as String
            if(oldDataJson.isEmpty()){
                val oldData:MutableList<GoldRecordBean> = mutableListOf()
                oldData.add(copyByOther(integer,id))
                val oldJson = Gson().toJson(oldData)
                MMKVUtil.put("gold_record",oldJson)
                return
            }
            val oldData = Gson().fromJson<List<GoldRecordBean>>(oldDataJson, object : TypeToken<List<GoldRecordBean>>() {}.type).toMutableList()
            oldData.add(copyByOther(integer,id))
            val oldJson = Gson().toJson(oldData)
            MMKVUtil.put("gold_record",oldJson)
        }catch (e:Exception){
        }
    }
    private fun copy(data: ReceiveGoldData): GoldRecordBean {
        val goldRecordBean = GoldRecordBean()
        // The account type serves as both the stored id and the key for the label.
        goldRecordBean.id = data.accountType
        goldRecordBean.type = getType(data.accountType)
        goldRecordBean.date = formatDateTime()
        goldRecordBean.money = getMoney(data)
        goldRecordBean.gold = data.receivePoint.toString()
        return goldRecordBean
    }

    private fun copyByOther(integer: Int?,id: Int): GoldRecordBean {
        val goldRecordBean = GoldRecordBean()
        goldRecordBean.id = id
        goldRecordBean.type = getType(id)
        goldRecordBean.date = formatDateTime()
        goldRecordBean.money = getMoneyByOther(integer)
        goldRecordBean.gold = (integer?:1).toString()
        return goldRecordBean
    }

    private fun formatDateTime(): String {
        // Minute precision, using the device's default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return format.format(Date(System.currentTimeMillis()))
    }

    private fun getMoneyByOther(integer: Int?): String {
        // Converts at 10000 points per unit with two decimals in the default locale, so 2500 gives
        // "0.25" and a null count, taken as 1, gives "0.00".
        return String.format("%.2f", (integer?:1) / 10000.0)
    }

    private fun getMoney(data: ReceiveGoldData?): String {
        return String.format("%.2f", (data?.receivePoint?:1) / 10000.0)
    }

    /**
     * Ids 1 to 10 map to fixed labels, and any other id falls back to one generic label.
     */
    private fun getType(typeId: Int): String {
        return when (typeId) {
            1 -> "每日签到奖励"
            2 -> "观看视频奖励"
            3 -> "观看时长奖励"
            4 -> "转圈红包奖励"
            5 -> "看福利视频广告奖励"
            6 -> "天天夺宝奖励"
            7 -> "摇一摇奖励"
            8 -> "新人红包"
            9 -> "打卡领金币奖励"
            10 -> "走路赚钱奖励"
            else -> "其他奖励"
        }
    }
}
