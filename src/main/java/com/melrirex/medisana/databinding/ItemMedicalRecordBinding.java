/*
 * Binds the item_medical_record layout. Its ConstraintLayout root contains a RecyclerView and
 * three TextViews, all found by ID in bind. inflate builds the tree from the resource and passes
 * its root to bind. The views are kept in final fields, so a binding stays tied to one tree. The
 * first missing ID stops bind with a NullPointerException naming it.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemMedicalRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found only by ID; bind sets no adapter or layout manager on it, so callers must configure it
     * before it shows items.
     */
    @NonNull
    public final RecyclerView medicalRecordItemRV;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEMRtime;

    @NonNull
    public final TextView tvEdit;

    private ItemMedicalRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView medicalRecordItemRV, @NonNull TextView tvDelete,
            @NonNull TextView tvEMRtime, @NonNull TextView tvEdit) {
        this.rootView = rootView;
        this.medicalRecordItemRV = medicalRecordItemRV;
        this.tvDelete = tvDelete;
        this.tvEMRtime = tvEMRtime;
        this.tvEdit = tvEdit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMedicalRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it directly.
     */
    @NonNull
    public static ItemMedicalRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root, which bind casts, while parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.item_medical_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMedicalRecordBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // Each step sets id before its lookup, so a break reports the right one. With the
        // RecyclerView and tvDelete present but tvEMRtime absent, id is R.id.tvEMRtime.
        missingId: {
            id = R.id.medicalRecordItemRV;
            RecyclerView medicalRecordItemRV = rootView.findViewById(id);
            if (medicalRecordItemRV == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = rootView.findViewById(id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvEMRtime;
            TextView tvEMRtime = rootView.findViewById(id);
            if (tvEMRtime == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            TextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast throws ClassCastException for a
            // root that is not a ConstraintLayout.
            return new ItemMedicalRecordBinding((ConstraintLayout) rootView, medicalRecordItemRV,
                    tvDelete, tvEMRtime, tvEdit);
        }
        // getResourceName turns the failed ID into package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
