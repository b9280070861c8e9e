package com.bytedance.awemeopen.apps.framework.framework.bottomsheetdialog

import com.bytedance.awemeopen.apps.framework.framework.AosViewModel

/**
 * The view model of a bottom-sheet page (AosBottomSheetFragment); sheets that keep no state of
 * their own use it as it is.
 */
open class AosBottomSheetViewModel : AosViewModel()
