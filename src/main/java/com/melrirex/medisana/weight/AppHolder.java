/*
 * Keeps the application context in a static field for app-wide use, hands it on to DeviceSetting,
 * and lets an activity share an exported Bluetooth log file through the system share sheet. init
 * must run first, or getContext returns null.
 */
package com.melrirex.medisana.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.calrovia.plugin.ble.LSBluetoothManager;
import com.melrirex.medisana.weight.setting.DeviceSetting;

import java.io.File;

public class AppHolder {
    private static Context mContext;

    private AppHolder() {
    }

    public static void init(Context baseContext) {
        // The application context outlives any activity, so holding it statically does not keep an
        // activity alive.
        mContext = baseContext.getApplicationContext();
        DeviceSetting.setBaseContext(mContext);
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean shareLog(Activity activity, String date) {
        File file = LSBluetoothManager.getInstance().exportLogFile(date);
        if (file == null) {
            Toast.makeText(activity, "file not found", Toast.LENGTH_SHORT).show();
            return false;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.bluetooth.demo.fileprovider", file);

        } else {
            uri = Uri.fromFile(file);
        }

        activity.startActivity(ShareCompat.IntentBuilder.from(activity)
                .setStream(uri)
                .setType("text/html")
                .getIntent()
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(uri, "text/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

        return true;
    }
}
