/*
 * Binds the item_fg_weight_report layout. inflate builds the tree from that resource and hands its
 * root to bind. bind finds eleven child views by ID and wraps them, with the root, in a holder of
 * final fields. The root must be a LinearLayout. It is stored twice: as the private rootView
 * returned by getRoot, and as the public llRoot field. A missing ID stops bind with a
 * NullPointerException naming that ID, so no partly filled binding is returned.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemFgWeightReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    /**
     * Declared as plain View, so any widget type under this ID satisfies the lookup.
     */
    @NonNull
    public final View line;

    /**
     * The same object as rootView, not a child: bind assigns it by casting the root rather than by
     * lookup.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvBMI;

    @NonNull
    public final TextView tvBMIHint;

    @NonNull
    public final TextView tvFat;

    @NonNull
    public final TextView tvFatHint;

    @NonNull
    public final TextView tvFatUnit;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvWeightHint;

    @NonNull
    public final TextView tvWeightUnit;

    /**
     * Arguments arrive in the order bind passes them; rootView and llRoot receive the same object.
     */
    private ItemFgWeightReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
            @NonNull View line, @NonNull LinearLayout llRoot, @NonNull TextView tvBMI,
            @NonNull TextView tvBMIHint, @NonNull TextView tvFat, @NonNull TextView tvFatHint,
            @NonNull TextView tvFatUnit, @NonNull TextView tvTime, @NonNull TextView tvWeight,
            @NonNull TextView tvWeightHint, @NonNull TextView tvWeightUnit) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.line = line;
        this.llRoot = llRoot;
        this.tvBMI = tvBMI;
        this.tvBMIHint = tvBMIHint;
        this.tvFat = tvFat;
        this.tvFatHint = tvFatHint;
        this.tvFatUnit = tvFatUnit;
        this.tvTime = tvTime;
        this.tvWeight = tvWeight;
        this.tvWeightHint = tvWeightHint;
        this.tvWeightUnit = tvWeightUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation; the root gets no layout params from a container.
     */
    @NonNull
    public static ItemFgWeightReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFgWeightReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // expects, while parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_fg_weight_report, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Needs the root to be a LinearLayout; the cast for llRoot throws ClassCastException
     * otherwise.
     */
    @NonNull
    public static ItemFgWeightReportBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // id tracks the lookup in progress. If btnDelete and line are found but tvBMI is not, the
        // break leaves id at R.id.tvBMI for the message below.
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            // No findViewById here, so this step cannot report a missing ID; id still holds
            // R.id.line, which is harmless because the next step reassigns it before any break.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tvBMI;
            TextView tvBMI = rootView.findViewById(id);
            if (tvBMI == null) {
                break missingId;
            }

            id = R.id.tvBMIHint;
            TextView tvBMIHint = rootView.findViewById(id);
            if (tvBMIHint == null) {
                break missingId;
            }

            id = R.id.tvFat;
            TextView tvFat = rootView.findViewById(id);
            if (tvFat == null) {
                break missingId;
            }

            id = R.id.tvFatHint;
            TextView tvFatHint = rootView.findViewById(id);
            if (tvFatHint == null) {
                break missingId;
            }

            id = R.id.tvFatUnit;
            TextView tvFatUnit = rootView.findViewById(id);
            if (tvFatUnit == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvWeight;
            TextView tvWeight = rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tvWeightHint;
            TextView tvWeightHint = rootView.findViewById(id);
            if (tvWeightHint == null) {
                break missingId;
            }

            id = R.id.tvWeightUnit;
            TextView tvWeightUnit = rootView.findViewById(id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            return new ItemFgWeightReportBinding((LinearLayout) rootView, btnDelete, line, llRoot, tvBMI,
                    tvBMIHint, tvFat, tvFatHint, tvFatUnit, tvTime, tvWeight, tvWeightHint,
                    tvWeightUnit);
        }
        // Builds the error text from the failed ID's resource name in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
