/*
 * Binds the activity_bp_diary layout: two RecyclerViews, a ConstraintLayout, two image views, year
 * and month LinearLayouts with their text views, and the included title bar, all under a
 * LinearLayout root. inflate creates the tree and calls bind. bind finds the eleven ID-based
 * children in a fixed order and throws on the first one missing. The registerFllayout field is
 * taken from the root itself instead of an ID lookup, so it shares its object with rootView.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityBpDiaryBinding implements ViewBinding {
    public final RecyclerView bpDiaryRV;
    public final ConstraintLayout dailyCL;
    public final RecyclerView diaryRV;
    public final ImageView ivChange;
    public final ImageView ivMouthChange;
    public final LinearLayout monthLL;
    /**
     * This is the same instance as rootView, because bind passes the cast root for both.
     */
    public final LinearLayout registerFllayout;
    private final LinearLayout rootView;
    public final TitleViewBinding topLL;
    public final TextView tvMouth;
    public final TextView tvYear;
    public final LinearLayout yearLL;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityBpDiaryBinding(LinearLayout linearLayout, RecyclerView bpDiaryRV, ConstraintLayout dailyCL, RecyclerView diaryRV, ImageView ivChange, ImageView ivMouthChange, LinearLayout monthLL, LinearLayout registerFllayout, TitleViewBinding topLL, TextView tvMouth, TextView tvYear, LinearLayout yearLL) {
        this.rootView = linearLayout;
        this.bpDiaryRV = bpDiaryRV;
        this.dailyCL = dailyCL;
        this.diaryRV = diaryRV;
        this.ivChange = ivChange;
        this.ivMouthChange = ivMouthChange;
        this.monthLL = monthLL;
        this.registerFllayout = registerFllayout;
        this.topLL = topLL;
        this.tvMouth = tvMouth;
        this.tvYear = tvYear;
        this.yearLL = yearLL;
    }

    public static ActivityBpDiaryBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the root comes back detached and without container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ActivityBpDiaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_bp_diary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBpDiaryBinding bind(View rootView) {
        // rootId is reassigned before each of the eleven lookups. On failure it names the missing
        // view; for example, if everything up to monthLL exists but topLL does not, the message
        // ends with id/topLL.
        int rootId = R.id.bpDiaryRV;
        RecyclerView bpDiaryRV = (RecyclerView) rootView.findViewById(rootId);
        if (bpDiaryRV != null) {
            rootId = R.id.dailyCL;
            ConstraintLayout dailyCL = (ConstraintLayout) rootView.findViewById(rootId);
            if (dailyCL != null) {
                rootId = R.id.diaryRV;
                RecyclerView diaryRV = (RecyclerView) rootView.findViewById(rootId);
                if (diaryRV != null) {
                    rootId = R.id.ivChange;
                    ImageView ivChange = (ImageView) rootView.findViewById(rootId);
                    if (ivChange != null) {
                        rootId = R.id.ivMouthChange;
                        ImageView ivMouthChange = (ImageView) rootView.findViewById(rootId);
                        if (ivMouthChange != null) {
                            rootId = R.id.monthLL;
                            LinearLayout monthLL = (LinearLayout) rootView.findViewById(rootId);
                            if (monthLL != null) {
                                // The root is cast directly instead of being found by ID, so no
                                // null check or rootId update is needed. A root that is not a
                                // LinearLayout throws a ClassCastException here, in the middle of
                                // the chain.
                                LinearLayout registerFllayout = (LinearLayout) rootView;
                                rootId = R.id.topLL;
                                // This local holds the raw included view. The binding stored in
                                // the field is topLL2, produced on the next line.
                                View topLL = rootView.findViewById(rootId);
                                if (topLL != null) {
                                    TitleViewBinding topLL2 = TitleViewBinding.bind(topLL);
                                    rootId = R.id.tvMouth;
                                    TextView tvMouth = (TextView) rootView.findViewById(rootId);
                                    if (tvMouth != null) {
                                        rootId = R.id.tvYear;
                                        TextView tvYear = (TextView) rootView.findViewById(rootId);
                                        if (tvYear != null) {
                                            rootId = R.id.yearLL;
                                            LinearLayout yearLL = (LinearLayout) rootView.findViewById(rootId);
                                            if (yearLL != null) {
                                                // registerFllayout fills both the root slot and the
                                                // registerFllayout slot, so the two fields alias one
                                                // view.
                                                return new ActivityBpDiaryBinding(registerFllayout, bpDiaryRV, dailyCL, diaryRV, ivChange, ivMouthChange, monthLL, registerFllayout, topLL2, tvMouth, tvYear, yearLL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only failed lookups reach this point. getResourceName converts rootId into
        // package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(rootId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
