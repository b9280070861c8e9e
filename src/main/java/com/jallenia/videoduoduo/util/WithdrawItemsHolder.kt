/*
 * Supplies the withdraw options: loadWithdrawItems returns the shared withdrawItems list when it
 * already holds entries, otherwise it parses the built-in JSON of three items with Gson into a new
 * list and returns that.
 */
package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.bean.WithdrawItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class WithdrawItemsHolder {
    companion object{
        val withdrawItems: ArrayList<WithdrawItem> = ArrayList()

        fun loadWithdrawItems(): ArrayList<WithdrawItem> {
            if (withdrawItems.isNotEmpty()){
                return withdrawItems
            }
            val jsonString = "[{\"money\":\"0.3\",\"access\":\"1\",\"uniqueCode\":\"withdraw_30\",\"point\":\"3000\"},{\"money\":\"100\",\"access\":\"0\",\"uniqueCode\":\"withdraw_10000\",\"point\":\"1000000\"},{\"money\":\"200\",\"access\":\"0\",\"uniqueCode\":\"withdraw_20000\",\"point\":\"2000000\"}]"
            // The anonymous TypeToken keeps the generic element type, so Gson builds WithdrawItem
            // objects rather than maps.
            return Gson().fromJson(jsonString, object : TypeToken<List<WithdrawItem>>() {}.type)
        }
    }
}
