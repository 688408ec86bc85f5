/*
 * Wraps the item_t31_temperature_trust layout, a LinearLayout root with three text views. Either
 * inflate overload ends in bind, which finds each text view by id and throws on the first one
 * absent, so a constructed object always holds all three.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemT31TemperatureTrustBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    /**
     * The three TextView parameters share a type and follow the lookup order; swapping them still
     * compiles but binds the wrong views.
     */
    private ItemT31TemperatureTrustBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemT31TemperatureTrustBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemT31TemperatureTrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout params here; addView attaches the view, runs only when
        // attachToParent is true, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_t31_temperature_trust, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemT31TemperatureTrustBinding bind(@NonNull View rootView) {
        // Any missing child view leaves the block with its id for the error message.
        int id;
        // Order is tvCancel, tvName, tvTime; if tvName and tvTime are both missing, the exception
        // names only tvName.
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = (TextView) rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all three lookups; a root of another type
            // throws ClassCastException here.
            return new ItemT31TemperatureTrustBinding((LinearLayout) rootView, tvCancel, tvName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
