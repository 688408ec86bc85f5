/*
 * Binds the item_fg_weight_home layout to typed fields. The inflate methods build the view tree
 * from that layout resource and pass its root to bind. bind looks up fourteen child views by ID
 * and stores them, with the root, in a new holder whose fields are all final. Callers then reach
 * the views through the public fields instead of calling findViewById again. bind needs the root
 * to be a LinearLayout and every listed ID to exist beneath it; otherwise it throws before any
 * instance is made, so a returned binding has all fields non-null.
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
import com.qualatia.wldlibrary.widget.SegmentedProgressBar;

/**
 * Instances come only from bind, since the constructor is private, and the final fields keep each
 * binding tied to the one tree it was built from.
 */
public final class ItemFgWeightHomeBinding implements ViewBinding {
    /**
     * The view passed to bind; getRoot exposes it so callers get the precise LinearLayout type
     * through the ViewBinding contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llTarget;

    @NonNull
    public final SegmentedProgressBar progressBar;

    @NonNull
    public final TextView tvSuggestion;

    @NonNull
    public final TextView tvSuggestionTitle;

    @NonNull
    public final TextView tvTarget;

    @NonNull
    public final TextView tvTargetTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvValue;

    /**
     * Receives views that bind has already checked for null; it does no lookup or validation of
     * its own.
     */
    private ItemFgWeightHomeBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
            @NonNull ImageView ivMore, @NonNull ImageView ivStatus, @NonNull ImageView ivTitle,
            @NonNull LinearLayout llContent, @NonNull LinearLayout llTarget,
            @NonNull SegmentedProgressBar progressBar, @NonNull TextView tvSuggestion,
            @NonNull TextView tvSuggestionTitle, @NonNull TextView tvTarget, @NonNull TextView tvTargetTitle,
            @NonNull TextView tvTitle, @NonNull TextView tvTotal, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.clTitle = clTitle;
        this.ivMore = ivMore;
        this.ivStatus = ivStatus;
        this.ivTitle = ivTitle;
        this.llContent = llContent;
        this.llTarget = llTarget;
        this.progressBar = progressBar;
        this.tvSuggestion = tvSuggestion;
        this.tvSuggestionTitle = tvSuggestionTitle;
        this.tvTarget = tvTarget;
        this.tvTargetTitle = tvTargetTitle;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
        this.tvValue = tvValue;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to build layout
     * params from; use the three-argument form when the row will sit inside a ViewGroup.
     */
    @NonNull
    public static ItemFgWeightHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFgWeightHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while still returning the layout's own root. With true it would return parent
        // instead, which bind could not treat as this layout's root.
        View root = inflater.inflate(R.layout.item_fg_weight_home, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both the attached and the detached path go through bind, so a layout lacking a required
        // ID fails here with the same exception.
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout. findViewById searches the root and all
     * its descendants.
     */
    @NonNull
    public static ItemFgWeightHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the ID that failed.
        // For example, if clTitle and ivMore are found but ivStatus is not, id is R.id.ivStatus at
        // the throw.
        missingId: {
            id = R.id.clTitle;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.ivStatus;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = rootView.findViewById(id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llTarget;
            LinearLayout llTarget = rootView.findViewById(id);
            if (llTarget == null) {
                break missingId;
            }

            id = R.id.progressBar;
            SegmentedProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvSuggestion;
            TextView tvSuggestion = rootView.findViewById(id);
            if (tvSuggestion == null) {
                break missingId;
            }

            id = R.id.tvSuggestionTitle;
            TextView tvSuggestionTitle = rootView.findViewById(id);
            if (tvSuggestionTitle == null) {
                break missingId;
            }

            id = R.id.tvTarget;
            TextView tvTarget = rootView.findViewById(id);
            if (tvTarget == null) {
                break missingId;
            }

            id = R.id.tvTargetTitle;
            TextView tvTargetTitle = rootView.findViewById(id);
            if (tvTargetTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = rootView.findViewById(id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = rootView.findViewById(id);
            if (tvValue == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; the cast here is the only check of
            // the root's type and throws ClassCastException if it is not a LinearLayout.
            return new ItemFgWeightHomeBinding((LinearLayout) rootView, clTitle, ivMore, ivStatus,
                    ivTitle, llContent, llTarget, progressBar, tvSuggestion, tvSuggestionTitle,
                    tvTarget, tvTargetTitle, tvTitle, tvTotal, tvValue);
        }
        // getResourceName turns the numeric ID into its package:id/name form, for example ending
        // in id/tvValue, so the message names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
