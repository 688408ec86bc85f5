/*
 * Wraps the activity_fg_weight_device_result_set_diary_feel layout in typed references. inflate
 * creates the view tree and hands its root to bind. bind looks up each required child by id, wraps
 * three of them in their own binding classes and passes everything to the private constructor,
 * which only stores the values. Either every reference is found and the object is built, or bind
 * throws, so a caller never gets a partly filled binding.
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

/**
 * Binding for activity_fg_weight_device_result_set_diary_feel.
 * Diary feeling screen after a body-fat scale reading.
 */
public final class ActivityFgWeightDeviceResultSetDiaryFeelBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
     * the given root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnJump;

    @NonNull
    public final TextView btnSave;

    /**
     * A nested binding rather than a raw view: the view found under this id is passed to
     * LayoutSetFeelingBinding.bind, so callers reach the views inside it through that object;
     * topLL and userWGLL work the same way.
     */
    @NonNull
    public final LayoutSetFeelingBinding setFeelLL;

    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final LayoutUserWeightBinding userWGLL;

    private ActivityFgWeightDeviceResultSetDiaryFeelBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnJump,
            @NonNull TextView btnSave,
            @NonNull LayoutSetFeelingBinding setFeelLL,
            @NonNull TitleViewBinding topLL,
            @NonNull LayoutUserWeightBinding userWGLL) {
        this.rootView = rootView;
        this.btnJump = btnJump;
        this.btnSave = btnSave;
        this.setFeelLL = setFeelLL;
        this.topLL = topLL;
        this.userWGLL = userWGLL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFgWeightDeviceResultSetDiaryFeelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightDeviceResultSetDiaryFeelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // done separately with addView because inflating with true would return the parent instead
        // of the new root, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fg_weight_device_result_set_diary_feel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightDeviceResultSetDiaryFeelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before the null check, and a null result breaks out of this
        // labelled block past the return, so the throw below names exactly that view. Example:
        // btnJump found and btnSave null leaves id at R.id.btnSave.
        missingId: {
            id = R.id.btnJump;
            TextView btnJump = (TextView) rootView.findViewById(id);
            if (btnJump == null) {
                break missingId;
            }

            id = R.id.btnSave;
            TextView btnSave = (TextView) rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.setFeelLL;
            View setFeelLL = rootView.findViewById(id);
            if (setFeelLL == null) {
                break missingId;
            }
            LayoutSetFeelingBinding binding_setFeelLL = LayoutSetFeelingBinding.bind(setFeelLL);

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.userWGLL;
            View userWGLL = rootView.findViewById(id);
            if (userWGLL == null) {
                break missingId;
            }
            LayoutUserWeightBinding binding_userWGLL = LayoutUserWeightBinding.bind(userWGLL);

            // This cast throws ClassCastException if the layout root is not a ConstraintLayout,
            // even when every child was found.
            return new ActivityFgWeightDeviceResultSetDiaryFeelBinding((ConstraintLayout) rootView, btnJump, btnSave, binding_setFeelLL, binding_topLL, binding_userWGLL);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
