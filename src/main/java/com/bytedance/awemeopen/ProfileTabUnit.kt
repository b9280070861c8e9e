/*
 * Keeps the two profile tab titles in step with the profile user LiveData: tab 0 shows the work
 * count, and tab 1 shows either the favorites count or a lock icon. Binding starts observing on
 * the page's lifecycle owner and unbinding stops it. Each emitted value is stored and then the
 * titles are redrawn.
 */
package com.bytedance.awemeopen

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.awemeopen.apps.framework.base.view.tablayout.DmtTabLayout
import com.bytedance.awemeopen.apps.framework.profile.view.ProfileTabView

class ProfileTabUnit (val pageParams: UserProfilePgParameters) : AosBasePresenter<Unit>(pageParams.fragmentView) {

    val tabLayout: DmtTabLayout = findViewById(R.id.user_profile_tab_layout)
    var profileData: User? = null

    /**
     * The value is stored before the redraw, null included, so a null user resets both tabs to
     * bare labels.
     */
    val dataObserver: Observer<User?> = Observer {
        profileData = it
        updateTabTitles()
    }

    override fun onBind(model: Unit) {
        // LiveData also delivers its latest value once the lifecycle owner is active, so the
        // titles fill in right after binding if data already exists.
        pageParams.viewModel.userInfo.observe(pageParams.lifecycleOwner, dataObserver)
    }

    override fun onUnBind() {
        pageParams.viewModel.userInfo.removeObserver(dataObserver)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateTabTitles() {
        // Without data, both tabs get plain labels and any lock icon is left as it was.
        if (profileData == null) {
            tabLayout.getTabAt(0)?.let {
                it.text = "作品"
                it.updateView()
            }
            tabLayout.getTabAt(1)?.let {
                it.text = "喜欢"
                it.updateView()
            }
            return
        }
        // A local non-null copy, so the rest of the method works on one snapshot of the field.
        val profileData: User = profileData ?: return
        tabLayout.getTabAt(0)?.let {
            it.text = "作品 " + profileData.awemeCount
            it.updateView()
        }
        // Example: with awemeCount 12, favoritingCount 5 and showFavoriteList true, the tabs read
        // "作品 12" and "喜欢 5". With showFavoriteList false, the second tab reads "喜欢" with the lock
        // icon and no count.
        if (profileData.showFavoriteList) {
            tabLayout.getTabAt(1)?.let {
                it.text = "喜欢 " + profileData.favoritingCount
                it.updateView()
                val view: View? = it.customView
                if (view is ProfileTabView) {
                    // Clears a lock icon left over from an earlier hidden state. Icons are only
                    // set on custom views of type ProfileTabView.
                    view.setDrawableRight(null)
                }
            }
        } else {
            // Favorites are hidden: show the locked icon
            tabLayout.getTabAt(1)?.let {
                it.text = "喜欢"
                it.updateView()
                val view: View? = it.customView
                if (view is ProfileTabView) {
                    view.setDrawableRight(getContext().resources.getDrawable(R.drawable.aos_profile_ic_tab_locked))
                }
            }
        }
    }

}
