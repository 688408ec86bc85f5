// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.utils;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {

    private UpdateUtils() {
    }

    /** The version name and the update notes, one block each. */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        StringBuilder info = new StringBuilder();
        if (updateEntity.getVersionName() != null) {
            info.append(updateEntity.getVersionName()).append("\n\n");
        }
        if (updateEntity.getUpdateContent() != null) {
            info.append(updateEntity.getUpdateContent());
        }
        return info.toString();
    }
}
