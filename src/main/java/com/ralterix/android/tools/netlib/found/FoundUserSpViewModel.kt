package com.ralterix.android.tools.netlib.found

import androidx.lifecycle.MutableLiveData
import com.ralterix.android.tools.base.BaseRepository
import com.ralterix.android.tools.base.BaseViewModel

/**
 * 用户网速榜: the operators' users ranked by the average download or upload speed (Mbps) of
 * broadband or of mobile networks, as chosen with setFoundUserSpNet and setFoundUserSpDlAndUp.
 * Each row: rank, operator, share of tests, speed.
 */
class FoundUserSpViewModel : BaseViewModel<BaseRepository<*>>() {

    var foundUserSpLiveData = MutableLiveData<ArrayList<FoundUserSpModel>>()

    private var net = "宽带网络"
    private var dlAndUp = "下载榜"

    /** operator, share of tests, broadband download, broadband upload, mobile download, mobile upload (Mbps) */
    private val operators = listOf(
        OperatorSpeed("中国电信", "38.6%", 62.84f, 19.73f, 47.15f, 12.36f),
        OperatorSpeed("中国联通", "27.9%", 58.21f, 18.06f, 45.92f, 12.01f),
        OperatorSpeed("中国移动", "29.4%", 55.47f, 17.38f, 49.06f, 12.88f),
        OperatorSpeed("中国广电", "4.1%", 41.30f, 12.74f, 38.55f, 10.12f)
    )

    fun setFoundUserSpNet(net: String) {
        this.net = net
    }

    fun setFoundUserSpDlAndUp(dlAndUp: String) {
        this.dlAndUp = dlAndUp
    }

    /** Ranks the operators by the chosen speed, fastest first. setValue: main thread only. */
    fun getData() {
        val mobile = net == "移动网络"
        val upload = dlAndUp == "上传榜"
        val ranked = operators.sortedByDescending { it.speed(mobile, upload) }
        val list = arrayListOf<FoundUserSpModel>()
        ranked.forEachIndexed { index, it ->
            list.add(
                FoundUserSpModel(
                    "${index + 1}",
                    it.name,
                    it.share,
                    String.format("%.2fMbps", it.speed(mobile, upload))
                )
            )
        }
        foundUserSpLiveData.value = list
    }

    private class OperatorSpeed(
        val name: String,
        val share: String,
        val broadbandDown: Float,
        val broadbandUp: Float,
        val mobileDown: Float,
        val mobileUp: Float
    ) {
        fun speed(mobile: Boolean, upload: Boolean): Float = when {
            mobile && upload -> mobileUp
            mobile -> mobileDown
            upload -> broadbandUp
            else -> broadbandDown
        }
    }
}
