/*
 * Holds typed references to the views of the activity_fg_weight_diary layout so callers can reach
 * them without doing their own lookups. An inflate overload builds the view tree and passes its
 * root to bind, or a caller can call bind directly on a tree it already has. bind looks up each
 * required id under that root in a fixed order and wraps the topLL view in a TitleViewBinding. It
 * throws a NullPointerException naming the first id it cannot find. The root must be a
 * LinearLayout, and registerFllayout is that same root object.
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

public final class ActivityFgWeightDiaryBinding implements ViewBinding {
    /**
     * Root of the tree that bind received, handed out by getRoot; it is private, so callers reach
     * it only through that method.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView bpDiaryRV;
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
     * Same object as rootView: bind assigns the cast root here instead of searching for a child,
     * so changes made through this field change the root itself.
     */
    @NonNull
    public final LinearLayout registerFllayout;
    /**
     * Nested binding built by TitleViewBinding.bind from the view found under R.id.topLL; the
     * title's own views are reached through this object.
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
     * Private, so the only instances are those bind creates after every lookup has succeeded; it
     * only stores the references it is given.
     */
    private ActivityFgWeightDiaryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bpDiaryRV,
            @NonNull ConstraintLayout dailyCL, @NonNull RecyclerView diaryRV, @NonNull ImageView ivChange,
            @NonNull ImageView ivMouthChange, @NonNull LinearLayout monthLL, @NonNull LinearLayout registerFllayout,
            @NonNull TitleViewBinding topLL, @NonNull TextView tvMouth, @NonNull TextView tvYear,
            @NonNull LinearLayout yearLL) {
        this.rootView = rootView;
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

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFgWeightDiaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the root gets no parent layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightDiaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent only supplies layout params here.
        // Attaching happens through addView below, and attachToParent true with a null parent
        // fails on that call.
        View root = inflater.inflate(R.layout.activity_fg_weight_diary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightDiaryBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so the code after the labeled block can name
        // exactly the view that was missing.
        int id;
        // A null lookup breaks out of this block and skips the return. The block ends in a return,
        // so the code after it runs only after a break.
        missingId: {
            id = R.id.bpDiaryRV;
            RecyclerView bpDiaryRV = rootView.findViewById(id);
            if (bpDiaryRV == null) {
                break missingId;
            }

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

            // There is no lookup or null check here: the root itself is cast to LinearLayout. A
            // root of any other type throws ClassCastException at this point, before topLL is
            // checked.
            LinearLayout registerFllayout = (LinearLayout) rootView;

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // TitleViewBinding.bind is reached only after the null check above, so it never
            // receives null here.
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

            // The root is cast again for the rootView field, so rootView and registerFllayout hold
            // the same LinearLayout.
            return new ActivityFgWeightDiaryBinding((LinearLayout) rootView, bpDiaryRV, dailyCL, diaryRV, ivChange,
                    ivMouthChange, monthLL, registerFllayout, binding_topLL, tvMouth, tvYear, yearLL);
        }
        // Example: if bpDiaryRV and dailyCL are found but diaryRV is not, id still holds
        // R.id.diaryRV. getResourceName then returns a name of the form package:id/diaryRV, and
        // the message is "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
