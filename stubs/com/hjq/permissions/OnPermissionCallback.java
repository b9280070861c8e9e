/*
 * Stands in for com.hjq.permissions.OnPermissionCallback (XXPermissions, not served): the answer of a
 * permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** [permissions] were granted; [all] when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** [permissions] were refused; [never] when the system will no longer ask for one of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
