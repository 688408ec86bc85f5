/*
 * Gives typed references to the views of the ECG fragment layout so callers skip repeated lookups.
 * The static inflate methods build the view tree from the layout resource and pass its root to
 * bind. bind finds each required child by ID and hands them all to the private constructor;
 * mainLayout and the root are the same ConstraintLayout object. A layout lacking any required ID
 * makes bind throw instead of returning a partial binding, so the public fields are set once and
 * are not null afterwards.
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
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * Fragment_ECG
 */
public final class FragmentEcgBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object as mainLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView ecgListRV;

    @NonNull
    public final TextView ecgTime;

    @NonNull
    public final ImageView ivDeviceLeft;

    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Typed as a widget from an outside library, so the view at this ID must be that class or the
     * assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final VerticalSwipeRefreshLayout smartRefreshLayout;

    @NonNull
    public final LinearLayout temperatureLL;

    @NonNull
    public final TextView tvAlertDialogCancel;

    @NonNull
    public final TextView tvNewText;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWenDuHigh;

    @NonNull
    public final TextView tvWenDuLow;

    @NonNull
    public final TextView tvWenDuNew;

    private FragmentEcgBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ecgListRV,
            @NonNull TextView ecgTime, @NonNull ImageView ivDeviceLeft,
            @NonNull ConstraintLayout mainLayout,
            @NonNull VerticalSwipeRefreshLayout smartRefreshLayout,
            @NonNull LinearLayout temperatureLL, @NonNull TextView tvAlertDialogCancel,
            @NonNull TextView tvNewText, @NonNull TextView tvStatus, @NonNull TextView tvTime,
            @NonNull TextView tvWenDuHigh, @NonNull TextView tvWenDuLow,
            @NonNull TextView tvWenDuNew) {
        this.rootView = rootView;
        this.ecgListRV = ecgListRV;
        this.ecgTime = ecgTime;
        this.ivDeviceLeft = ivDeviceLeft;
        this.mainLayout = mainLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.temperatureLL = temperatureLL;
        this.tvAlertDialogCancel = tvAlertDialogCancel;
        this.tvNewText = tvNewText;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvWenDuHigh = tvWenDuHigh;
        this.tvWenDuLow = tvWenDuLow;
        this.tvWenDuNew = tvWenDuNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEcgBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to generate layout params from, so the
        // root's layout_* attributes are not applied until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEcgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root rather than the
        // parent. The parent only supplies layout params here, and the addView below does the
        // attaching, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_ecg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEcgBinding bind(@NonNull View rootView) {
        // Assigned before each findViewById, so after a break it names the first missing view. For
        // example, if ecgListRV and ecgTime are found but ivDeviceLeft is absent, id equals
        // R.id.ivDeviceLeft when the message is built.
        int id;
        // Labeled block: a failed lookup breaks out to the throw below, while success returns from
        // inside, so the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.ecgListRV;
            RecyclerView ecgListRV = rootView.findViewById(id);
            if (ecgListRV == null) {
                break missingId;
            }

            id = R.id.ecgTime;
            TextView ecgTime = rootView.findViewById(id);
            if (ecgTime == null) {
                break missingId;
            }

            id = R.id.ivDeviceLeft;
            ImageView ivDeviceLeft = rootView.findViewById(id);
            if (ivDeviceLeft == null) {
                break missingId;
            }

            // The root itself serves as mainLayout, with no lookup; a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than the missing-ID
            // error.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.smartRefreshLayout;
            VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.temperatureLL;
            LinearLayout temperatureLL = rootView.findViewById(id);
            if (temperatureLL == null) {
                break missingId;
            }

            id = R.id.tv_alert_dialog_cancel;
            TextView tvAlertDialogCancel = rootView.findViewById(id);
            if (tvAlertDialogCancel == null) {
                break missingId;
            }

            id = R.id.tvNewText;
            TextView tvNewText = rootView.findViewById(id);
            if (tvNewText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvWenDuHigh;
            TextView tvWenDuHigh = rootView.findViewById(id);
            if (tvWenDuHigh == null) {
                break missingId;
            }

            id = R.id.tvWenDuLow;
            TextView tvWenDuLow = rootView.findViewById(id);
            if (tvWenDuLow == null) {
                break missingId;
            }

            id = R.id.tvWenDuNew;
            TextView tvWenDuNew = rootView.findViewById(id);
            if (tvWenDuNew == null) {
                break missingId;
            }

            return new FragmentEcgBinding((ConstraintLayout) rootView, ecgListRV, ecgTime,
                    ivDeviceLeft, mainLayout, smartRefreshLayout, temperatureLL, tvAlertDialogCancel,
                    tvNewText, tvStatus, tvTime, tvWenDuHigh, tvWenDuLow, tvWenDuNew);
        }
        // Turns the numeric ID into its resource name so the error says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
