/*
 * Exposes the views of the layout_user_bs tree as final fields: a ConstraintLayout root with an
 * image, a LinearLayout, a ConstraintLayout found by id and five text views. inflate creates the
 * tree and hands it to bind, which can also wrap an existing tree directly. bind checks each child
 * in declaration order and builds the binding only if none is missing, otherwise it throws naming
 * the first absent id. registerFllayout is the root rather than a child, so it always equals
 * getRoot.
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

public final class LayoutUserBsBinding implements ViewBinding {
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
    public final TextView tvDanwei;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTime;

    private LayoutUserBsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout dataLL,
                                @NonNull ImageView ivHead, @NonNull ConstraintLayout registerFllayout,
                                @NonNull TextView tvAlertDialogName, @NonNull TextView tvAlertDialogSex,
                                @NonNull TextView tvDanwei, @NonNull TextView tvTemp, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.dataLL = dataLL;
        this.ivHead = ivHead;
        this.registerFllayout = registerFllayout;
        this.tvAlertDialogName = tvAlertDialogName;
        this.tvAlertDialogSex = tvAlertDialogSex;
        this.tvDanwei = tvDanwei;
        this.tvTemp = tvTemp;
        this.tvTime = tvTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserBsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUserBsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false and attached by addView only when
        // attachToParent is true. A null parent is therefore valid only without attaching.
        View root = inflater.inflate(R.layout.layout_user_bs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUserBsBinding bind(@NonNull View rootView) {
        // The labeled block gives each failed lookup a single exit. Breaking out of missingId
        // skips every later lookup and the constructor, while a full set of views returns from
        // inside the block.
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

            // No lookup is made for registerFllayout; the root is cast and reused. A root that is
            // not a ConstraintLayout throws ClassCastException here, before tv_alert_dialog_name
            // is looked up.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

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

            // As an example, with every earlier view present but tvDanwei absent, id is set to
            // R.id.tvDanwei. The tvTemp and tvTime lookups are then never performed, even if those
            // views are also missing.
            TextView tvDanwei = rootView.findViewById(R.id.tvDanwei);
            if (tvDanwei == null) {
                id = R.id.tvDanwei;
                break missingId;
            }

            TextView tvTemp = rootView.findViewById(R.id.tvTemp);
            if (tvTemp == null) {
                id = R.id.tvTemp;
                break missingId;
            }

            TextView tvTime = rootView.findViewById(R.id.tvTime);
            if (tvTime == null) {
                id = R.id.tvTime;
                break missingId;
            }

            // The constructor runs only after every check has passed. The same root object is
            // passed both as rootView and as registerFllayout.
            return new LayoutUserBsBinding((ConstraintLayout) rootView, constraintLayout, dataLL, ivHead,
                    registerFllayout, tvAlertDialogName, tvAlertDialogSex, tvDanwei, tvTemp, tvTime);
        }
        // getResourceName converts the stored integer into a readable resource name, so the
        // NullPointerException says which view the tree lacked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
