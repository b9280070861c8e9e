/*
 * Shows a bottom-sheet authorization prompt whose layout depends on isNotAgree. In the normal
 * layout, a round checkbox must be ticked. Confirming with it ticked dismisses the sheet and
 * reports true to authCallback. Confirming without it dismisses this sheet and shows a second
 * instance in the no-agree layout, whose button only dismisses and reports true. Both layouts open
 * the user agreement and privacy policy pages in WebAuthActivity. setAOLoginType and
 * setAuthCallback must be called before the view is built, since initView and the click handlers
 * read them.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.awemeopen.AuthCallback2
import com.bytedance.awemeopen.LoginTextService
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetFragment
import com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog.AosBottomSheetViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.base.login.AOLoginType

class AosFeedBottomAuthFragment :
    AosBottomSheetFragment<AosBottomSheetViewModel>() {
    private var isNotAgree = false
    private var aoLoginType: AOLoginType? = null
    private var authCallback: AuthCallback2<Boolean>? = null
    private lateinit var dyUserProtocolView: TextView
    private lateinit var dyPrivacyPolicyView: TextView
    private lateinit var authBottomDialogText: TextView
    private var shouldShowToast = true

    /**
     * Read when the layout is inflated, so isNotAgree must be set before the sheet is shown.
     */
    override fun layoutRes(): Int =
        if (isNotAgree) R.layout.aos_fragment_bottom_auth_no_agree else R.layout.aos_fragment_bottom_auth

    private val userProtocolUrl =
        "https://legal.example/agreement/agreements.html" +
            "?font_scale=1.0&no_title=1"
    private val privacyPolicyUrl =
        "https://legal.example/agreement/privacy.html?hide_nav_bar=1&no_title=1"

    override fun initView() {
        dyUserProtocolView = findViewById(R.id.dy_user_protocol) as TextView
        dyPrivacyPolicyView = findViewById(R.id.dy_privacy_policy) as TextView
        val btn = findViewById(R.id.auth_btn) as Button
        // Only the normal layout has the checkbox, its frame and the tip text, so these lookups
        // are limited to that branch.
        if (!isNotAgree) {
            val container = findViewById(R.id.round_checkbox_frame_layout) as FrameLayout
            val checkbox = findViewById(R.id.auth_bottom_round_checkbox) as AuthBottomRoundCheckBox
            // The whole frame toggles the checkbox, giving a larger tap area than the box itself.
            container.setOnClickListener(CheckBoxToggleListener(checkbox))
            authBottomDialogText = (findViewById(R.id.auth_bottom_dialog_text) as TextView).also {
                // The login tip replaces the layout's default text only when a login type was set.
                aoLoginType?.apply {
                    val loginText = AoServiceManager.get(LoginTextService::class.java).getLoginTip(this)
                    it.text = loginText
                }
            }
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    shouldShowToast = false
                    if (!checkbox.checked) {
                        // A fixed tag lets a no-agree sheet that is already added be found and
                        // reused instead of a new one being stacked.
                        val tag = "AosFeedBottomAuthFragmentNotAgree"
                        activity?.supportFragmentManager?.findFragmentByTag(tag).also {
                            val fragment = (it as? AosFeedBottomAuthFragment) ?: AosFeedBottomAuthFragment()
                            // Copies the flag, callback and login type so the second sheet
                            // inflates the no-agree layout and reports to the same callback.
                            fragment.apply {
                                isNotAgree = true
                                authCallback = this@AosFeedBottomAuthFragment.authCallback
                                aoLoginType = this@AosFeedBottomAuthFragment.aoLoginType
                            }
                            // Nothing is dismissed or shown if this fragment is no longer attached
                            // to an activity.
                            activity?.also { hostActivity ->
                                this@AosFeedBottomAuthFragment.dismissWithAnimation(hostActivity)
                                fragment.show(hostActivity, tag)
                            }
                        }
                    } else {
                        // requireActivity throws if the fragment is detached when the click
                        // arrives.
                        dismissWithAnimation(requireActivity())
                        authCallback?.onResult(true)
                    }
                }
            })
        } else {
            // The no-agree sheet has no checkbox, so confirming always counts as agreement.
            btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    shouldShowToast = false
                    dismissWithAnimation(requireActivity())
                    authCallback?.onResult(true)
                }
            })
        }
        dyUserProtocolView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Skipped when the fragment has no context, for example after it is detached.
                context?.apply {
                    WebAuthActivity.start(this, userProtocolUrl, "“抖音”用户服务协议")
                }
            }
        })
        dyPrivacyPolicyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                context?.apply {
                    WebAuthActivity.start(this, privacyPolicyUrl, "“抖音”隐私政策")
                }
            }
        })
    }

    override fun viewModelClass(): Class<AosBottomSheetViewModel> =
        AosBottomSheetViewModel::class.java

    override fun onBind() {
    }

    override fun onUnBind() {
    }

    fun setAOLoginType(aoLoginType: AOLoginType?) {
        this.aoLoginType = aoLoginType
    }

    fun setAuthCallback(authCallback: AuthCallback2<Boolean>?) {
        this.authCallback = authCallback
    }
}
