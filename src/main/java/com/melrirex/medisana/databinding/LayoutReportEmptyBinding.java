/*
 * Wraps the inflated layout_report_empty tree so callers reach its image, container and text views
 * through final fields instead of repeated lookups. inflate builds the tree from the layout
 * resource and hands it to bind, and callers may also call bind directly on an existing tree. Both
 * routes end in the same checks. The root serves as emptyLL, so that field and getRoot return the
 * same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class LayoutReportEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout emptyLL;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final LinearLayout llNodata;

    @NonNull
    public final TextView tvNoData;

    private LayoutReportEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout emptyLL,
                                     @NonNull ImageView ivCollect, @NonNull LinearLayout llNodata,
                                     @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.emptyLL = emptyLL;
        this.ivCollect = ivCollect;
        this.llNodata = llNodata;
        this.tvNoData = tvNoData;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReportEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_report_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReportEmptyBinding bind(@NonNull View rootView) {
        // The root doubles as emptyLL. A root that is not a ConstraintLayout fails here with
        // ClassCastException before any lookup runs.
        ConstraintLayout emptyLL = (ConstraintLayout) rootView;
        int id;
        // A lookup that returns null stores its id and breaks out of the labeled block, so only
        // the first missing view is reported. For example, with iv_collect and ll_nodata present
        // but tv_no_data absent, id ends as R.id.tv_no_data.
        missingId: {
            ImageView ivCollect = rootView.findViewById(R.id.iv_collect);
            if (ivCollect == null) {
                id = R.id.iv_collect;
                break missingId;
            }

            LinearLayout llNodata = rootView.findViewById(R.id.ll_nodata);
            if (llNodata == null) {
                id = R.id.ll_nodata;
                break missingId;
            }

            TextView tvNoData = rootView.findViewById(R.id.tv_no_data);
            if (tvNoData == null) {
                id = R.id.tv_no_data;
                break missingId;
            }

            return new LayoutReportEmptyBinding((ConstraintLayout) rootView, emptyLL,
                    ivCollect, llNodata, tvNoData);
        }
        // getResourceName turns the integer id into its readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
