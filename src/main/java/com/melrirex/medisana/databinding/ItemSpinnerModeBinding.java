/*
 * Wraps the item_spinner_mode layout, whose root is itself a TextView, so bind looks up no
 * children and only checks and casts the view it is given.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

import java.util.Objects;

public final class ItemSpinnerModeBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView mode;

    /**
     * Both fields receive the same TextView, so mode and getRoot always return one object.
     */
    private ItemSpinnerModeBinding(@NonNull TextView rootView, @NonNull TextView mode) {
        this.rootView = rootView;
        this.mode = mode;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpinnerModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpinnerModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_spinner_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpinnerModeBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException whose message is "rootView", before
        // any cast.
        Objects.requireNonNull(rootView, "rootView");

        // A root of any other type throws ClassCastException here.
        TextView mode = (TextView) rootView;

        return new ItemSpinnerModeBinding((TextView) rootView, mode);
    }
}
