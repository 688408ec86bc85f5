/*
 * Binds the views of the activity_devices_result_set_diary_feel layout: two TextViews, the root,
 * and six included subtrees that are each wrapped in their own binding class. inflate builds the
 * layout and passes its root to bind. bind looks up each ID, hands each subtree to that class's
 * bind, and only then calls the private constructor. A missing ID stops the lookups and throws
 * with that ID's resource name, so a returned instance has every field set.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDevicesResultSetDiaryFeelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnJump;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final ConstraintLayout registerFllayout;

    /**
     * This field, topLL, and the four user...LL fields hold nested bindings, not views. Their
     * inner views are reached through them.
     */
    @NonNull
    public final LayoutSetFeelingBinding setFeelLL;

    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final LayoutUserBpBinding userBPLL;

    @NonNull
    public final LayoutUserBsBinding userBSLL;

    @NonNull
    public final LayoutUserTempBinding userTempLL;

    @NonNull
    public final LayoutUserWeightBinding userWGLL;

    private ActivityDevicesResultSetDiaryFeelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnJump, @NonNull TextView btnSave,
            @NonNull ConstraintLayout registerFllayout, @NonNull LayoutSetFeelingBinding setFeelLL,
            @NonNull TitleViewBinding topLL, @NonNull LayoutUserBpBinding userBPLL,
            @NonNull LayoutUserBsBinding userBSLL, @NonNull LayoutUserTempBinding userTempLL,
            @NonNull LayoutUserWeightBinding userWGLL) {
        this.rootView = rootView;
        this.btnJump = btnJump;
        this.btnSave = btnSave;
        this.registerFllayout = registerFllayout;
        this.setFeelLL = setFeelLL;
        this.topLL = topLL;
        this.userBPLL = userBPLL;
        this.userBSLL = userBSLL;
        this.userTempLL = userTempLL;
        this.userWGLL = userWGLL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevicesResultSetDiaryFeelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevicesResultSetDiaryFeelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than parent.
        // Attaching is then done by addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_devices_result_set_diary_feel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevicesResultSetDiaryFeelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            // Uses the root itself, cast to ConstraintLayout, so this field and getRoot return the
            // same object. A root of another type throws ClassCastException here.
            ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

            id = R.id.setFeelLL;
            View setFeelLL = rootView.findViewById(id);
            if (setFeelLL == null) {
                break missingId;
            }
            // Each included subtree is checked here only for its container. The container is then
            // handed to the matching binding class's bind, so lookups for its children happen
            // there, in the order these calls run.
            LayoutSetFeelingBinding binding_setFeelLL = LayoutSetFeelingBinding.bind(setFeelLL);

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.userBPLL;
            View userBPLL = rootView.findViewById(id);
            if (userBPLL == null) {
                break missingId;
            }
            LayoutUserBpBinding binding_userBPLL = LayoutUserBpBinding.bind(userBPLL);

            id = R.id.userBSLL;
            View userBSLL = rootView.findViewById(id);
            if (userBSLL == null) {
                break missingId;
            }
            LayoutUserBsBinding binding_userBSLL = LayoutUserBsBinding.bind(userBSLL);

            id = R.id.userTempLL;
            View userTempLL = rootView.findViewById(id);
            if (userTempLL == null) {
                break missingId;
            }
            LayoutUserTempBinding binding_userTempLL = LayoutUserTempBinding.bind(userTempLL);

            id = R.id.userWGLL;
            View userWGLL = rootView.findViewById(id);
            if (userWGLL == null) {
                break missingId;
            }
            LayoutUserWeightBinding binding_userWGLL = LayoutUserWeightBinding.bind(userWGLL);

            // The argument order must follow the constructor's parameters, since several bindings
            // and both TextViews could be swapped without a compile error.
            return new ActivityDevicesResultSetDiaryFeelBinding((ConstraintLayout) rootView,
                btnJump, btnSave, registerFllayout, binding_setFeelLL, binding_topLL,
                binding_userBPLL, binding_userBSLL, binding_userTempLL, binding_userWGLL);
        }
        // Reached only by a break, so id is the first ID in lookup order that was not found. For
        // example, if btnJump through topLL all exist but userBPLL does not, id is R.id.userBPLL.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
