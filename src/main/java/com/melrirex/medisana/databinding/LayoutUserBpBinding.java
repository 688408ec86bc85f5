/*
 * Gives direct field access to the views of the layout_user_bp tree: a ConstraintLayout root with
 * an image, a LinearLayout, a ConstraintLayout found by id and six text views. inflate builds the
 * tree and then calls bind. bind resolves each child by id in declaration order and throws on the
 * first one that is absent. All fields are final and set once by the private constructor, which
 * bind reaches only after every check passes. registerFllayout is the root itself, not a child, so
 * it and getRoot return the same object.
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

public final class LayoutUserBpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout dataLL;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ConstraintLayout registerFllayout;

    @NonNull
    public final TextView tvAlertDialogName;

    @NonNull
    public final TextView tvAlertDialogSex;

    @NonNull
    public final TextView tvBPhigh;

    @NonNull
    public final TextView tvBPlow;

    @NonNull
    public final TextView tvHeart;

    @NonNull
    public final TextView tvTime;

    private LayoutUserBpBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dataLL,
                                @NonNull ImageView ivHead, @NonNull ConstraintLayout registerFllayout,
                                @NonNull TextView tvAlertDialogName, @NonNull TextView tvAlertDialogSex,
                                @NonNull TextView tvBPhigh, @NonNull TextView tvBPlow, @NonNull TextView tvHeart,
                                @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.dataLL = dataLL;
        this.ivHead = ivHead;
        this.registerFllayout = registerFllayout;
        this.tvAlertDialogName = tvAlertDialogName;
        this.tvAlertDialogSex = tvAlertDialogSex;
        this.tvBPhigh = tvBPhigh;
        this.tvBPlow = tvBPlow;
        this.tvHeart = tvHeart;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserBpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserBpBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation keeps the tree detached so parent only contributes layout parameters. addView
        // attaches it afterwards when attachToParent is true, and that path needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_user_bp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserBpBinding bind(@NonNull View rootView) {
        // id is written only just before a break out of missingId, so it always holds a real
        // resource id when the error path after the block reads it. A full set of views returns
        // from inside the block and never reaches that path.
        int id;
        missingId: {
            ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
            if (constraintLayout == null) {
                id = R.id.constraintLayout;
                break missingId;
            }

            LinearLayout dataLL = rootView.findViewById(R.id.dataLL);
            if (dataLL == null) {
                id = R.id.dataLL;
                break missingId;
            }

            ImageView ivHead = rootView.findViewById(R.id.ivHead);
            if (ivHead == null) {
                id = R.id.ivHead;
                break missingId;
            }

            // registerFllayout costs no lookup: it is the root itself cast to ConstraintLayout.
            // That cast throws ClassCastException for a root of another type before the text-view
            // checks run.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

            // A worked case: if tv_alert_dialog_name is present but tv_alert_dialog_sex is not,
            // the next check sets id to R.id.tv_alert_dialog_sex. The tvBPhigh, tvBPlow, tvHeart
            // and tvTime lookups are then skipped, and the message reports tv_alert_dialog_sex.
            TextView tvAlertDialogName = rootView.findViewById(R.id.tv_alert_dialog_name);
            if (tvAlertDialogName == null) {
                id = R.id.tv_alert_dialog_name;
                break missingId;
            }

            TextView tvAlertDialogSex = rootView.findViewById(R.id.tv_alert_dialog_sex);
            if (tvAlertDialogSex == null) {
                id = R.id.tv_alert_dialog_sex;
                break missingId;
            }

            TextView tvBPhigh = rootView.findViewById(R.id.tvBPhigh);
            if (tvBPhigh == null) {
                id = R.id.tvBPhigh;
                break missingId;
            }

            TextView tvBPlow = rootView.findViewById(R.id.tvBPlow);
            if (tvBPlow == null) {
                id = R.id.tvBPlow;
                break missingId;
            }

            TextView tvHeart = rootView.findViewById(R.id.tvHeart);
            if (tvHeart == null) {
                id = R.id.tvHeart;
                break missingId;
            }

            TextView tvTime = rootView.findViewById(R.id.tvTime);
            if (tvTime == null) {
                id = R.id.tvTime;
                break missingId;
            }

            // rootView is cast again here for the root field. It is the same object already stored
            // as registerFllayout, so both fields refer to one view.
            return new LayoutUserBpBinding((ConstraintLayout) rootView, constraintLayout, dataLL, ivHead,
                    registerFllayout, tvAlertDialogName, tvAlertDialogSex, tvBPhigh, tvBPlow, tvHeart,
                    tvTime);
        }
        // The integer id becomes its package:type/entry resource name, giving a message such as
        // "Missing required view with ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
