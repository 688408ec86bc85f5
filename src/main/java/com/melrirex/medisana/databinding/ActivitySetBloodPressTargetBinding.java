/*
 * Binds the activity_set_blood_press_target layout, rooted in a NestedScrollView, to typed
 * references. These are a next button, two ConstraintLayout rows, a DateTimePicker, the etHigh and
 * etLow inputs, the tvLastHigh and tvLastLow labels and a nested TitleViewBinding for topLL.
 * Control runs from inflate into bind, which checks each ID in a fixed order. bind then either
 * returns one instance with final fields or throws a NullPointerException naming the first ID it
 * did not find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.melrirex.medisana.R;

public final class ActivitySetBloodPressTargetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ConstraintLayout clLastHigh;

    @NonNull
    public final ConstraintLayout clLastLow;

    @NonNull
    public final DateTimePicker dp;

    @NonNull
    public final EditText etHigh;

    @NonNull
    public final EditText etLow;

    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvLastHigh;

    @NonNull
    public final TextView tvLastLow;

    /**
     * Private; every argument comes from bind after its lookup succeeded. The root is stored only
     * as rootView, since this layout has no registerFllayout field.
     */
    private ActivitySetBloodPressTargetBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnNext,
            @NonNull ConstraintLayout clLastHigh, @NonNull ConstraintLayout clLastLow, @NonNull DateTimePicker dp,
            @NonNull EditText etHigh, @NonNull EditText etLow, @NonNull TitleViewBinding topLL,
            @NonNull TextView tvLastHigh, @NonNull TextView tvLastLow) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clLastHigh = clLastHigh;
        this.clLastLow = clLastLow;
        this.dp = dp;
        this.etHigh = etHigh;
        this.etLow = etLow;
        this.topLL = topLL;
        this.tvLastHigh = tvLastHigh;
        this.tvLastLow = tvLastLow;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetBloodPressTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetBloodPressTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the method returns the NestedScrollView root itself, which
        // bind then casts.
        View root = inflater.inflate(R.layout.activity_set_blood_press_target, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetBloodPressTargetBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID, which is reported below.
        int id;
        // Lookups run btnNext, clLastHigh, clLastLow, dp, etHigh, etLow, topLL, tvLastHigh,
        // tvLastLow. If etLow and tvLastLow are both absent, id is R.id.etLow at the break, so
        // etLow is the view reported.
        missingId: {
            id = R.id.btnNext;
            TextView btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.clLastHigh;
            ConstraintLayout clLastHigh = rootView.findViewById(id);
            if (clLastHigh == null) {
                break missingId;
            }

            id = R.id.clLastLow;
            ConstraintLayout clLastLow = rootView.findViewById(id);
            if (clLastLow == null) {
                break missingId;
            }

            id = R.id.dp;
            DateTimePicker dp = rootView.findViewById(id);
            if (dp == null) {
                break missingId;
            }

            id = R.id.etHigh;
            EditText etHigh = rootView.findViewById(id);
            if (etHigh == null) {
                break missingId;
            }

            id = R.id.etLow;
            EditText etLow = rootView.findViewById(id);
            if (etLow == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // topLL becomes a TitleViewBinding, so its children are reached through that nested
            // object rather than through fields of this class.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvLastHigh;
            TextView tvLastHigh = rootView.findViewById(id);
            if (tvLastHigh == null) {
                break missingId;
            }

            id = R.id.tvLastLow;
            TextView tvLastLow = rootView.findViewById(id);
            if (tvLastLow == null) {
                break missingId;
            }

            return new ActivitySetBloodPressTargetBinding((NestedScrollView) rootView, btnNext, clLastHigh, clLastLow,
                    dp, etHigh, etLow, binding_topLL, tvLastHigh, tvLastLow);
        }
        // getResourceName maps the stored id to its package:id/name string, so the message reads
        // like id/clLastLow rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
