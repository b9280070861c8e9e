/*
 * Gson TypeToken subclass that keeps List<GoldRecordBean> past type erasure for parsing JSON
 * arrays.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.google.gson.reflect.TypeToken

class GoldRecordListType : TypeToken<List<GoldRecordBean>>()
