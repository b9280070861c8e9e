/*
 * Binds the profile header views to the user profile view model. onBind registers one observer per
 * LiveData field with the page's lifecycle owner, and onUnBind removes those same observer
 * instances, which is why they are held as fields. Each observer rewrites its view on every
 * emission, and null or empty values clear or hide it. Avatar URLs are loaded as a round,
 * center-cropped image with a default placeholder.
 */
package com.bytedance.awemeopen

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.base.view.ProfileSignatureView
import com.bytedance.awemeopen.apps.framework.base.view.refresh.DmtTextView
import com.bytedance.awemeopen.infra.base.image.AoImageView
import com.bytedance.awemeopen.infra.base.image.AoLoadImageOptions

class UserProfileHeaderHolder(pgParameters: UserProfilePgParameters) : BaseUnit<Unit>(pgParameters.fragmentView) {
    private val params: UserProfilePgParameters = pgParameters

    val userInfoLayout: ConstraintLayout = findViewById(R.id.user_info_cl)

    private val nameView: DmtTextView = findViewById(R.id.user_name_tv)

    private val douyinNumberView: DmtTextView = findViewById(R.id.douyin_number_tv)

    private val signatureView: ProfileSignatureView = findViewById(R.id.user_desc_tv)

    private val avatarView: AoImageView = findViewById(R.id.header_image)

    /**
     * A null or empty name blanks the text but leaves the view shown.
     */
    private val nameObserver = Observer<String?> { name ->
        if (name == null || name.length == 0) {
            nameView.text = ""
        } else {
            nameView.text = name
        }
    }

    /**
     * An empty ID hides the view; a non-empty one gets a fixed label prefix and is made visible
     * again, since an earlier emission may have hidden it.
     */
    private val douyinNumberObserver = Observer<String?> { douyinNumber ->
        if (douyinNumber == null || douyinNumber.length == 0) {
            douyinNumberView.setText("")
            AoViewUtils.setGone(douyinNumberView)
        } else {
            douyinNumberView.setText("抖音号 " + douyinNumber)
            AoViewUtils.makeVisible(douyinNumberView)
        }
    }

    /**
     * reset is called before each new signature is set; an empty signature only hides the view and
     * leaves its previous text in place.
     */
    private val signatureObserver = Observer<String?> { initialSignature ->
        if (initialSignature == null || initialSignature.length == 0) {
            AoViewUtils.setGone(signatureView)
        } else {
            signatureView.reset()
            signatureView.setSignature(initialSignature)
            AoViewUtils.makeVisible(signatureView)
        }
    }

    /**
     * A null list is ignored, leaving whatever avatar was loaded before.
     */
    private val avatarObserver = Observer<List<String>?> { urls ->
        urls?.let {
            loadAvatar(it)
        }
    }

    private fun loadAvatar(urls: List<String>) {
        val options = AoLoadImageOptions(urls)
        options.placeHolder(R.drawable.aos_ic_img_signin_defaultavatar)
        options.round(true)
        options.centerCrop()
        avatarView.loadImage(options)
    }

    /**
     * Observers are tied to the lifecycle owner, so LiveData delivers each field's current value
     * once the owner is active and stops while it is inactive.
     */
    override fun onBind(unit: Unit) {
        with(params.viewModel) {
            nickname.observe(params.lifecycleOwner, nameObserver)
            uniqueId.observe(params.lifecycleOwner, douyinNumberObserver)
            signature.observe(params.lifecycleOwner, signatureObserver)
            avatarUrls.observe(params.lifecycleOwner, avatarObserver)
        }
    }

    override fun onUnBind() {
        with(params.viewModel) {
            nickname.removeObserver(nameObserver)
            uniqueId.removeObserver(douyinNumberObserver)
            signature.removeObserver(signatureObserver)
            avatarUrls.removeObserver(avatarObserver)
        }
    }
}
