/*
 * Binds the views of the activity_input_blood_press layout, whose root is a NestedScrollView, into
 * typed fields: etHigh and etLow, dp and tp pickers, two TextView buttons and a title view.
 * inflate builds the tree and hands its root to bind. bind checks each id in a fixed order and
 * wraps topLL in a TitleViewBinding. The first missing id ends the lookups with a
 * NullPointerException naming it.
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

public final class ActivityInputBloodPressBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView btnComplete;
    @NonNull
    public final TextView btnNext;
    /**
     * DateTimePicker found under id dp; tp below is a separate picker with its own id.
     */
    @NonNull
    public final DateTimePicker dp;
    /**
     * etHigh and etLow are plain EditTexts; no check here relates their two values.
     */
    @NonNull
    public final EditText etHigh;
    @NonNull
    public final EditText etLow;
    @NonNull
    public final TitleViewBinding topLL;
    @NonNull
    public final DateTimePicker tp;

    /**
     * Only bind calls this private constructor, after all seven lookups have succeeded.
     */
    private ActivityInputBloodPressBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnComplete,
            @NonNull TextView btnNext, @NonNull DateTimePicker dp, @NonNull EditText etHigh,
            @NonNull EditText etLow, @NonNull TitleViewBinding topLL, @NonNull DateTimePicker tp) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.btnNext = btnNext;
        this.dp = dp;
        this.etHigh = etHigh;
        this.etLow = etLow;
        this.topLL = topLL;
        this.tp = tp;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputBloodPressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputBloodPressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. addView does it when attachToParent is true, and that
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_input_blood_press, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputBloodPressBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was null.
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
            // The nested bind happens only after topLL passed its null check.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tp;
            DateTimePicker tp = rootView.findViewById(id);
            if (tp == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView here; a root of another type throws
            // ClassCastException after all the lookups succeed.
            return new ActivityInputBloodPressBinding((NestedScrollView) rootView, btnComplete, btnNext, dp, etHigh,
                    etLow, binding_topLL, tp);
        }
        // Example: if btnComplete through etHigh are found but etLow is not, id holds R.id.etLow
        // and the exception message ends with its package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
