package com.bytedance.awemeopen.apps.framework.framework

import androidx.lifecycle.ViewModel

/**
 * The view model every content page holds (AosBaseActivity, AosBaseFragment); pages that keep no
 * state of their own use it as it is.
 */
open class AosViewModel : ViewModel()
