// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The permissions that are granted; allGranted when that is every requested one. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions that were refused; doNotAskAgain when the system will no longer prompt for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
