/*
 * Hosts one web-authorization fragment over the whole content area. The launching intent's extras,
 * including the url and title that start() puts in, become that fragment's arguments.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bytedance.awemeopen.AosControllerImpl

/**
 * 网页授权 Fragment 所在的 Activity
 */
class WebAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tag = "AosWebAuthFragment"
        // Looking up the fragment by tag lets a recreated activity reuse the instance the fragment
        // manager restored. Only a freshly built fragment gets the intent extras.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = AosWebAuthFragment()
            fragment.arguments = intent.extras
        }
        AosControllerImpl.showFragment(supportFragmentManager, android.R.id.content, fragment, tag)
    }

    companion object {
        const val ENTER_URL = "enterUrl"
        const val TITLE = "title"

        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebAuthActivity::class.java)
            // Android requires NEW_TASK when startActivity is called from a Context that is not an
            // Activity. The caller here may pass any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(ENTER_URL, url)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }
    }

}
