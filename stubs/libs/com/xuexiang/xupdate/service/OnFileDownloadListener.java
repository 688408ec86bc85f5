// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.service;

import java.io.File;

/** Progress of a package download. */
public interface OnFileDownloadListener {
    void onStart();

    /** progress is the fraction done (0..1), total the size in bytes. */
    void onProgress(float progress, long total);

    /** Return true to let the package be installed. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
