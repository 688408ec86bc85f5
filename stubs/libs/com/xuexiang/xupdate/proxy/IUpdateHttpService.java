// Stand-in for XUpdate (com.xuexiang.xupdate), which no registry here serves: only the members this app calls.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/** The HTTP client the app gives XUpdate for the version check and the package download. */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
