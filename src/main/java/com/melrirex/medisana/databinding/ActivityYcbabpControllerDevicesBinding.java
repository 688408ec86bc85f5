/*
 * Gives typed access to the views of the activity_ycbabp_controller_devices layout, whose
 * ConstraintLayout root holds a GIF view, a LinearLayout and a text view. Inflating goes through
 * bind, which checks the three child views in order and throws at the first one missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityYcbabpControllerDevicesBinding implements ViewBinding {
    public final GifImageView controllorBg;
    /**
     * Refers to the same object as rootView, because bind passes the root for both, so no lookup
     * is made for it.
     */
    public final ConstraintLayout registerFllayout;
    private final ConstraintLayout rootView;
    public final LinearLayout tpocBackLlayout;
    public final TextView tvDeviceConnected;

    private ActivityYcbabpControllerDevicesBinding(ConstraintLayout rootView, GifImageView controllorBg, ConstraintLayout registerFllayout, LinearLayout tpocBackLlayout, TextView tvDeviceConnected) {
        this.rootView = rootView;
        this.controllorBg = controllorBg;
        this.registerFllayout = registerFllayout;
        this.tpocBackLlayout = tpocBackLlayout;
        this.tvDeviceConnected = tvDeviceConnected;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityYcbabpControllerDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityYcbabpControllerDevicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only lends layout params. addView attaches when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ycbabp_controller_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityYcbabpControllerDevicesBinding bind(View rootView) {
        // i tracks the ID being checked so the failure path can name the first missing view; for
        // example, if controllorBg is found but tpoc_back_llayout is not, the message names
        // tpoc_back_llayout.
        int i = R.id.controllorBg;
        GifImageView controllorBg = (GifImageView) rootView.findViewById(i);
        if (controllorBg != null) {
            // The root is cast only after controllorBg is found, so a root that is not a
            // ConstraintLayout shows up as a ClassCastException here rather than at construction.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.tpoc_back_llayout;
            LinearLayout tpocBackLlayout = (LinearLayout) rootView.findViewById(i);
            if (tpocBackLlayout != null) {
                i = R.id.tvDeviceConnected;
                TextView tvDeviceConnected = (TextView) rootView.findViewById(i);
                if (tvDeviceConnected != null) {
                    return new ActivityYcbabpControllerDevicesBinding(constraintLayout, controllorBg, constraintLayout, tpocBackLlayout, tvDeviceConnected);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
