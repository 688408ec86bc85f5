package com.melrirex.medisana.weight.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain alert dialogs.
 */
public class DialogUtils {

    /**
     * Title and message with OK and Cancel; the listener gets BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    /**
     * Title and message with a single OK button that only closes the dialog.
     */
    public static void showPromptDialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
