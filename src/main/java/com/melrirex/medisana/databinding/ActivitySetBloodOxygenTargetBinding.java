/*
 * Binds the activity_set_blood_oxygen_target layout, rooted in a NestedScrollView, to typed
 * references. These are the btnNext and tvLast TextViews, a DateTimePicker, an EditText and a
 * nested TitleViewBinding for topLL. bind resolves each view by ID and throws a
 * NullPointerException naming the first missing one; inflate only inflates the layout and
 * delegates to bind.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.melrirex.medisana.R;

public final class ActivitySetBloodOxygenTargetBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView btnNext;

    /**
     * The picker type comes from the imported date_time_picker library; bind only checks that a
     * view exists under R.id.dp before casting to it.
     */
    @NonNull
    public final DateTimePicker dp;

    @NonNull
    public final EditText etBloodOxygen;

    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvLast;

    private ActivitySetBloodOxygenTargetBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnNext,
            @NonNull DateTimePicker dp, @NonNull EditText etBloodOxygen, @NonNull TitleViewBinding topLL,
            @NonNull TextView tvLast) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.dp = dp;
        this.etBloodOxygen = etBloodOxygen;
        this.topLL = topLL;
        this.tvLast = tvLast;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetBloodOxygenTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetBloodOxygenTargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind gets the NestedScrollView root; attaching happens on
        // the next lines when requested.
        View root = inflater.inflate(R.layout.activity_set_blood_oxygen_target, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetBloodOxygenTargetBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its ID, which is reported below.
        int id;
        // Five IDs are looked up in the order btnNext, dp, etBloodOxygen, topLL, tvLast; the first
        // one missing decides the ID in the message.
        missingId: {
            id = R.id.btnNext;
            TextView btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.dp;
            DateTimePicker dp = rootView.findViewById(id);
            if (dp == null) {
                break missingId;
            }

            id = R.id.etBloodOxygen;
            EditText etBloodOxygen = rootView.findViewById(id);
            if (etBloodOxygen == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // The nested binding is built before tvLast is checked, so a missing tvLast is
            // reported only after TitleViewBinding.bind has already run on topLL.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvLast;
            TextView tvLast = rootView.findViewById(id);
            if (tvLast == null) {
                break missingId;
            }

            // The cast requires the layout root to be a NestedScrollView; otherwise
            // ClassCastException occurs here, after all lookups have passed.
            return new ActivitySetBloodOxygenTargetBinding((NestedScrollView) rootView, btnNext, dp, etBloodOxygen,
                    binding_topLL, tvLast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
