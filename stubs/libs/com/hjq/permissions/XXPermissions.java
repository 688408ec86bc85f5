// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks and requests runtime permissions through Android's own permission API. A request first
 * sends the user to the "all files access" page if MANAGE_EXTERNAL_STORAGE is asked for and
 * missing, then shows the system prompt for the other missing permissions, and reports to the
 * callback: onDenied for the refused ones, then onGranted for the granted ones.
 */
public final class XXPermissions {

    private static final AtomicInteger REQUEST_KEYS = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(findActivity(context));
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            for (String permission : group) {
                permission(permission);
            }
        }
        return this;
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGrantedOne(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            if (!isGranted(context, group)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system's settings page of this app, where the user can grant permissions by hand. */
    public static void startPermissionActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public void request(final OnPermissionCallback callback) {
        final List<String> requested = new ArrayList<>(permissions);
        if (isGranted(activity, requested.toArray(new String[0]))) {
            callback.onGranted(requested, true);
            return;
        }
        // Casting here makes a request fail with a ClassCastException when the Activity is not a
        // ComponentActivity, unlike XXPermissions, which requests through a fragment it adds to
        // any Activity.
        final ComponentActivity host = (ComponentActivity) activity;
        if (requested.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !isGrantedOne(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = host.getActivityResultRegistry().register(nextKey(),
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            launcher[0].unregister();
                            requestRuntime(host, requested, callback);
                        }
                    });
            launcher[0].launch(intent);
            return;
        }
        requestRuntime(host, requested, callback);
    }

    private void requestRuntime(ComponentActivity host, final List<String> requested,
                                final OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : requested) {
            if (!permission.equals(Permission.MANAGE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                for (String system : systemPermissions(permission)) {
                    if (!missing.contains(system) && ContextCompat.checkSelfPermission(activity, system)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(system);
                    }
                }
            }
        }
        if (missing.isEmpty()) {
            deliver(requested, callback);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = host.getActivityResultRegistry().register(nextKey(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        deliver(requested, callback);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void deliver(List<String> requested, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            (isGrantedOne(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            for (String system : systemPermissions(permission)) {
                if (!system.equals(Permission.MANAGE_EXTERNAL_STORAGE)
                        && ContextCompat.checkSelfPermission(activity, system) != PackageManager.PERMISSION_GRANTED
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, system)) {
                    doNotAskAgain = true;
                }
            }
        }
        callback.onDenied(denied, doNotAskAgain);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
    }

    /** The platform permissions that stand for a permission on this Android version (none when it does not exist yet). */
    private static List<String> systemPermissions(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && (permission.equals(Permission.BLUETOOTH_SCAN)
                || permission.equals(Permission.BLUETOOTH_CONNECT) || permission.equals(Permission.BLUETOOTH_ADVERTISE))) {
            return Collections.emptyList();
        }
        if (permission.equals(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        }
        return Collections.singletonList(permission);
    }

    private static boolean isGrantedOne(Context context, String permission) {
        if (permission.equals(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The "all files access" app-op, as the platform reads it: an unset mode falls back to the permission.
            int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_DEFAULT
                    ? context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                    : mode == AppOpsManager.MODE_ALLOWED;
        }
        for (String system : systemPermissions(permission)) {
            if (ContextCompat.checkSelfPermission(context, system) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static String nextKey() {
        return "XXPermissions#" + REQUEST_KEYS.incrementAndGet();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("XXPermissions needs an Activity context");
    }
}
