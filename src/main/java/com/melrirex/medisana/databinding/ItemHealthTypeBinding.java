/*
 * Binds the item_health_type layout. inflate builds the tree and bind finds its two required
 * children by ID under a LinearLayout root. They are stored in a holder of final fields, and a
 * missing ID makes bind throw a NullPointerException naming it.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemHealthTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvType;

    /**
     * Stores views that bind has already checked; it has no checks of its own.
     */
    private ItemHealthTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
            @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivType = ivType;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHealthTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHealthTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root while parent still
        // provides layout params.
        View root = inflater.inflate(R.layout.item_health_type, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHealthTypeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // id holds the ID being looked up. A missing tvType, for example, leaves id at R.id.tvType
        // for the message.
        missingId: {
            id = R.id.ivType;
            ImageView ivType = rootView.findViewById(id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemHealthTypeBinding((LinearLayout) rootView, ivType, tvType);
        }
        // getResourceName gives the ID's package:id/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
