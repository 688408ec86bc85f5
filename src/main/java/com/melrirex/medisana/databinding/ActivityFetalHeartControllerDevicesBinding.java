/*
 * Wraps the fetal heart controller screen layout, whose root is a LinearLayout, in an object with
 * a typed reference to fifteen child views plus a nested binding for the title bar. Both inflate
 * overloads end in bind, and bind can also be handed a root that is already inflated. bind looks
 * up the sixteen ids in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. So an instance only exists once every lookup has succeeded,
 * and every public field is then set.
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

import com.github.mikephil.charting.charts.LineChart;
import com.melrirex.medisana.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityFetalHeartControllerDevicesBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot. It is typed LinearLayout because bind casts the
     * root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clBefore;

    @NonNull
    public final ConstraintLayout clFHRChart;

    @NonNull
    public final ConstraintLayout clMeasure;

    @NonNull
    public final GifImageView controllorBg;

    @NonNull
    public final ImageView ivSignal;

    @NonNull
    public final LinearLayout llFHR;

    @NonNull
    public final LinearLayout llFHRTip;

    @NonNull
    public final LinearLayout llSignal;

    @NonNull
    public final LineChart mFHRLineChart;

    /**
     * Not a view but a nested binding over the title bar. It is built by TitleViewBinding.bind
     * from the view found under R.id.topLL.
     */
    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvDeviceConnected;

    @NonNull
    public final TextView tvFHRMeasure;

    @NonNull
    public final TextView tvFHRRate;

    @NonNull
    public final TextView tvFHRRateUnit;

    @NonNull
    public final TextView tvFHRTip;

    @NonNull
    public final TextView tvSignal;

    /**
     * Private, so bind is the only way to build an instance. It only stores references and does no
     * lookups or checks of its own.
     */
    private ActivityFetalHeartControllerDevicesBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clBefore, @NonNull ConstraintLayout clFHRChart,
            @NonNull ConstraintLayout clMeasure, @NonNull GifImageView controllorBg,
            @NonNull ImageView ivSignal, @NonNull LinearLayout llFHR,
            @NonNull LinearLayout llFHRTip, @NonNull LinearLayout llSignal,
            @NonNull LineChart mFHRLineChart, @NonNull TitleViewBinding topLL,
            @NonNull TextView tvDeviceConnected, @NonNull TextView tvFHRMeasure,
            @NonNull TextView tvFHRRate, @NonNull TextView tvFHRRateUnit,
            @NonNull TextView tvFHRTip, @NonNull TextView tvSignal) {
        this.rootView = rootView;
        this.clBefore = clBefore;
        this.clFHRChart = clFHRChart;
        this.clMeasure = clMeasure;
        this.controllorBg = controllorBg;
        this.ivSignal = ivSignal;
        this.llFHR = llFHR;
        this.llFHRTip = llFHRTip;
        this.llSignal = llSignal;
        this.mFHRLineChart = mFHRLineChart;
        this.topLL = topLL;
        this.tvDeviceConnected = tvDeviceConnected;
        this.tvFHRMeasure = tvFHRMeasure;
        this.tvFHRRate = tvFHRRate;
        this.tvFHRRateUnit = tvFHRRateUnit;
        this.tvFHRTip = tvFHRTip;
        this.tvSignal = tvSignal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ActivityFetalHeartControllerDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityFetalHeartControllerDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and that root is what bind needs. The parent is still passed so the root's
        // layout params are generated for that parent's type.
        View root = inflater.inflate(R.layout.activity_fetal_heart_controller_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each view found under rootView is cast to its declared type. A view that is present but has
     * the wrong type fails with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static ActivityFetalHeartControllerDevicesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Example: if clMeasure is absent, id already holds R.id.clMeasure when the break runs.
        // The later lookups never execute, so only that first missing id is reported even if
        // others are missing too.
        missingId: {
            id = R.id.cl_before;
            ConstraintLayout clBefore = (ConstraintLayout) rootView.findViewById(id);
            if (clBefore == null) {
                break missingId;
            }

            id = R.id.clFHRChart;
            ConstraintLayout clFHRChart = (ConstraintLayout) rootView.findViewById(id);
            if (clFHRChart == null) {
                break missingId;
            }

            id = R.id.clMeasure;
            ConstraintLayout clMeasure = (ConstraintLayout) rootView.findViewById(id);
            if (clMeasure == null) {
                break missingId;
            }

            id = R.id.controllorBg;
            GifImageView controllorBg = (GifImageView) rootView.findViewById(id);
            if (controllorBg == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            ImageView ivSignal = (ImageView) rootView.findViewById(id);
            if (ivSignal == null) {
                break missingId;
            }

            id = R.id.llFHR;
            LinearLayout llFHR = (LinearLayout) rootView.findViewById(id);
            if (llFHR == null) {
                break missingId;
            }

            id = R.id.llFHRTip;
            LinearLayout llFHRTip = (LinearLayout) rootView.findViewById(id);
            if (llFHRTip == null) {
                break missingId;
            }

            id = R.id.llSignal;
            LinearLayout llSignal = (LinearLayout) rootView.findViewById(id);
            if (llSignal == null) {
                break missingId;
            }

            id = R.id.mFHRLineChart;
            LineChart mFHRLineChart = (LineChart) rootView.findViewById(id);
            if (mFHRLineChart == null) {
                break missingId;
            }

            id = R.id.topLL;
            // Fetched as a plain View because it is not stored directly; it is passed to
            // TitleViewBinding.bind.
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // An exception from this nested bind propagates straight out of this method rather
            // than through the missingId block.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvDeviceConnected;
            TextView tvDeviceConnected = (TextView) rootView.findViewById(id);
            if (tvDeviceConnected == null) {
                break missingId;
            }

            id = R.id.tvFHRMeasure;
            TextView tvFHRMeasure = (TextView) rootView.findViewById(id);
            if (tvFHRMeasure == null) {
                break missingId;
            }

            id = R.id.tvFHRRate;
            TextView tvFHRRate = (TextView) rootView.findViewById(id);
            if (tvFHRRate == null) {
                break missingId;
            }

            id = R.id.tvFHRRateUnit;
            TextView tvFHRRateUnit = (TextView) rootView.findViewById(id);
            if (tvFHRRateUnit == null) {
                break missingId;
            }

            id = R.id.tvFHRTip;
            TextView tvFHRTip = (TextView) rootView.findViewById(id);
            if (tvFHRTip == null) {
                break missingId;
            }

            id = R.id.tvSignal;
            TextView tvSignal = (TextView) rootView.findViewById(id);
            if (tvSignal == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all lookups have already
            // passed.
            return new ActivityFetalHeartControllerDevicesBinding((LinearLayout) rootView, clBefore,
                    clFHRChart, clMeasure, controllorBg, ivSignal, llFHR, llFHRTip, llSignal,
                    mFHRLineChart, binding_topLL, tvDeviceConnected, tvFHRMeasure, tvFHRRate,
                    tvFHRRateUnit, tvFHRTip, tvSignal);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message ends with something like :id/clMeasure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
