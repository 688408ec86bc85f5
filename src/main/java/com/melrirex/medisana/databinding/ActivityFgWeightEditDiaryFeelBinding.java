/*
 * Binds the views of the activity_fg_weight_edit_diary_feel layout, whose root is a
 * ConstraintLayout, into typed final fields. inflate builds the tree and hands its root to bind.
 * bind finds each required id under that root in a fixed order and wraps three of the found views,
 * setFeelLL, topLL and userWGLL, in their own binding classes. The first id that finds nothing
 * stops the lookups and is reported by name in a NullPointerException.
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
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class ActivityFgWeightEditDiaryFeelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView bpDiaryRV;
    @NonNull
    public final TextView btnSave;
    /**
     * Nested binding made by LayoutSetFeelingBinding.bind from the view with id setFeelLL; that
     * view's children are reached through this object, not through fields here.
     */
    @NonNull
    public final LayoutSetFeelingBinding setFeelLL;
    /**
     * Typed as the library's VerticalSwipeRefreshLayout, so the view under this id must be of that
     * class for the assignment in bind to succeed; any other class throws ClassCastException.
     */
    @NonNull
    public final VerticalSwipeRefreshLayout smartRefreshLayout;
    @NonNull
    public final TitleViewBinding topLL;
    @NonNull
    public final TextView tvDiaryTitle;
    @NonNull
    public final LayoutUserWeightBinding userWGLL;

    /**
     * Stores views that are already resolved; only bind calls it, once every lookup has succeeded.
     */
    private ActivityFgWeightEditDiaryFeelBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bpDiaryRV,
            @NonNull TextView btnSave, @NonNull LayoutSetFeelingBinding setFeelLL,
            @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL,
            @NonNull TextView tvDiaryTitle, @NonNull LayoutUserWeightBinding userWGLL) {
        this.rootView = rootView;
        this.bpDiaryRV = bpDiaryRV;
        this.btnSave = btnSave;
        this.setFeelLL = setFeelLL;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topLL = topLL;
        this.tvDiaryTitle = tvDiaryTitle;
        this.userWGLL = userWGLL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFgWeightEditDiaryFeelBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightEditDiaryFeelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching. Attaching is done by addView only when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fg_weight_edit_diary_feel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightEditDiaryFeelBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure path after the labeled block knows
        // which view was absent.
        int id;
        missingId: {
            id = R.id.bpDiaryRV;
            RecyclerView bpDiaryRV = rootView.findViewById(id);
            if (bpDiaryRV == null) {
                break missingId;
            }

            id = R.id.btnSave;
            TextView btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.setFeelLL;
            View setFeelLL = rootView.findViewById(id);
            if (setFeelLL == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so LayoutSetFeelingBinding.bind
            // never receives null here.
            LayoutSetFeelingBinding binding_setFeelLL = LayoutSetFeelingBinding.bind(setFeelLL);

            id = R.id.smartRefreshLayout;
            VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvDiaryTitle;
            TextView tvDiaryTitle = rootView.findViewById(id);
            if (tvDiaryTitle == null) {
                break missingId;
            }

            id = R.id.userWGLL;
            View userWGLL = rootView.findViewById(id);
            if (userWGLL == null) {
                break missingId;
            }
            LayoutUserWeightBinding binding_userWGLL = LayoutUserWeightBinding.bind(userWGLL);

            // Casts the root to ConstraintLayout; a root of any other type throws
            // ClassCastException here, after all the lookups have passed.
            return new ActivityFgWeightEditDiaryFeelBinding((ConstraintLayout) rootView, bpDiaryRV, btnSave,
                    binding_setFeelLL, smartRefreshLayout, binding_topLL, tvDiaryTitle, binding_userWGLL);
        }
        // Example: if every view up to tvDiaryTitle is found but userWGLL is absent, id holds
        // R.id.userWGLL and the message ends with its package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
