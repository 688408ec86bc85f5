/*
 * Binds the item_fh_history_data_list layout. inflate builds the tree and passes its root to bind.
 * bind finds three children by ID and keeps them, with the root, in a holder of final fields. The
 * root must be a LinearLayout and is exposed both by getRoot and as llRoot. The first missing ID
 * makes bind throw a NullPointerException naming it.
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

public final class ItemFhHistoryDataListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    /**
     * Same object as the private rootView; bind takes it from the root by cast instead of by ID.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvFetalHeartInfo;

    @NonNull
    public final TextView tvFetalHeartRate;

    /**
     * Only stores what bind has already checked; rootView and llRoot are the same view.
     */
    private ItemFhHistoryDataListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
            @NonNull LinearLayout llRoot, @NonNull TextView tvFetalHeartInfo,
            @NonNull TextView tvFetalHeartRate) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.llRoot = llRoot;
        this.tvFetalHeartInfo = tvFetalHeartInfo;
        this.tvFetalHeartRate = tvFetalHeartRate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFhHistoryDataListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params only; attaching happens by addView below, so attachToParent
     * true requires a non-null parent.
     */
    @NonNull
    public static ItemFhHistoryDataListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fh_history_data_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFhHistoryDataListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // id is set before each lookup, so a break leaves the failing ID for the message. For
        // example, a missing tvFetalHeartRate leaves id at R.id.tvFetalHeartRate.
        missingId: {
            id = R.id.ivStatus;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout; there is no ID
            // to report in that case.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tvFetalHeartInfo;
            TextView tvFetalHeartInfo = rootView.findViewById(id);
            if (tvFetalHeartInfo == null) {
                break missingId;
            }

            id = R.id.tvFetalHeartRate;
            TextView tvFetalHeartRate = rootView.findViewById(id);
            if (tvFetalHeartRate == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed.
            return new ItemFhHistoryDataListBinding((LinearLayout) rootView, ivStatus, llRoot,
                    tvFetalHeartInfo, tvFetalHeartRate);
        }
        // getResourceName yields the package:id/name form of the failed ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
