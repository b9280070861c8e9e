/*
 * Captures the full generic type List<GoldRecordBean> for Gson, which type erasure would otherwise
 * lose.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.google.gson.reflect.TypeToken

class GoldRecordTypeToken : TypeToken<List<GoldRecordBean>>()
