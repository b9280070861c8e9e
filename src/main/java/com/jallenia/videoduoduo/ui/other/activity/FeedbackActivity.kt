/*
 * Collects feedback text and a contact number and mirrors each edit into FeedbackViewModel. Once
 * both fields are non-empty, the submit button's background changes from grey to active.
 * Submitting calls viewModel.submitInfo, and every emission of submitSuccess shows a success toast
 * and finishes the activity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivityFeedbackBinding
import com.jallenia.videoduoduo.ui.other.viewmodel.FeedbackViewModel
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ImmersionBar
import toast.ToastUtil

class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    companion object {
        /**
         * Despite its name, this starts the activity and returns nothing.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback

    /**
     * Only the background changes; the submit click listener stays active, so the button can still
     * be tapped while grey.
     */
    private fun FeedbackActivity.updateSubmitButton() {
        val hasContent = dataBinding.etContent.text.isNotEmpty()
        val hasPhone = dataBinding.etPhone.text.isNotEmpty()

        if (hasContent && hasPhone) {
            dataBinding.tvSubmit.setBackgroundResource(R.drawable.shape_feedback_submit)
        } else {
            dataBinding.tvSubmit.setBackgroundResource(R.drawable.shape_feedback_submit_grey)
        }
    }

    override fun initDataObserver() {
        dataBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Length is taken from the whole text, so 15 characters shows 15/200; the 200 is
                // only displayed and is not checked here.
                val count = s.toString().length
                viewModel.content = s.toString()
                dataBinding.tvCount.text = "$count/200"
                updateSubmitButton()
            }
        })

        dataBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.contact = s.toString()
                updateSubmitButton()
            }
        })

        viewModel.submitSuccess.observe(this) {
            ToastUtil.show("提交成功")
            finish()
        }
    }

    override fun initView() {
        with(ImmersionBar.with(this)) {
            titleBar(R.id.title_bar)
            statusBarDarkFont(true)
            init()
        }
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // submitInfo is called whether or not both fields are filled.
        dataBinding.tvSubmit.setClickDelay(2000L) {
            viewModel.submitInfo()
        }
    }

}
