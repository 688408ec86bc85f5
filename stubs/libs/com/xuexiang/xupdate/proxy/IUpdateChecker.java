// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.proxy;

/** Hooks around the version check. */
public interface IUpdateChecker {
    void onBeforeCheck();

    void onAfterCheck();

    void noNewVersion(Throwable throwable);
}
