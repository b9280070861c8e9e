package com.ralterix.android.tools.common

import android.app.Application

/**
 * Entry of the tools library: the host hands it the application and the signed-in user's token
 * with the app's version, channel, project and client ids (again after each sign-in), and tells it
 * when the ad SDK is set up, so that tool screens may show ads.
 */
object Tools {
    lateinit var app: Application
        private set
    var token = ""
        private set
    var versionName = ""
        private set
    var channel = ""
        private set
    var projectId = ""
        private set
    var appClient = ""
        private set

    private var adInit = false

    fun init(app: Application, token: String, versionName: String, channel: String, projectId: String, appClient: String) {
        this.app = app
        this.token = token
        this.versionName = versionName
        this.channel = channel
        this.projectId = projectId
        this.appClient = appClient
    }

    fun setAdInit() {
        adInit = true
    }

    fun isShowAd(): Boolean = adInit
}
