// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;

/** Does nothing around the check and reports "no new version" to the failure listener. */
public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void onBeforeCheck() {
    }

    @Override
    public void onAfterCheck() {
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION,
                throwable != null ? throwable.getMessage() : null));
    }
}
