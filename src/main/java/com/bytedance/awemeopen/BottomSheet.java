package com.bytedance.awemeopen;

/**
 * A fragment shown in a bottom sheet by BottomSheetController; a positive height replaces the
 * sheet layout's height.
 */
public interface BottomSheet {
    int getBottomSheetHeight();
}
