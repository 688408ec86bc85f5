/*
 * Binds the layout_sleepmonitor_float resource, whose whole tree is a single ImageView, so no
 * child lookup happens. The root is returned by getRoot and also exposed as ivBackTop. inflate
 * builds the view and passes it to bind, which only checks for null and casts.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

import java.util.Objects;

public final class LayoutSleepmonitorFloatBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView ivBackTop;

    private LayoutSleepmonitorFloatBinding(@NonNull ImageView rootView, @NonNull ImageView ivBackTop) {
        this.rootView = rootView;
        this.ivBackTop = ivBackTop;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSleepmonitorFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSleepmonitorFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by addView only when attachToParent is true.
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_sleepmonitor_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSleepmonitorFloatBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, instead of
        // producing a binding with null fields.
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not an ImageView throws ClassCastException here. ivBackTop and rootView
        // then refer to the same view.
        ImageView ivBackTop = (ImageView) rootView;

        return new LayoutSleepmonitorFloatBinding((ImageView) rootView, ivBackTop);
    }
}
