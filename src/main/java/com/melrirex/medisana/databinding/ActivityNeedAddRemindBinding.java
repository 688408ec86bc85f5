/*
 * Binds the activity_need_add_remind layout to typed view references, so callers can reach its
 * views without repeated lookups. Callers either call inflate, which inflates the layout and
 * passes the root to bind, or call bind directly on a root inflated elsewhere. bind looks up each
 * required view by ID in a fixed order and wraps the topLL view in a nested TitleViewBinding. It
 * then builds an instance whose fields all point into that one view tree. If any required ID is
 * not found, no instance is returned and a NullPointerException names the first absent view.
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
import com.qualatia.wldlibrary.widget.MyEditText;

/**
 * All references are final, so an instance stays tied to the tree it was bound against; a new tree
 * needs a fresh call to bind.
 */
public final class ActivityNeedAddRemindBinding implements ViewBinding {
    /**
     * Same object as registerFllayout; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout TwoCL;

    @NonNull
    public final ConstraintLayout analyseCL;

    @NonNull
    public final TextView btnJump;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final MyEditText edRemindContent;

    /**
     * Not looked up by ID: bind takes the root view itself for this field, so it always equals
     * rootView.
     */
    @NonNull
    public final ConstraintLayout registerFllayout;

    @NonNull
    public final ConstraintLayout remindOneCL;

    @NonNull
    public final ConstraintLayout remindTwoCL;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleDetialOne;

    @NonNull
    public final TextView titleDetialTwo;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTimeOne;

    @NonNull
    public final TextView titleTimeTwo;

    @NonNull
    public final TextView titleTwo;

    /**
     * A nested binding rather than a plain View, so the title view's children are reached through
     * this object.
     */
    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final ImageView tvEveryDay;

    @NonNull
    public final ImageView tvEveryTwoDay;

    @NonNull
    public final TextView tvTimeOne;

    @NonNull
    public final TextView tvTimeTwo;

    /**
     * Private, so every instance comes from bind, which has already found each view it passes in.
     */
    private ActivityNeedAddRemindBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout TwoCL,
            @NonNull ConstraintLayout analyseCL, @NonNull TextView btnJump, @NonNull TextView btnSave,
            @NonNull MyEditText edRemindContent, @NonNull ConstraintLayout registerFllayout,
            @NonNull ConstraintLayout remindOneCL, @NonNull ConstraintLayout remindTwoCL, @NonNull TextView title,
            @NonNull TextView titleDetialOne, @NonNull TextView titleDetialTwo, @NonNull TextView titleOne,
            @NonNull TextView titleTimeOne, @NonNull TextView titleTimeTwo, @NonNull TextView titleTwo,
            @NonNull TitleViewBinding topLL, @NonNull ImageView tvEveryDay, @NonNull ImageView tvEveryTwoDay,
            @NonNull TextView tvTimeOne, @NonNull TextView tvTimeTwo) {
        this.rootView = rootView;
        this.TwoCL = TwoCL;
        this.analyseCL = analyseCL;
        this.btnJump = btnJump;
        this.btnSave = btnSave;
        this.edRemindContent = edRemindContent;
        this.registerFllayout = registerFllayout;
        this.remindOneCL = remindOneCL;
        this.remindTwoCL = remindTwoCL;
        this.title = title;
        this.titleDetialOne = titleDetialOne;
        this.titleDetialTwo = titleDetialTwo;
        this.titleOne = titleOne;
        this.titleTimeOne = titleTimeOne;
        this.titleTimeTwo = titleTimeTwo;
        this.titleTwo = titleTwo;
        this.topLL = topLL;
        this.tvEveryDay = tvEveryDay;
        this.tvEveryTwoDay = tvEveryTwoDay;
        this.tvTimeOne = tvTimeOne;
        this.tvTimeTwo = tvTimeTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNeedAddRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the caller must attach getRoot itself, for example
        // through setContentView in an activity.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNeedAddRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root itself. With true
        // it would return the parent instead, and bind would then cast and search the wrong
        // object.
        View root = inflater.inflate(R.layout.activity_need_add_remind, parent, false);
        // The view is added only after inflation, and only on request; this branch needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNeedAddRemindBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID, which is reported below.
        int id;
        // The block is left normally only through the return at its end, so the code after it runs
        // only when a lookup failed and id still holds the ID of that failed lookup.
        missingId: {
            // Lookups run in this order, so the first absent view decides the message: if both
            // btnSave and title are absent, btnSave is hit first and is the one reported.
            id = R.id.TwoCL;
            ConstraintLayout TwoCL = rootView.findViewById(id);
            if (TwoCL == null) {
                break missingId;
            }

            id = R.id.analyseCL;
            ConstraintLayout analyseCL = rootView.findViewById(id);
            if (analyseCL == null) {
                break missingId;
            }

            id = R.id.btnJump;
            TextView btnJump = rootView.findViewById(id);
            if (btnJump == null) {
                break missingId;
            }

            id = R.id.btnSave;
            TextView btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.edRemindContent;
            MyEditText edRemindContent = rootView.findViewById(id);
            if (edRemindContent == null) {
                break missingId;
            }

            // The root itself is cast rather than found by ID, so this step cannot break out. A
            // root that is not a ConstraintLayout throws ClassCastException here instead of the
            // missing-view error.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

            id = R.id.remindOneCL;
            ConstraintLayout remindOneCL = rootView.findViewById(id);
            if (remindOneCL == null) {
                break missingId;
            }

            id = R.id.remindTwoCL;
            ConstraintLayout remindTwoCL = rootView.findViewById(id);
            if (remindTwoCL == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleDetialOne;
            TextView titleDetialOne = rootView.findViewById(id);
            if (titleDetialOne == null) {
                break missingId;
            }

            id = R.id.titleDetialTwo;
            TextView titleDetialTwo = rootView.findViewById(id);
            if (titleDetialTwo == null) {
                break missingId;
            }

            id = R.id.titleOne;
            TextView titleOne = rootView.findViewById(id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.titleTimeOne;
            TextView titleTimeOne = rootView.findViewById(id);
            if (titleTimeOne == null) {
                break missingId;
            }

            id = R.id.titleTimeTwo;
            TextView titleTimeTwo = rootView.findViewById(id);
            if (titleTimeTwo == null) {
                break missingId;
            }

            id = R.id.titleTwo;
            TextView titleTwo = rootView.findViewById(id);
            if (titleTwo == null) {
                break missingId;
            }

            id = R.id.topLL;
            // Fetched as a plain View because it is turned into a nested binding. This check
            // covers only its presence; its own children are resolved by TitleViewBinding.bind on
            // the next line.
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvEveryDay;
            ImageView tvEveryDay = rootView.findViewById(id);
            if (tvEveryDay == null) {
                break missingId;
            }

            id = R.id.tvEveryTwoDay;
            ImageView tvEveryTwoDay = rootView.findViewById(id);
            if (tvEveryTwoDay == null) {
                break missingId;
            }

            id = R.id.tvTimeOne;
            TextView tvTimeOne = rootView.findViewById(id);
            if (tvTimeOne == null) {
                break missingId;
            }

            id = R.id.tvTimeTwo;
            TextView tvTimeTwo = rootView.findViewById(id);
            if (tvTimeTwo == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootView and once as registerFllayout.
            return new ActivityNeedAddRemindBinding((ConstraintLayout) rootView, TwoCL, analyseCL, btnJump, btnSave,
                    edRemindContent, registerFllayout, remindOneCL, remindTwoCL, title, titleDetialOne, titleDetialTwo,
                    titleOne, titleTimeOne, titleTimeTwo, titleTwo, binding_topLL, tvEveryDay, tvEveryTwoDay, tvTimeOne,
                    tvTimeTwo);
        }
        // getResourceName turns the numeric ID into a package:type/entry string; if tvTimeTwo is
        // the first absent view, the message ends in id/tvTimeTwo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
