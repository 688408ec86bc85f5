/*
 * Wraps the item_sleepmonitor_device layout, a ConstraintLayout root with two image views and
 * three text views, and exposes each child as a final field. Both inflate overloads create the
 * view and end in bind. bind resolves the five children by id in a fixed order and either returns
 * a fully populated object or throws, so no field is null once construction succeeds. The
 * single-argument inflate passes no parent, so the root is created without parent layout params.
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

public final class ItemSleepmonitorDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDevicePic;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceState;

    @NonNull
    public final TextView tvDeviceSyncing;

    /**
     * Parameter order matches the lookup order in bind; the three TextView arguments share a type,
     * so swapping them would still compile but wire the wrong views.
     */
    private ItemSleepmonitorDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDevicePic,
            @NonNull ImageView ivLoading, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState,
            @NonNull TextView tvDeviceSyncing) {
        this.rootView = rootView;
        this.ivDevicePic = ivDevicePic;
        this.ivLoading = ivLoading;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
        this.tvDeviceSyncing = tvDeviceSyncing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSleepmonitorDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepmonitorDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; addView below attaches
        // the view, and it runs only when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sleepmonitor_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepmonitorDeviceBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Lookups run from iv_device_pic to tv_device_syncing; if, say, iv_loading and
        // tv_device_state are both absent, the search stops at iv_loading and only that name
        // appears in the exception.
        missingId: {
            id = R.id.iv_device_pic;
            ImageView ivDevicePic = (ImageView) rootView.findViewById(id);
            if (ivDevicePic == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = (ImageView) rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) rootView.findViewById(id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_state;
            TextView tvDeviceState = (TextView) rootView.findViewById(id);
            if (tvDeviceState == null) {
                break missingId;
            }

            id = R.id.tv_device_syncing;
            TextView tvDeviceSyncing = (TextView) rootView.findViewById(id);
            if (tvDeviceSyncing == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout passes all five
            // lookups and then fails with ClassCastException, not with the missing-view exception.
            return new ItemSleepmonitorDeviceBinding((ConstraintLayout) rootView, ivDevicePic, ivLoading, tvDeviceName,
                    tvDeviceState, tvDeviceSyncing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
