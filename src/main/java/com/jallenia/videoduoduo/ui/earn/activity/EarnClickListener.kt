/*
 * Routes a click to one of several screen actions, chosen by the integer kind given at
 * construction, with target holding the object that kind expects. Each branch first casts target
 * with as, which smart-casts it for the rest of the branch. A wrong kind and target pairing throws
 * ClassCastException only when the click arrives, so callers must choose the two together. Two
 * branches read the bind_wx flag from MMKVUtil to choose between a login flow and the normal
 * action. Any kind outside 0 to 8 treats target as a BaseLoadMoreModule and retries its load-more
 * footer.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.ThreadUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.ad.activity.AdWebViewActivity
import com.ralterix.android.tools.currency.CurrencyLibActivity
import com.ralterix.android.tools.loan.LoanLibActivity
import com.ralterix.android.tools.widget.emoticons.HeadImageBrowseActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dialog.AppDialog as CommonDialog
import toast.ToastUtil

class EarnClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                target as SignActivity
                target.finish()
            }
            1 -> {
                target as MineFragment
                // A stored bind_wx other than 1, including the default 0 when the key is absent,
                // opens ChooseLoginActivity; when it is 1 this branch does nothing.
                if (MMKVUtil.get("bind_wx", 0) != 1) {
                    val intent = Intent(target.requireContext(), ChooseLoginActivity::class.java)
                    target.startActivity(intent)
                    return
                }
            }
            2 -> {
                target as Wallet3Fragment
                val intent = Intent(target.requireContext(), FeedbackActivity::class.java)
                target.startActivity(intent)
            }
            3 -> {
                target as WithdrawActivity
                if (MMKVUtil.get("bind_wx", 0) != 1) {
                    // Not bound to WeChat yet: start the WeChat authorization
                    val application = ThreadUtil.getApplication()
                    val appId = AppConfig2.wxAppId
                    val api = WXAPIFactory.createWXAPI(application, appId, true)
                    Log.e("TAG", "WXWrapper:$appId")
                    // registerApp runs before sendReq so the WeChat SDK accepts requests made
                    // under this appId.
                    api.registerApp(appId)
                    if (api.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        // snsapi_userinfo requests a code that can be exchanged for the user's
                        // profile. WeChat returns state unchanged in its response, so the receiver
                        // can match the response to this request.
                        req.scope = "snsapi_userinfo"
                        req.state = "login"
                        api.sendReq(req)
                    } else {
                        // Without WeChat installed, no request is sent and only a toast appears.
                        ToastUtil.show("\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1")
                    }
                    // Returning here means the withdraw check below runs only once bind_wx is 1.
                    return
                }
                val withdrawList = target.mViewModel.withDrawItems.value
                // The notice dialog opens when withDrawItems has no value yet or holds items; an
                // empty list leaves the click with no effect.
                if (withdrawList == null || withdrawList.size != 0) {
                    target.showNoticeDialog()
                }

            }
            4 -> {
                target as CommonDialog
                target.dismiss()
            }
            5 -> {
                target as AdWebViewActivity
                // Back first steps through the web view's history, so the activity closes only
                // when there is no earlier page.
                if (target.webView.canGoBack()) {
                    target.webView.goBack()
                } else {
                    target.finish()
                }
            }
            6 -> {
                target as CurrencyLibActivity
                // The clicked view is passed to the class's static handler so it can tell which
                // control fired.
                CurrencyLibActivity.onViewClick(target, view)
            }
            7 -> {
                target as LoanLibActivity
                LoanLibActivity.onViewClick(target, view)
            }
            8 -> {
                target as HeadImageBrowseActivity
                HeadImageBrowseActivity.onViewClick(target, view)
                return
            }
            else -> {
                target as BaseLoadMoreModule

                // loadMoreToLoading sets Loading, refreshes the footer and posts onLoadMore to the
                // RecyclerView's queue, so it runs after this click returns.
                if (target.loadMoreStatus == LoadMoreStatus.Fail) {
                    target.loadMoreToLoading()
                    return
                }
                // Loading and End fall through unchanged, so a tap while a load runs or after the
                // last page does nothing.
                if (target.loadMoreStatus == LoadMoreStatus.Complete) {
                    target.loadMoreToLoading()
                }
                return
            }
        }
    }
}
