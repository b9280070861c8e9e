/*
 * Handles a click for three kinds of fragment, picked by the action code given at construction.
 * Action 0 opens the withdraw screen from an EarnFragment, and 1 opens a web page from a
 * MineFragment. Any other value saves the push switch state of a Wallet2Fragment and shows a
 * toast. Each branch casts the fragment first, so pairing an action with the wrong fragment type
 * throws ClassCastException.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.databinding.FragmentWallet2Binding
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil

class FragmentClickDispatcher(private val fragment: BaseFragment<*, *>, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action){
            0 -> {
                fragment as EarnFragment
                fragment.startActivity(Intent(fragment.requireContext(),WithdrawActivity::class.java))
            }
            1 -> {
                fragment as MineFragment
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                // The url extra is the result of f.e(), called again on each click.
                intent.putExtra("url", com.bumptech.glide.request.target.f.e())
                fragment.startActivity(intent)
            }
            else -> {
                fragment as Wallet2Fragment
                MMKVUtil.put("switchPushStatus", fragment.mDataBinding.switchButton.isChecked)
                if (fragment.mDataBinding.switchButton.isChecked){
                    ToastUtil.showToast("开启成功")
                }else{
                    ToastUtil.showToast("关闭成功")
                }
            }
        }
    }
}
