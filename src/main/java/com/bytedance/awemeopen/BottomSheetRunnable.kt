/*
 * Expands the owner's bottom sheet behavior, if set, then shows its sheet view; the !! throws when
 * bottomSheetView is null.
 */
package com.bytedance.awemeopen

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetRunnable(
    private val owner: BottomSheetController,
) : Runnable {
    override fun run() {
        owner.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetController.showSheet(owner, owner.bottomSheetView!!)
    }
}
