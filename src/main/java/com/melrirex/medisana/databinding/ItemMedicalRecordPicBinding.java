/*
 * Binds the item_medical_record_pic layout. Its ConstraintLayout root holds a plain ImageView and
 * a RoundImageView, both found by ID in bind. inflate builds the tree from the resource and passes
 * its root to bind. bind wraps the views in a holder of final fields, or throws a
 * NullPointerException naming the first missing ID.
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
import com.melrirex.medisana.widget.RoundImageView;

public final class ItemMedicalRecordPicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnDel;

    /**
     * Typed as RoundImageView, so the view under this ID must be that class or a subclass;
     * findViewById's unchecked cast otherwise fails with ClassCastException here in bind.
     */
    @NonNull
    public final RoundImageView ivPic;

    private ItemMedicalRecordPicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDel,
            @NonNull RoundImageView ivPic) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.ivPic = ivPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedicalRecordPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMedicalRecordPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout's own root; a true attachToParent then adds it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_medical_record_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs a ConstraintLayout root; the lookups search the root and all its descendants.
     */
    @NonNull
    public static ItemMedicalRecordPicBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // id holds the ID under lookup. If btnDel is found but ivPic is not, id is R.id.ivPic when
        // the block is left.
        missingId: {
            id = R.id.btnDel;
            ImageView btnDel = rootView.findViewById(id);
            if (btnDel == null) {
                break missingId;
            }

            id = R.id.ivPic;
            RoundImageView ivPic = rootView.findViewById(id);
            if (ivPic == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast is the only check of the root's
            // type.
            return new ItemMedicalRecordPicBinding((ConstraintLayout) rootView, btnDel, ivPic);
        }
        // getResourceName gives the failed ID in package:id/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
