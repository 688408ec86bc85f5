/*
 * Wraps the item_sleepmonitor_ble_device layout, a ConstraintLayout root holding one image view
 * and two text views, in an object that exposes those children as final fields. Callers either
 * inflate the layout through one of the two inflate overloads or pass an already inflated view to
 * bind. Both paths end in bind, which finds each child by id and throws on the first one that is
 * absent, so a constructed object never has a null field.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemSleepmonitorBleDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceVersion;

    private ItemSleepmonitorBleDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevice,
            @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceVersion) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceVersion = tvDeviceVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSleepmonitorBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes get no parent to interpret them, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepmonitorBleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so it can build layout params for the root, while attaching is
        // left to the next step; attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_sleepmonitor_ble_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepmonitorBleDeviceBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Lookups run iv_device, tv_device_name, tv_device_version, so with several views absent
        // only the first one in that order is reported.
        missingId: {
            id = R.id.iv_device;
            ImageView ivDevice = (ImageView) rootView.findViewById(id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_version;
            TextView tvDeviceVersion = (TextView) rootView.findViewById(id);
            if (tvDeviceVersion == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new ItemSleepmonitorBleDeviceBinding((ConstraintLayout) rootView, ivDevice, tvDeviceName,
                    tvDeviceVersion);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
