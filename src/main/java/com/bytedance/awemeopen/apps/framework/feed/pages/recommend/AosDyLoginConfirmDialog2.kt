/*
 * Shows a dialog that cannot be cancelled by an outside tap and displays a user's avatar and
 * nickname, fetched with an access token passed in the fragment arguments. onCreate reads the
 * token and sets the layout, outside-cancel flag and margin before any view exists. onViewCreated
 * then binds the avatar and nickname views, builds the border colour and the placeholder drawable,
 * shows the styled placeholder and starts the user-info request. A successful response reloads the
 * avatar from the author's thumbnail URLs with the same styling and fills in the nickname, while a
 * failed request leaves the placeholder in place.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

import com.bytedance.awemeopen.Author
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.UserInfoCallback2
import com.bytedance.awemeopen.UserInfoService
import com.bytedance.awemeopen.apps.framework.framework.normaldialog.AosCommonDialog
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

import kotlin.math.roundToInt

internal class AosDyLoginConfirmDialog2 private constructor() : AosCommonDialog() {

    companion object {
        /**
         * Bundle key under which the caller puts the access token; if it is absent, accessToken
         * stays null and no user-info request is made.
         */
        private const val keyAccessToken: String = "access_token"
    }

    private var accessToken: String? = null

    /**
     * Resolved from AoServiceManager when the dialog object is constructed, before onCreate runs.
     */
    private val userInfoService: UserInfoService = AoServiceManager.get(UserInfoService::class.java)
    private var douyinUserAvatar: AoImageView? = null
    private var tvNickname: TextView? = null

    @ColorInt
    private var avatarBorderColor: Int = 0
    /**
     * Built in onViewCreated and used as the placeholder for both avatar loads, so both loads must
     * run after it has been set.
     */
    private var defaultAvatarColorDrawable: ColorDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        douyinUserAvatar = view.findViewById(R.id.douyin_user_avatar)
        tvNickname = view.findViewById(R.id.tv_nickname)
        avatarBorderColor = view.resources.getColor(R.color.aos_uikit_const_l_secondary)
        defaultAvatarColorDrawable = ColorDrawable(view.resources.getColor(R.color.aos_bg_input_reverse)).apply {
            // Bounds are 64dp converted with the system display metrics and rounded, so a density
            // of 2.0 gives a 128 by 128 pixel drawable.
            setBounds(
                0,
                0,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics).roundToInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, Resources.getSystem().displayMetrics).roundToInt()
            )
        }
        // The placeholder goes up first so the avatar area is filled while the request below is in
        // flight.
        loadDefaultAvatar()
        fetchUserInfo()
    }

    private fun initDialogConfig() {
        accessToken = arguments?.getString(keyAccessToken)
        setDialogLayoutId(R.layout.aos_layout_login_dialog_2_confirm)
        setOutCancel(false)
        setDialogMargin(48)
    }


    private fun loadDefaultAvatar() {
        douyinUserAvatar?.loadImage(
            AoLoadImageOptions("").apply {
                placeHolder(defaultAvatarColorDrawable)
                round(true)
                centerCrop()
                // 0.5dp is converted with the system metrics and rounded with ties going up: a
                // density of 2.0 gives 1px, and a density of 3.0 gives 1.5, which becomes 2px.
                borderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).roundToInt())
                borderColor(avatarBorderColor)
            }
        )
    }

    private fun fetchUserInfo() {
        accessToken?.let {
            // Runs only when a token was passed; onStart and onError are empty, so a failed
            // request leaves both views as they are.
            userInfoService.getUserInfo(context!!, it, object : UserInfoCallback2 {
                override fun onStart() {}

                override fun onSuccess(userInfo: Author) {
                    performUserInfoSuccess(userInfo)
                }

                override fun onError(e: Exception?) {}
            })
        }
    }


    private fun performUserInfoSuccess(userInfo: Author) {
        // Skips the update when the fragment currently has no view, for example when the response
        // arrives after the view was destroyed.
        if (this.view == null) {
            return
        }
        douyinUserAvatar?.loadImage(
            AoLoadImageOptions(userInfo.avatarThumb?.urlList).apply {
                placeHolder(defaultAvatarColorDrawable)
                round(true)
                centerCrop()
                borderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).roundToInt())
                borderColor(avatarBorderColor)
            }
        )
        tvNickname?.text = userInfo.nickname
    }

}
