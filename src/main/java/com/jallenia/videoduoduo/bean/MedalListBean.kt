/*
 * Groups medals into three mutable lists, each starting empty rather than null.
 */
package com.jallenia.videoduoduo.bean

class MedalListBean {
    var today = arrayListOf<MedalBean>()
    var days = arrayListOf<MedalBean>()
    var newCustomer = arrayListOf<MedalBean>()
}
