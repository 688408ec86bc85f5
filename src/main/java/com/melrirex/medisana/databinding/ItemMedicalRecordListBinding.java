/*
 * Binds the item_medical_record_list layout. Its ConstraintLayout root has one required ImageView,
 * which bind finds by ID. The two views are wrapped in a holder of final fields, or bind throws a
 * NullPointerException naming the missing ID.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMedicalRecordListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPic;

    private ItemMedicalRecordListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPic) {
        this.rootView = rootView;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedicalRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMedicalRecordListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false; a true
        // attachToParent then calls addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_medical_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * One lookup, so the failure is handled inline instead of through a labeled block.
     */
    @NonNull
    public static ItemMedicalRecordListBinding bind(@NonNull View rootView) {
        // The same ID is used for the lookup and for the error message.
        final int id = R.id.ivPic;
        ImageView ivPic = rootView.findViewById(id);
        if (ivPic == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new ItemMedicalRecordListBinding((ConstraintLayout) rootView, ivPic);
    }
}
