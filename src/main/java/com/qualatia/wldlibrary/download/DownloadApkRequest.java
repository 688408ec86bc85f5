/*
 * Downloads one file over HTTP when run. The file goes to the app's external Downloads folder, or
 * to its internal files folder if external storage is unavailable. The constructor fixes the save
 * path, and run streams the body to disk while updating the shared DownloadInfoBean. Every
 * listener call is posted to the main thread, so listeners may touch views.
 */
package com.qualatia.wldlibrary.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an APK to the app's external Downloads folder when run (DownloadThreadPool runs it on a
 * worker thread). The listener is called on the main thread.
 */
public class DownloadApkRequest implements Runnable {

    public interface DownloadApkListener {
        void onDownloadStart(DownloadInfoBean apkInfoBean);

        void onDownloadWait(DownloadInfoBean apkInfoBean);

        void onDownloadProgress(DownloadInfoBean apkInfoBean);

        void onDownloadEnd(DownloadInfoBean dib);

        void onDownloadFailed(DownloadInfoBean apkInfoBean, String errMsg);
    }

    /**
     * One client is shared by all requests, so they reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final DownloadInfoBean infoBean;
    private final DownloadApkListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadApkRequest(Context context, String url, DownloadApkListener listener) {
        // getExternalFilesDir returns null when shared storage is not available, so the code falls
        // back to internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // Takes the file name from the last path segment: ".../files/app-2.apk" gives "app-2.apk".
        // A url ending in "/", or with a query after ".apk", gives a name that fails the check
        // below and becomes "update.apk".
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty() || !name.endsWith(".apk")) {
            name = "update.apk";
        }
        this.infoBean = new DownloadInfoBean(url, new File(dir, name).getAbsolutePath());
        this.listener = listener;
    }

    public DownloadInfoBean getInfoBean() {
        return infoBean;
    }

    /**
     * Called by the pool when the request is queued behind a running one.
     */
    void notifyWait() {
        // The call is posted rather than made directly, so the listener runs on the main thread
        // whichever thread calls this.
        mainHandler.post(() -> listener.onDownloadWait(infoBean));
    }

    @Override
    public void run() {
        mainHandler.post(() -> listener.onDownloadStart(infoBean));
        Request request = new Request.Builder().url(infoBean.getUrl()).build();
        // Try-with-resources closes the response, and its body with it, on every path out,
        // including the early return below.
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail("HTTP " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length, which leaves endPos at its
            // "unknown" value.
            infoBean.setEndPos(body.contentLength());
            File file = new File(infoBean.getSavePath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long written = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    infoBean.setCurrentPos(written);
                    // Posts once per read of up to 8 KB. Each lambda reads the shared infoBean
                    // only when it runs, so the listener may see a later position than the one
                    // just written.
                    mainHandler.post(() -> listener.onDownloadProgress(infoBean));
                }
                out.flush();
            }
            mainHandler.post(() -> listener.onDownloadEnd(infoBean));
        } catch (Exception e) {
            fail(e.getMessage());
        }
    }

    private void fail(String msg) {
        mainHandler.post(() -> listener.onDownloadFailed(infoBean, msg));
    }
}
