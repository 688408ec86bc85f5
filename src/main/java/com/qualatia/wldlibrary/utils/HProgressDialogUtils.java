/*
 * Keeps at most one horizontal ProgressDialog in a static field with a 0 to 100 scale. Showing a
 * dialog first dismisses the previous one. setProgress writes to the current dialog and does
 * nothing when there is none. cancel dismisses it and clears the reference.
 */
package com.qualatia.wldlibrary.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One horizontal progress dialog at a time, for download progress in percent (0 to 100).
 */
public class HProgressDialogUtils {

    private static ProgressDialog sHorizontalProgressDialog;

    public static void showHorizontalProgressDialog(Context context, String msg, boolean isShowSize) {
        // Dismisses any earlier dialog first, so repeated calls never leave an old dialog on
        // screen with nothing pointing to it.
        cancel();
        sHorizontalProgressDialog = new ProgressDialog(context);
        sHorizontalProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sHorizontalProgressDialog.setCanceledOnTouchOutside(false);
        // Neither Back nor an outside touch closes the dialog, so only cancel() removes it.
        sHorizontalProgressDialog.setCancelable(false);
        // A max of 100 makes setProgress take a percentage directly.
        sHorizontalProgressDialog.setMax(100);
        if (!isShowSize) {
            // Without sizes only the percentage is shown under the bar.
            sHorizontalProgressDialog.setProgressNumberFormat(null);
        }
        if (msg != null && !msg.isEmpty()) {
            sHorizontalProgressDialog.setMessage(msg);
        }
        sHorizontalProgressDialog.show();
    }

    public static void setProgress(int progress) {
        if (sHorizontalProgressDialog != null) {
            sHorizontalProgressDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sHorizontalProgressDialog != null && sHorizontalProgressDialog.isShowing()) {
            sHorizontalProgressDialog.dismiss();
        }
        // The field is cleared even when the dialog is already hidden, so setProgress stops
        // reaching it.
        sHorizontalProgressDialog = null;
    }
}
