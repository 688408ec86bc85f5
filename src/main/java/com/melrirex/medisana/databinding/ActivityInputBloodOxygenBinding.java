/*
 * Binds the views of the activity_input_blood_oxygen layout, whose root is a NestedScrollView: two
 * button-like TextViews, two DateTimePicker widgets, two EditTexts and a title view. inflate
 * creates the tree and passes it to bind. bind looks up each id in a fixed order, wraps topLL in a
 * TitleViewBinding, and throws a NullPointerException for the first id it cannot find. Nothing
 * here reads or validates what the user enters.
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

public final class ActivityInputBloodOxygenBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView btnComplete;
    @NonNull
    public final TextView btnNext;
    /**
     * dp and tp are both DateTimePicker instances, looked up under separate ids; bind finds dp
     * before the EditTexts and tp last.
     */
    @NonNull
    public final DateTimePicker dp;
    /**
     * Raw EditText; this class does no parsing or range checking of its text.
     */
    @NonNull
    public final EditText etBloodOxygen;
    @NonNull
    public final EditText etHeartRate;
    /**
     * Nested binding built by TitleViewBinding.bind from the view under R.id.topLL.
     */
    @NonNull
    public final TitleViewBinding topLL;
    @NonNull
    public final DateTimePicker tp;

    /**
     * Private, so only bind creates instances, and only once all seven views are resolved.
     */
    private ActivityInputBloodOxygenBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnComplete,
            @NonNull TextView btnNext, @NonNull DateTimePicker dp, @NonNull EditText etBloodOxygen,
            @NonNull EditText etHeartRate, @NonNull TitleViewBinding topLL, @NonNull DateTimePicker tp) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.btnNext = btnNext;
        this.dp = dp;
        this.etBloodOxygen = etBloodOxygen;
        this.etHeartRate = etHeartRate;
        this.topLL = topLL;
        this.tp = tp;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching. addView attaches when asked, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_input_blood_oxygen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputBloodOxygenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the failure path can name the missing view.
        int id;
        missingId: {
            id = R.id.btnComplete;
            TextView btnComplete = rootView.findViewById(id);
            if (btnComplete == null) {
                break missingId;
            }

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

            id = R.id.etHeartRate;
            EditText etHeartRate = rootView.findViewById(id);
            if (etHeartRate == null) {
                break missingId;
            }

            id = R.id.topLL;
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // Runs only after the null check, so TitleViewBinding.bind gets a real view.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tp;
            DateTimePicker tp = rootView.findViewById(id);
            if (tp == null) {
                break missingId;
            }

            // Casting to NestedScrollView throws ClassCastException if the root is another type,
            // even when every id was found.
            return new ActivityInputBloodOxygenBinding((NestedScrollView) rootView, btnComplete, btnNext, dp,
                    etBloodOxygen, etHeartRate, binding_topLL, tp);
        }
        // Example: if every view is present except tp, id still holds R.id.tp when the block is
        // left, so the message names tp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
