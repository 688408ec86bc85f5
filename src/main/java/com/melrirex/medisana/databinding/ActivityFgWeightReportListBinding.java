/*
 * Holds typed references to the views of the activity_fg_weight_report_list layout. Callers get an
 * instance from inflate, which inflates and then binds, or from bind on an existing tree. bind
 * walks the required ids in a fixed order and wraps topLL in a TitleViewBinding. The first id with
 * no matching view raises a NullPointerException naming it. The root must be a LinearLayout and
 * doubles as registerFllayout, so those two fields are one object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityFgWeightReportListBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout dailyCL;
    @NonNull
    public final RecyclerView diaryRV;
    @NonNull
    public final ImageView ivChange;
    @NonNull
    public final ImageView ivMouthChange;
    @NonNull
    public final LinearLayout monthLL;
    /**
     * Not a separate child: bind stores the root itself here, so edits through this field act on
     * the whole layout's root.
     */
    @NonNull
    public final LinearLayout registerFllayout;
    /**
     * Second RecyclerView next to diaryRV; it is looked up by id only after the root has been cast
     * for registerFllayout.
     */
    @NonNull
    public final RecyclerView rvReport;
    /**
     * Nested binding from TitleViewBinding.bind on the view found under R.id.topLL.
     */
    @NonNull
    public final TitleViewBinding topLL;
    @NonNull
    public final TextView tvMouth;
    @NonNull
    public final TextView tvYear;
    @NonNull
    public final LinearLayout yearLL;

    /**
     * Private constructor; instances come only from bind, after all eleven views have been
     * resolved.
     */
    private ActivityFgWeightReportListBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout dailyCL,
            @NonNull RecyclerView diaryRV, @NonNull ImageView ivChange, @NonNull ImageView ivMouthChange,
            @NonNull LinearLayout monthLL, @NonNull LinearLayout registerFllayout, @NonNull RecyclerView rvReport,
            @NonNull TitleViewBinding topLL, @NonNull TextView tvMouth, @NonNull TextView tvYear,
            @NonNull LinearLayout yearLL) {
        this.rootView = rootView;
        this.dailyCL = dailyCL;
        this.diaryRV = diaryRV;
        this.ivChange = ivChange;
        this.ivMouthChange = ivMouthChange;
        this.monthLL = monthLL;
        this.registerFllayout = registerFllayout;
        this.rvReport = rvReport;
        this.topLL = topLL;
        this.tvMouth = tvMouth;
        this.tvYear = tvYear;
        this.yearLL = yearLL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFgWeightReportListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must place the returned root in a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightReportListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false so it never attaches. The addView below does that, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_fg_weight_report_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightReportListBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on a failure it holds the id of the view that came back
        // null.
        int id;
        // Every null result breaks out of this block. Normal completion always ends in the return,
        // so the code after the block is the failure path.
        missingId: {
            id = R.id.dailyCL;
            ConstraintLayout dailyCL = rootView.findViewById(id);
            if (dailyCL == null) {
                break missingId;
            }

            id = R.id.diaryRV;
            RecyclerView diaryRV = rootView.findViewById(id);
            if (diaryRV == null) {
                break missingId;
            }

            id = R.id.ivChange;
            ImageView ivChange = rootView.findViewById(id);
            if (ivChange == null) {
                break missingId;
            }

            id = R.id.ivMouthChange;
            ImageView ivMouthChange = rootView.findViewById(id);
            if (ivMouthChange == null) {
                break missingId;
            }

            id = R.id.monthLL;
            LinearLayout monthLL = rootView.findViewById(id);
            if (monthLL == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without any lookup. A root of another type throws
            // ClassCastException here rather than the missing-view exception below.
            LinearLayout registerFllayout = (LinearLayout) rootView;

            id = R.id.rvReport;
            RecyclerView rvReport = rootView.findViewById(id);
            if (rvReport == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // The nested bind is reached only after topLL passed its null check.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvMouth;
            TextView tvMouth = rootView.findViewById(id);
            if (tvMouth == null) {
                break missingId;
            }

            id = R.id.tvYear;
            TextView tvYear = rootView.findViewById(id);
            if (tvYear == null) {
                break missingId;
            }

            id = R.id.yearLL;
            LinearLayout yearLL = rootView.findViewById(id);
            if (yearLL == null) {
                break missingId;
            }

            // rootView and registerFllayout both receive the same cast root.
            return new ActivityFgWeightReportListBinding((LinearLayout) rootView, dailyCL, diaryRV, ivChange,
                    ivMouthChange, monthLL, registerFllayout, rvReport, binding_topLL, tvMouth, tvYear, yearLL);
        }
        // Example: if dailyCL through monthLL are present but rvReport is absent, the cast for
        // registerFllayout has already passed and id holds R.id.rvReport. The message then names
        // rvReport in package:id/rvReport form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
