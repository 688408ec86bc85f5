/*
 * Binds the item_marker_dialy_info layout. Its ConstraintLayout root holds one required TextView,
 * which bind finds by ID. Either both are wrapped in a new holder, or bind throws a
 * NullPointerException naming the missing ID.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMarkerDialyInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvText;

    private ItemMarkerDialyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarkerDialyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarkerDialyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here; attaching is done separately below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_marker_dialy_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single required view, no labeled block is needed: the check and the throw sit side by
     * side.
     */
    @NonNull
    public static ItemMarkerDialyInfoBinding bind(@NonNull View rootView) {
        // id is final because only one lookup is made, and it is the ID reported on failure.
        final int id = R.id.tvText;
        TextView tvText = rootView.findViewById(id);
        // The resource name in package:id/name form makes the message name the view.
        if (tvText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemMarkerDialyInfoBinding((ConstraintLayout) rootView, tvText);
    }
}
