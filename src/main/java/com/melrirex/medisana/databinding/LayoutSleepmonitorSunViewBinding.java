/*
 * Binds the layout_sleepmonitor_sun_view tree, a FrameLayout root with two AppCompatImageView
 * views, ivSun and ivSunLight. inflate creates the tree and hands it to bind. bind looks up both
 * images and builds the binding only when both are found, otherwise it throws naming the missing
 * one.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class LayoutSleepmonitorSunViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivSun;

    @NonNull
    public final AppCompatImageView ivSunLight;

    private LayoutSleepmonitorSunViewBinding(@NonNull FrameLayout rootView,
                                             @NonNull AppCompatImageView ivSun,
                                             @NonNull AppCompatImageView ivSunLight) {
        this.rootView = rootView;
        this.ivSun = ivSun;
        this.ivSunLight = ivSunLight;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSleepmonitorSunViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSleepmonitorSunViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached and added by addView only when attachToParent is true, so
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.layout_sleepmonitor_sun_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSleepmonitorSunViewBinding bind(@NonNull View rootView) {
        int id;
        // ivSun is checked before ivSunLight, so if both are missing the exception names iv_sun.
        // If only iv_sun_light is missing, id becomes R.id.iv_sun_light and control jumps past the
        // return.
        missingId: {
            AppCompatImageView ivSun = rootView.findViewById(R.id.iv_sun);
            if (ivSun == null) {
                id = R.id.iv_sun;
                break missingId;
            }

            AppCompatImageView ivSunLight = rootView.findViewById(R.id.iv_sun_light);
            if (ivSunLight == null) {
                id = R.id.iv_sun_light;
                break missingId;
            }

            // The root is cast to FrameLayout only after both lookups succeed. A root of another
            // type throws ClassCastException here.
            return new LayoutSleepmonitorSunViewBinding((FrameLayout) rootView, ivSun, ivSunLight);
        }
        // The missing integer id is converted to its resource name so the NullPointerException
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
