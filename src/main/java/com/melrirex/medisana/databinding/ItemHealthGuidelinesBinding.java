/*
 * Binds the item_health_guidelines layout, whose root is a ConstraintLayout. inflate builds the
 * tree from that resource and passes the root to bind. bind finds four children by ID and stores
 * them with the root in a holder of final fields. Lookups run in field order and stop at the first
 * missing ID, which bind reports in a NullPointerException. No instance exists unless every view
 * was found.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemHealthGuidelinesBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHGPic;

    @NonNull
    public final TextView tvAutherName;

    @NonNull
    public final TextView tvHGTitle;

    @NonNull
    public final TextView tvReadNums;

    /**
     * Private, so only bind can create an instance, and only with checked, non-null views.
     */
    private ItemHealthGuidelinesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivHGPic, @NonNull TextView tvAutherName,
            @NonNull TextView tvHGTitle, @NonNull TextView tvReadNums) {
        this.rootView = rootView;
        this.ivHGPic = ivHGPic;
        this.tvAutherName = tvAutherName;
        this.tvHGTitle = tvHGTitle;
        this.tvReadNums = tvReadNums;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHealthGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the layout root; a true attachToParent
     * then adds it and requires a non-null parent.
     */
    @NonNull
    public static ItemHealthGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root rather than parent, which
        // bind relies on.
        View root = inflater.inflate(R.layout.item_health_guidelines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHealthGuidelinesBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID below.
        int id;
        // id is updated before each lookup. If ivHGPic and tvAutherName exist but tvHGTitle does
        // not, id is R.id.tvHGTitle when the block is left.
        missingId: {
            id = R.id.ivHGPic;
            ImageView ivHGPic = rootView.findViewById(id);
            if (ivHGPic == null) {
                break missingId;
            }

            id = R.id.tvAutherName;
            TextView tvAutherName = rootView.findViewById(id);
            if (tvAutherName == null) {
                break missingId;
            }

            id = R.id.tvHGTitle;
            TextView tvHGTitle = rootView.findViewById(id);
            if (tvHGTitle == null) {
                break missingId;
            }

            id = R.id.tvReadNums;
            TextView tvReadNums = rootView.findViewById(id);
            if (tvReadNums == null) {
                break missingId;
            }

            // The cast is the only type check of the root and throws ClassCastException for
            // anything other than a ConstraintLayout.
            return new ItemHealthGuidelinesBinding((ConstraintLayout) rootView, ivHGPic,
                    tvAutherName, tvHGTitle, tvReadNums);
        }
        // Converts the numeric ID to its package:id/name form so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
