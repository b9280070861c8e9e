/*
 * Hosts a user profile screen. start launches it with a ProfilePageConfig in the intent. onBind
 * reads that config back, closes the activity when its secUid is null or empty, and otherwise
 * shows an AosUserProfileFragment in fl_content carrying the same config.
 */
package com.bytedance.awemeopen.apps.framework.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.awemeopen.AosControllerImpl
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.framework.AosSimpleBaseActivity
import com.bytedance.awemeopen.export.api.pageconfig.profile.ProfilePageConfig

class AosUserProfileActivity : AosSimpleBaseActivity() {

    companion object {
        fun start(context: Context, profilePageConfig: ProfilePageConfig) {
            val intent = Intent(context, AosUserProfileActivity::class.java)
            // NEW_TASK lets a non-Activity Context start this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This key must match the one read in onBind and the one the fragment arguments use.
            intent.putExtra("PROFILE_PAGE_CONFIG_CONFIG_KEY", profilePageConfig)
            context.startActivity(intent)
        }
    }

    private val TAG = "AosUserProfileActivity"

    override fun layoutRes(): Int = R.layout.aos_activity_user_profile

    override fun onBind() {
        super.onBind()
        val entity = intent.getParcelableExtra<ProfilePageConfig?>("PROFILE_PAGE_CONFIG_CONFIG_KEY")
        val secUid = entity?.secUid
        if (secUid == null || secUid.isEmpty()) {
            finish()
            return
        }

        // Reuses a fragment already registered under the tag, for example after recreation, or
        // creates a new one; its arguments are replaced in either case.
        var profileFragment: Fragment? =
            supportFragmentManager.findFragmentByTag("tag_AosUserProfileFragment")
        if (profileFragment !is AosUserProfileFragment) {
            profileFragment = AosUserProfileFragment::class.java.newInstance()
        }
        val aosFragment = profileFragment
        aosFragment.arguments = Bundle().apply {
            putParcelable(
                "PROFILE_PAGE_CONFIG_CONFIG_KEY",
                entity
            )
        }
        AosControllerImpl.showFragment(
            supportFragmentManager,
            R.id.fl_content,
            aosFragment,
            "tag_AosUserProfileFragment"
        )
    }
}
