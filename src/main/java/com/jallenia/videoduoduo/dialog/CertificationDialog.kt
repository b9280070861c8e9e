/*
 * Shows a real-name verification dialog for a withdrawal, or a simple success dialog, depending on
 * the layout id given to the constructor. For the verification layout, onContentViewCreated reads
 * lambdas the caller sets for the withdraw method, the withdraw log, the selected amount code and
 * the amount. It pre-fills the form after a failed attempt and checks the inputs when the user
 * submits. A submission goes to withdrawEdit when an apply id was taken from a failed log, and to
 * withdrawSubmit otherwise, on an IO coroutine. The reply comes back on the main thread to a local
 * callback that either dismisses the dialog and shows a success dialog, or writes the error text.
 * The companion functions fetch the withdraw method and the latest withdraw log through the same
 * API and report them to a callback.
 */
package com.jallenia.videoduoduo.dialog

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.bean.WithdrawAgreementBean
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.jallenia.videoduoduo.model.WithdrawMethod
import com.jallenia.videoduoduo.net.getApi
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.setClickDelay
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import toast.ToastUtil
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.gujun.android.span.span

/**
 *@description   实名认证弹窗
 */
class CertificationDialog : QQClearDialog {

    /**
     * With this constructor mActivity stays null and layoutId2 is -1, so onContentViewCreated
     * returns at once and no view gets any listeners.
     */
    constructor() : super() {
        layoutId2 = -1
    }

    /**
     * The activity is kept because both success paths need its supportFragmentManager to show the
     * next dialog; layoutId2 records which of the two layouts this instance shows.
     */
    constructor(mActivity: AppCompatActivity, layoutId: Int) : super(layoutId) {
        this.mActivity = mActivity
        this.layoutId2 = layoutId
    }



    //当前选中提现金额唯一code
    var uniqueCodeProvider: (() -> String?)? = null

    //当前选中提现金额
    var moneyProvider: (() -> String?)? = null


    //当前的提现日志
    var withdrawLogProvider: (() -> WithdrawLogBean?)? = null


    /**
     * Called after every successful new submission, and after a successful edit unless the amount
     * is "0.3" or "0.30".
     */
    var onSuccessCallback: (() -> Unit)? = null


    //当前的提现策略
    var withdrawMethodProvider: (() -> Int?)? = null


    /**
     * Set only by the constructors; -1 matches neither layout branch in onContentViewCreated.
     */
    val layoutId2: Int

    /**
     * Must be non-null for any view to get listeners; the success branches use it with !!.
     */
    var mActivity: AppCompatActivity? = null

    //当前的审核记录id
    private var withdrawApplyId = ""

    //填写用户信息
    override fun onContentViewCreated(viewLayout: View) {
        // Without an activity no view is bound, because both submit paths need it later to show
        // the success dialog.
        if (null == mActivity) {
            return
        }
        // Verification layout: it sets up the agreement checkbox, pre-fills after a failure and
        // submits.
        if (layoutId2 == R.layout.dialog_certification_layout) {


            val titleView = viewLayout.findViewById<TextView>(R.id.tv_certification_title)
            val closeView = viewLayout.findViewById<View>(R.id.but_certification_close)

            val errorText = viewLayout.findViewById<TextView>(R.id.tv_certification_error)

            val nameEdit = viewLayout.findViewById<EditText>(R.id.edit_certification_name)
            val mobileEdit = viewLayout.findViewById<EditText>(R.id.edit_certification_mobile)
            val idCardEdit = viewLayout.findViewById<EditText>(R.id.edit_certification_card)

            val submitView = viewLayout.findViewById<View>(R.id.but_submit_certification)

            val tipsText = viewLayout.findViewById<TextView>(R.id.tv_tips)

            val checkLayout = viewLayout.findViewById<View>(R.id.ll_check)
            val selectorImage = viewLayout.findViewById<ImageView>(R.id.iv_selector)


            //提现模式为4时需要勾选协议，其他模式默认勾选
            when (withdrawMethodProvider?.invoke()) {
                // Method 4 shows the agreement row with the checkbox left as the layout sets it,
                // so the user must tick it. A null or any other method pre-selects the checkbox,
                // which lets the agreement check on submit pass.
                4 -> {
                    checkLayout.visibility = View.VISIBLE
                    // The second span's onClick fetches the agreement URL each time it is tapped,
                    // instead of holding it in the text.
                    tipsText.text = span {
                        span("请先阅读并同意") {
                            textColor = Color.parseColor("#999999")
                        }
                        span("《灵活就业合作伙伴协议》") {
                            textColor = Color.parseColor("#6B88FF")
                            //监听点击事件
                            onClick = {
                                val intent = Intent(activity, WebViewActivity::class.java)
                                val requestUrl = { success: Boolean, url: String ->
                                    if (success) {
                                        intent.putExtra("url", url)
                                        activity?.startActivity(intent)
                                    } else {
                                        Log.e("TAG", "setViewData: 网络错误")
                                    }
                                }

                                CoroutineScope(Dispatchers.IO).launch {
                                    // On an IO coroutine, code 200 passes the url from
                                    // WithdrawAgreementBean to requestUrl, which opens
                                    // WebViewActivity with it as the "url" extra. Any other code,
                                    // or an exception, only logs an error.
                                    runCatching {
                                        getApi().withdrawAgreement(HashMap<String, String>())
                                    }.onSuccess {
                                        if (it.code == 200) {
                                            requestUrl(
                                                true,
                                                (it.data as WithdrawAgreementBean).url
                                            )
                                        } else {
                                            requestUrl(false, "")
                                        }
                                    }.onFailure {
                                        requestUrl(false, "")
                                    }
                                }

                            }
                        }
                    }
                    //让连接生效
                    tipsText.movementMethod = LinkMovementMethod.getInstance()
                }
                else -> {
                    selectorImage.isSelected = true
                }
            }

            val bean = withdrawLogProvider?.invoke()
            // A reason is taken only when withdrawStatus and retryStatus are both 2.
            // applyFailReason wins over failReason, and if both are empty the result is "", which
            // is skipped below just like null.
            val failReason = bean?.let {
                if (it.withdrawStatus == 2 && it.retryStatus == 2) {
                    return@let if (!TextUtils.isEmpty(it.applyFailReason)) {
                        it.applyFailReason
                    } else if (!TextUtils.isEmpty(it.failReason)) {
                        it.failReason
                    } else {
                        ""
                    }
                } else {
                    return@let null
                }
            }
            // Example: a log with status 2/2, an empty applyFailReason and failReason "x" sets the
            // title to 认证失败, shows "x" and fills in the form again.
            if (!TextUtils.isEmpty(failReason)) {

                titleView.text = "认证失败"

                errorText.visibility = View.VISIBLE
                errorText.text = failReason

                //回显
                bean?.apply {
                    // Appends the earlier name, mobile and ID number to the new, empty fields so
                    // the user can correct them instead of typing everything again.
                    if (!TextUtils.isEmpty(this.realName)) {
                        nameEdit.text.append(this.realName)
                    }

                    if (!TextUtils.isEmpty(this.mobile)) {
                        mobileEdit.text.append(mobile)
                    }

                    if (!TextUtils.isEmpty(this.idCardNo)) {
                        idCardEdit.text.append(this.idCardNo)
                    }

                    // A non-negative log id becomes withdrawApplyId, which later sends the submit
                    // to the edit request. It is set only here, when the failure is shown.
                    if (this.id > -1) {
                        withdrawApplyId = this.id.toString()
                    }
                }

            }

            // The user can untick the checkbox even when it starts selected, and an unticked box
            // stops the submit.
            selectorImage.setOnClickListener {
                selectorImage.isSelected = !selectorImage.isSelected
            }
            //关闭
            closeView.setOnClickListener {
                this.dismiss()
            }

            //处理提交
            setClickDelay(submitView, 2000L) {
                // The inputs and the provider values are read at tap time, not when the dialog is
                // built.
                val mobile = mobileEdit.text.toString()
                val realName = nameEdit.text.toString()
                val idCard = idCardEdit.text.toString()
                val uniqueCode = uniqueCodeProvider?.invoke()
                val targetMoney = moneyProvider?.invoke()

                // Checks run in order and stop at the first failure: mobile, name, ID number, then
                // the agreement tick. After that, a recovered withdrawApplyId picks the edit path,
                // which does not need uniqueCode; a new submission needs a non-empty uniqueCode.
                when {
                    TextUtils.isEmpty(mobile) -> {
                        ToastUtil.show("请正确输入手机号")
                    }
                    TextUtils.isEmpty(realName) -> {
                        ToastUtil.show("请输入姓名")
                    }
                    TextUtils.isEmpty(idCard) -> {
                        ToastUtil.show("请正确输入身份证")
                    }
                    selectorImage.isSelected.not() -> {
                        ToastUtil.show("请勾选《灵活就业合作伙伴协议》")
                    }
                    !TextUtils.isEmpty(withdrawApplyId) -> {

                        // On success the dialog closes. Amount "0.3" or "0.30" only shows a toast;
                        // any other amount shows the success dialog and calls onSuccessCallback.
                        // On failure errText appears in errorText and the dialog stays open.
                        val request = { boolean: Boolean, errText: String ->
                            if (boolean) {
                                this.dismiss()

                                // Example: "0.30" closes with the toast only, while "1" or a null
                                // amount opens the success dialog and calls the callback.
                                if (TextUtils.isEmpty(targetMoney).not() &&
                                    (targetMoney == "0.3" || targetMoney == "0.30")
                                ) {

                                    ToastUtil.show("提交成功，正在认证身份信息...")

                                } else {
                                    // A new instance with the success layout is shown under the
                                    // tag "certification_success"; its own onContentViewCreated
                                    // takes the second branch.
                                    val dialog =
                                        CertificationDialog(
                                            mActivity!!,
                                            R.layout.dialog_certification_success_layout
                                        )
                                    dialog.show(
                                        mActivity!!.supportFragmentManager,
                                        "certification_success"
                                    )

                                    onSuccessCallback?.invoke()
                                }

                            } else {
                                errorText.visibility = View.VISIBLE
                                errorText.text = errText
                            }
                        }


                        // Sends the form values with withdrawApplyId and AdLocalCache.oaid. An
                        // exception anywhere in this block, including the call, reaches onFailure,
                        // which only shows a network toast and leaves the dialog open.
                        CoroutineScope(Dispatchers.IO).launch {
                            runCatching {
                                val map = HashMap<String, String>()
                                map["mobile"] = mobile
                                map["realName"] = realName
                                map["idCardNo"] = idCard

                                map["withdrawApplyId"] = withdrawApplyId
                                map["oaid"] = AdLocalCache.oaid
                                getApi().withdrawEdit(map)
                            }.onSuccess {
                                // Every branch switches to Main before calling the callback.
                                // The error branches switch to Main before the callback writes
                                // errorText.
                                if (it.code == 200) {
                                    withContext(Dispatchers.Main) {
                                        request(
                                            true,
                                            ""
                                        )
                                    }
                                } else if (!TextUtils.isEmpty(it.msg)) {
                                    withContext(Dispatchers.Main) {
                                        request(
                                            false, it.msg ?: ""
                                        )
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        request(false, "请求错误，未知异常")
                                    }
                                }
                            }.onFailure {
                                withContext(Dispatchers.Main) {
                                    ToastUtil.show("请求错误，请检查网络")
                                }
                            }
                        }
                    }
                    // Reached only when no apply id was recovered; a null or empty amount code
                    // stops here before any request is made.
                    TextUtils.isEmpty(uniqueCode) -> {
                        ToastUtil.show("获取选中金额失败")
                    }
                    else -> {
                        // The method is read again from the provider; null or -1 stops with a
                        // toast, so withdrawMethodProvider must be set for a new submission.
                        val withdrawMethod = withdrawMethodProvider?.invoke()
                        if (withdrawMethod != null && withdrawMethod != -1) {
                            // On success errText holds the ReceiveGoldData tips. For amount "0.3"
                            // the tips become the toast, or a fixed message when they are empty;
                            // other amounts show the success dialog and ignore the tips.
                            val request = { boolean: Boolean, errText: String ->
                                if (boolean) {
                                    this.dismiss()


                                    // Example: "0.3" calls onSuccessCallback and shows a toast,
                                    // while "0.30" or "5" takes the success-dialog branch.
                                    if (TextUtils.isEmpty(targetMoney).not() && (targetMoney == "0.3")) {
                                        onSuccessCallback?.invoke()

                                        if (!TextUtils.isEmpty(errText)) {
                                            ToastUtil.show(errText)
                                        } else {
                                            ToastUtil.show("提交成功，正在认证身份信息...")
                                        }
                                    } else {
                                        val dialog =
                                            CertificationDialog(
                                                mActivity!!,
                                                R.layout.dialog_certification_success_layout
                                            )
                                        dialog.show(
                                            mActivity!!.supportFragmentManager,
                                            "certification_success"
                                        )

                                        onSuccessCallback?.invoke()
                                    }
                                } else {
                                    errorText.visibility = View.VISIBLE
                                    errorText.text = errText
                                }
                            }

                            CoroutineScope(Dispatchers.IO).launch {
                                runCatching {
                                    val map = HashMap<String, String>()
                                    map["mobile"] = mobile
                                    map["realName"] = realName
                                    map["idCardNo"] = idCard
                                    // Cannot be null here because the uniqueCode branch above
                                    // stopped on null or empty.
                                    map["uniqueCode"] = uniqueCode!!
                                    map["oaid"] = AdLocalCache.oaid
                                    // Sent as its decimal text, so method 4 becomes "4".
                                    map["withdrawMethod"] = withdrawMethod.toString()

                                    getApi().withdrawSubmit(map)
                                }.onSuccess {
                                    if (it.code == 200) {
                                        withContext(Dispatchers.Main) {
                                            request(true, (it.data as ReceiveGoldData).tips)
                                        }
                                    } else if (!TextUtils.isEmpty(it.msg)) {
                                        withContext(Dispatchers.Main) {
                                            request(
                                                false, it.msg ?: ""
                                            )
                                        }
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            request(false, "请求错误，未知异常")
                                        }
                                    }
                                }.onFailure {
                                    withContext(Dispatchers.Main) {
                                        ToastUtil.show("请求错误，请检查网络")
                                    }
                                }
                            }
                        } else {
                            ToastUtil.show("获取提现模式失败")
                        }
                    }
                }
            }


        } else if (layoutId2 == R.layout.dialog_certification_success_layout) {
            // The success layout uses the same close and submit ids, and both buttons only dismiss
            // the dialog.
            val closeView = viewLayout.findViewById<View>(R.id.but_certification_close)
            val confirmView = viewLayout.findViewById<View>(R.id.but_submit_certification)

            closeView.setOnClickListener {
                this.dismiss()
            }

            confirmView.setOnClickListener {
                this.dismiss()
            }
        }

    }

    companion object {
        //获取提现模式
        fun requestWithdrawMethod(back: (Boolean, String, Int) -> Unit) {
            // Code 200 passes the WithdrawMethod value to back. Another code passes its msg, or a
            // fixed text when msg is empty, with method 3. An exception only shows a toast and
            // does not call back.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    getApi().getWithdrawMethod(HashMap<String, String>())
                }.onSuccess {
                    if (it.code == 200) {
                        val method = (it.data as WithdrawMethod).withdrawMethod
                        back(true, "", method)
                    } else if (!TextUtils.isEmpty(it.msg)) {
                        withContext(Dispatchers.Main) {
                            back(false, it.msg!!, 3)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            back(false, "请求错误，未知异常", 3)
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show("请求错误，请检查网络")
                    }
                }
            }
        }



        // 获取提现日志信息
        fun requestWithdrawQueryResult(back: (Boolean, String, WithdrawLogBean?) -> Unit) {
            // Code 200 gives back the returned log, which may be null. Another code passes null
            // with its msg, or a fixed text when msg is empty. An exception only shows a toast and
            // does not call back.
            CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    getApi().withdrawQueryResult(HashMap<String, String>())
                }.onSuccess {
                    if (it.code == 200) {
                        back(true, "", it.data)
                    } else if (!TextUtils.isEmpty(it.msg)) {
                        withContext(Dispatchers.Main) {
                            back(false, it.msg!!, null)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            back(false, "请求错误，未知异常", null)
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show("请求错误，请检查网络")
                    }
                }
            }

        }
    }

}
