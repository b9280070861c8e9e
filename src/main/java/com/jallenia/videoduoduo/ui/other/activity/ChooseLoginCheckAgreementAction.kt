/*
 * Shows the login agreement dialog; confirming it selects the agreement checkbox and then runs
 * callback 500 ms later through a post on that view.
 */
package com.jallenia.videoduoduo.ui.other.activity

import com.jallenia.videoduoduo.util.DialogHelper

fun ChooseLoginActivity.checkAgreement(callback: () -> Unit) {
    val checkAgreementAction: () -> Unit = {
        dataBinding.ivAgreement.isSelected = true
        dataBinding.ivAgreement.postDelayed({
            callback()
        }, 500)

    }


    DialogHelper.showLoginCheckAgreementDialog(checkAgreementAction, this)

}
