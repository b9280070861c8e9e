/*
 * Declares the app's HTTP calls as a Retrofit interface. Each suspend method posts a form-encoded
 * body built from its parameter map, and Retrofit parses the reply into a BaseResponse wrapping
 * the model named in the return type. Callers must invoke these methods from a coroutine and build
 * the map themselves; the interface holds no state. Relative paths resolve against the Retrofit
 * instance's base URL, while the absolute report-api.example URLs and the @Url argument of
 * getServiceAlignTime replace that base for their call. Some paths are declared by more than one
 * method with different return types, so the method chosen decides how the same reply is parsed.
 */
package com.jallenia.videoduoduo.net

import com.jallenia.videoduoduo.bean.AppConfigLuckBean
import com.jallenia.videoduoduo.bean.CenterInfoBean
import com.jallenia.videoduoduo.bean.EarnGoldBean
import com.jallenia.videoduoduo.bean.GetGoldBean
import com.jallenia.videoduoduo.bean.GetLuckBean
import com.jallenia.videoduoduo.bean.GetVideoBean
import com.jallenia.videoduoduo.bean.GuaGuaUserBean
import com.jallenia.videoduoduo.bean.IpBean
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.bean.LuckBean
import com.jallenia.videoduoduo.bean.MedalListBean
import com.jallenia.videoduoduo.bean.NewUserWelfareBean
import com.jallenia.videoduoduo.bean.PointInfoBean
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.ReportBean
import com.jallenia.videoduoduo.bean.ScratchCardListBean
import com.jallenia.videoduoduo.bean.StormBean
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.bean.WithdrawAgreementBean
import com.jallenia.videoduoduo.bean.WithdrawRecord
import com.jallenia.videoduoduo.model.WithdrawCountDown
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.jallenia.videoduoduo.model.WithdrawMethod
import com.ralterix.android.tools.network.model.RedPacketCoinData
import com.ralterix.android.tools.network.model.ShakeInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Pairs of methods share one path: point/getEarnPointInfo maps to both EarnGoldBean and
 * TaskCenterData, point/receiveDoublePoint to both GetGoldBean and ReceiveGoldData, and
 * withdrawApply/getWithdrawMethod to both WithdrawMethod and WithdrawCountDown.
 * "/v2/point/getEarnPointInfo" starts with a slash, so Retrofit resolves it from the host root,
 * while "v3/…" and "v4/…" stay under the base URL's path. The four turntable methods take
 * HashMap<String, Int>, and Retrofit turns those values into strings. receiveNewUserPackage and
 * doSign default to an empty map, so callers may omit it.
 */
interface ApiService {

    /**
     * Posts the given fields to redPacket/getRedPacketInfo and parses the data as ShakeInfo. The
     * Encrypt: notNeed header is attached to every request of this method. Only this method,
     * getRedPacketReward and addShakeCount declare that header, so any change to how it is handled
     * affects just these three calls.
     */
    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("redPacket/getRedPacketInfo")
    suspend fun getShakeInfo(@FieldMap params: HashMap<String, String>): BaseResponse<ShakeInfo>

    /**
     * RedPacketCoinData and ShakeInfo come from com.ralterix.android.tools.network.model, not from
     * this app's bean package.
     */
    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("redPacket/getRedPacketReward")
    suspend fun getRedPacketReward(@FieldMap params: HashMap<String, String>): BaseResponse<RedPacketCoinData>

    /**
     * Posts to redPacket/redPacketSeeVideo and sends the same Encrypt: notNeed header as the other
     * two redPacket calls. With BaseResponse<Any>, the data part is not bound to a model, so
     * callers should read only the wrapper. The same holds for addVideoRecord, dailyTaskPoint,
     * feedBack and reportEvent.
     */
    @Headers("Encrypt: notNeed")
    @FormUrlEncoded
    @POST("redPacket/redPacketSeeVideo")
    suspend fun addShakeCount(@FieldMap params: HashMap<String, String>): BaseResponse<Any>

    /**
     * 获取上报计划
     */
    @FormUrlEncoded
    @POST("https://report-api.example/report/getReportConfig")
    suspend fun getReportPlan(@FieldMap params: HashMap<String, String>): BaseResponse<ReportBean>

    /**
     * 看激励视频成功后调用的接口，添加抽奖次数
     *
     */
    @FormUrlEncoded
    @POST("prize/addVideoRecord")
    suspend fun addVideoRecord(@FieldMap params: HashMap<String, String>): BaseResponse<Any>

    /**
     * 登录
     *
     */
    @FormUrlEncoded
    @POST("login/doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap params: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * 开屏 时长余额 初始化 信息
     *
     */
    @FormUrlEncoded
    @POST("common/initialize/info")
    suspend fun getAppConfig(@FieldMap params: HashMap<String, String>): BaseResponse<AppConfigLuckBean>

    /**
     * 获取服务器时间
     *
     */
    @FormUrlEncoded
    @POST
    suspend fun getServiceAlignTime(@Url url: String, @FieldMap params: HashMap<String, String>): BaseResponse<String>

    /**
     * 绑定微信
     *
     */
    @FormUrlEncoded
    @POST("login/doBindWechat")
    suspend fun doBindWechat(@FieldMap params: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * 首页  点金币 领取金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveRedPacketPoint")
    suspend fun receiveNewUserPackage(@FieldMap params: HashMap<String, String> = HashMap()): BaseResponse<ReceiveGoldData>

    /**
     * 中心
     *
     */
    @FormUrlEncoded
    @POST("center/centerInfo")
    suspend fun centerInfo(@FieldMap params: HashMap<String, String>): BaseResponse<CenterInfoBean>

    /**
     * 获取所有任务
     */
    @FormUrlEncoded
    @POST("point/getEarnPointInfo")
    suspend fun getEarnGoldInfo(@FieldMap params: HashMap<String, String>): BaseResponse<EarnGoldBean>

    /**
     * 首页赚金币任务列表 以及 任务中心
     *
     */
    @FormUrlEncoded
    @POST("point/getEarnPointInfo")
    suspend fun getEarnPointInfo(@FieldMap params: HashMap<String, String>): BaseResponse<TaskCenterData>
    /**
     * 首页赚金币任务列表 以及 任务中心
     *
     */
    @FormUrlEncoded
    @POST("/v2/point/getEarnPointInfo")
    suspend fun getEarnPointInfoV2(@FieldMap params: HashMap<String, String>): BaseResponse<TaskCenterData>
    /**
     * 首页赚金币任务列表 以及 任务中心
     *
     */
    @FormUrlEncoded
    @POST("v3/point/getEarnPointInfo")
    suspend fun getV3EarnPointInfo(@FieldMap params: HashMap<String, String>): BaseResponse<TaskCenterData>
    /**
     * 首页赚金币任务列表 以及 任务中心
     *
     */
    @FormUrlEncoded
    @POST("v4/point/getEarnPointInfo")
    suspend fun getEarnPointInfoV4( @FieldMap params: HashMap<String, String>): BaseResponse<TaskCenterData>

    /**
     *暴风雨
     *
     */
    @FormUrlEncoded
    @POST("point/barrierProgress")
    suspend fun barrierProgress(@FieldMap params: HashMap<String, String>): BaseResponse<StormBean>

    /**
     * 赚金币  暴风雨奖励
     *
     */
    @FormUrlEncoded
    @POST("point/barrier")
    suspend fun barrier(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>



    /**
     * 刮刮乐  获奖轮播
     *
     */
    @FormUrlEncoded
    @POST("common/getWinUsers")
    suspend fun getWinUsers(@FieldMap params: HashMap<String, String>): BaseResponse<MutableList<GuaGuaUserBean>>

    /**
     * 刮刮乐 接收 金币
     */
    @FormUrlEncoded
    @POST("scratchCard/submitScratchCard")
    suspend fun receiveGuaGuaReward(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 赚金币 获取翻倍金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveDoublePoint")
    suspend fun receiveDoublePointOld(@FieldMap params: HashMap<String, String>): BaseResponse<GetGoldBean>

    /**
     * 赚金币 获取翻倍金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveDoublePoint")
    suspend fun receiveDoublePoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 赚金币 领取每日任务金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveDailyTaskPoint")
    suspend fun receiveDailyTaskPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 赚金币 领取每日任务金币
     *
     */
    @FormUrlEncoded
    @POST("v2/point/receiveDailyTaskPoint")
    suspend fun v2ReceiveDailyTaskPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>


    /**
     * 赚金币 领取每日任务金币
     *
     */
    @FormUrlEncoded
    @POST("v4/point/receiveDailyTaskPoint")
    suspend fun v4ReceiveDailyTaskPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 签到
     *
     */
    @FormUrlEncoded
    @POST("point/doSign")
    suspend fun doSign(@FieldMap params: HashMap<String, String> = HashMap()): BaseResponse<ReceiveGoldData>

    /**
     * 每日任务
     *
     */
    @FormUrlEncoded
    @POST("v4/point/dailyTaskPoint")
    suspend fun dailyTaskPoint(@FieldMap params: HashMap<String, String>): BaseResponse<Any>

    /**
     * 赚金币 获取每日新人红包
     *
     */
    @FormUrlEncoded
    @POST("newCustomerWelfare/getNewCustomerWelfareList")
    suspend fun getNewUserWelfareInfo(@FieldMap params: HashMap<String, String>): BaseResponse<MutableList<NewUserWelfareBean>>

    /**
     * 赚金币 领取新人每日红包
     *
     */
    @FormUrlEncoded
    @POST("newCustomerWelfare/receiveNewCustomerWelfare")
    suspend fun receiveNewCustomerWelfare(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 签到 获取翻倍金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 观看短视频获取金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveSeeVideoPoint")
    suspend fun receiveShortVideoPoint(@FieldMap params: HashMap<String, String>): BaseResponse<LimitReceivePointBean>

    /*
     * 首页 提现记录
     *
     */
    @FormUrlEncoded
    @POST("center/queryWithdrawRecord")
    suspend fun queryWithdrawRecord(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawRecord>

    /**
     * 转盘首页
     *
     */
    @FormUrlEncoded
    @POST("turntable/info")
    suspend fun turntableInfo(@FieldMap params: HashMap<String, Int>): BaseResponse<LuckBean>
    /**
     * 转盘首页
     *
     */
    @FormUrlEncoded
    @POST("v2/turntable/info")
    suspend fun turntableInfoV2(@FieldMap params: HashMap<String, Int>): BaseResponse<LuckBean>

    /**
     * 转盘  增加抽奖次数
     *
     */
    @FormUrlEncoded
    @POST("turntable/addVideoNumber")
    suspend fun getAgainNumber(@FieldMap params: HashMap<String, String>): BaseResponse<GetVideoBean>

    /**
     * 转盘  抽奖
     *
     */
    @FormUrlEncoded
    @POST("turntable/draw")
    suspend fun turntableDraw(@FieldMap params: HashMap<String, Int>): BaseResponse<GetLuckBean>

    /**
     * 转盘  抽奖
     *
     */
    @FormUrlEncoded
    @POST("v2/turntable/draw")
    suspend fun turntableDrawV2(@FieldMap params: HashMap<String, Int>): BaseResponse<GetLuckBean>

    /**
     * 转盘  基础金币领取
     *
     */
    @FormUrlEncoded
    @POST("v2/turntable/receiveWalGold")
    suspend fun stepReward(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 浮金包 金币领取
     *
     */
    @FormUrlEncoded
    @POST("point/receiveRandomPoint")
    suspend fun receiveFloatPackagePoint(@FieldMap params: HashMap<String, String>): BaseResponse<LimitReceivePointBean>

    /**
     * 徽章  徽章列表
     *
     */
    @FormUrlEncoded
    @POST("medal/getMedalList")
    suspend fun getMedalList(@FieldMap params: HashMap<String, String>): BaseResponse<MedalListBean>

    /**
     * 徽章  领取某一个徽章
     *
     */
    @FormUrlEncoded
    @POST("medal/receiveMedal")
    suspend fun receiveMedal(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 意见反馈
     *
     */
    @FormUrlEncoded
    @POST("feedback/submit")
    suspend fun feedBack(@FieldMap params: HashMap<String, String>): BaseResponse<Any>

    /**
     * 注销账号
     *
     */
    @FormUrlEncoded
    @POST("center/unregister")
    suspend fun unregister(@FieldMap params: HashMap<String, String>): BaseResponse<LoginInfoBean>

    /**
     * 我的金币信息
     *
     */
    @FormUrlEncoded
    @POST("center/pointInfo")
    suspend fun pointInfo(@FieldMap params: HashMap<String, String>): BaseResponse<PointInfoBean>

    /**
     * 获取刮刮乐剩余次数
     *
     */
    @FormUrlEncoded
    @POST("scratchCard/getScratchCardList")
    suspend fun getScratchCardList(@FieldMap params: HashMap<String, String>): BaseResponse<ScratchCardListBean>

    /**
     * 观看完视频提现之后  领取金币
     *
     */
    @FormUrlEncoded
    @POST("point/receiveWithdrawSeeVideoPoint")
    suspend fun receiveWithdrawSeeVideoPoint(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 申请提现
     *
     */
    @FormUrlEncoded
    @POST("center/applyWithdraw")
    suspend fun withDraw(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 提现协议
     *
     */
    @FormUrlEncoded
    @POST("withdraw/getYzhApiUserSignContract")
    suspend fun withdrawAgreement(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawAgreementBean>

    /**
     * 提现
     *
     */
    @FormUrlEncoded
    @POST("withdraw/submit")
    suspend fun withdrawSubmit(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 编辑提现信息
     *
     */
    @FormUrlEncoded
    @POST("withdraw/edit")
    suspend fun withdrawEdit(@FieldMap params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    /**
     * 提现审核查询
     */
    @FormUrlEncoded
    @POST("withdraw/queryResult")
    suspend fun withdrawQueryResult(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawLogBean>

    /**
     * 视频广告事件上报
     */
    @FormUrlEncoded
    @POST("https://report-api.example/report/reportVideoEvent")
    suspend fun reportEvent(@FieldMap params: HashMap<String, String>): BaseResponse<Any>

    /**
     * 上报ip
     */
    @FormUrlEncoded
    @POST("https://report-api.example/reportIp/report")
    suspend fun reportIp(@FieldMap params: HashMap<String, String>): BaseResponse<IpBean>

    /**
     * 获取提现方式
     */
    @FormUrlEncoded
    @POST("https://report-api.example/withdrawApply/getWithdrawMethod")
    suspend fun getWithdrawMethod(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawMethod>

    /**
     * 获取提现倒计时
     */
    @FormUrlEncoded
    @POST("https://report-api.example/withdrawApply/getWithdrawMethod")
    suspend fun getWithdrawCountDown(@FieldMap params: HashMap<String, String>): BaseResponse<WithdrawCountDown>
}
