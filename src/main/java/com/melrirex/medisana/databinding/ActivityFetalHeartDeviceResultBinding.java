/*
 * Wraps the fetal heart result screen layout, whose root is a ConstraintLayout, in an object with
 * a typed reference to twenty-three child views plus a nested binding for the title bar. Callers
 * use the inflate overloads, which end in bind, or call bind on an existing root. bind resolves
 * the twenty-four ids in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that names it. A returned instance therefore has every field set. The only
 * state is these final references, fixed at construction.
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
import com.melrirex.medisana.widget.LineChartInViewPager;

public final class ActivityFetalHeartDeviceResultBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot. It is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout FHCL;

    /**
     * Declared as a TextView, so only TextView methods are available on it. The layout view with
     * this id must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView btnNext;

    /**
     * The cast in bind requires the view with id chart to be a LineChartInViewPager or a subclass
     * of it.
     */
    @NonNull
    public final LineChartInViewPager chart;

    @NonNull
    public final ConstraintLayout fastCl;

    /**
     * Typed and cast as TextView in bind, as are ivLowProgress and ivNorProgress. The layout must
     * hold TextViews under these ids, whatever the prefix.
     */
    @NonNull
    public final TextView ivFastProgress;

    @NonNull
    public final ImageView ivHeartRateState;

    @NonNull
    public final TextView ivLowProgress;

    @NonNull
    public final TextView ivNorProgress;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivUpArrow;

    @NonNull
    public final LinearLayout llPlay;

    @NonNull
    public final ConstraintLayout lowCl;

    @NonNull
    public final ConstraintLayout normalCl;

    @NonNull
    public final TextView topDanWei;

    @NonNull
    public final LinearLayout topDateLL;

    /**
     * A nested binding over the title bar rather than a view. It is created by
     * TitleViewBinding.bind from the view under R.id.topLL.
     */
    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvDateTitle;

    @NonNull
    public final TextView tvFast;

    @NonNull
    public final TextView tvHeartRate;

    @NonNull
    public final TextView tvHightLimit;

    @NonNull
    public final TextView tvLowLimit;

    @NonNull
    public final TextView tvLowN;

    @NonNull
    public final TextView tvLowT;

    @NonNull
    public final TextView tvMeasureTime;

    /**
     * The argument order must match the call at the end of bind exactly. Many arguments share the
     * type TextView, so a swapped pair would still compile and silently attach the wrong view to a
     * field.
     */
    private ActivityFetalHeartDeviceResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout FHCL, @NonNull TextView btnNext,
            @NonNull LineChartInViewPager chart, @NonNull ConstraintLayout fastCl,
            @NonNull TextView ivFastProgress, @NonNull ImageView ivHeartRateState,
            @NonNull TextView ivLowProgress, @NonNull TextView ivNorProgress,
            @NonNull ImageView ivPlay, @NonNull ImageView ivUpArrow,
            @NonNull LinearLayout llPlay, @NonNull ConstraintLayout lowCl,
            @NonNull ConstraintLayout normalCl, @NonNull TextView topDanWei,
            @NonNull LinearLayout topDateLL, @NonNull TitleViewBinding topLL,
            @NonNull TextView tvDateTitle, @NonNull TextView tvFast, @NonNull TextView tvHeartRate,
            @NonNull TextView tvHightLimit, @NonNull TextView tvLowLimit, @NonNull TextView tvLowN,
            @NonNull TextView tvLowT, @NonNull TextView tvMeasureTime) {
        this.rootView = rootView;
        this.FHCL = FHCL;
        this.btnNext = btnNext;
        this.chart = chart;
        this.fastCl = fastCl;
        this.ivFastProgress = ivFastProgress;
        this.ivHeartRateState = ivHeartRateState;
        this.ivLowProgress = ivLowProgress;
        this.ivNorProgress = ivNorProgress;
        this.ivPlay = ivPlay;
        this.ivUpArrow = ivUpArrow;
        this.llPlay = llPlay;
        this.lowCl = lowCl;
        this.normalCl = normalCl;
        this.topDanWei = topDanWei;
        this.topDateLL = topDateLL;
        this.topLL = topLL;
        this.tvDateTitle = tvDateTitle;
        this.tvFast = tvFast;
        this.tvHeartRate = tvHeartRate;
        this.tvHightLimit = tvHightLimit;
        this.tvLowLimit = tvLowLimit;
        this.tvLowN = tvLowN;
        this.tvLowT = tvLowT;
        this.tvMeasureTime = tvMeasureTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left detached for
     * the caller to place.
     */
    @NonNull
    public static ActivityFetalHeartDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static ActivityFetalHeartDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so root is the layout's own root, which is what bind expects.
        // The parent, if given, is used only to generate the root's layout params.
        View root = inflater.inflate(R.layout.activity_fetal_heart_device_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each view is found under rootView by id and cast to its declared type. A view with the right
     * id but the wrong type throws a ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ActivityFetalHeartDeviceResultBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Example: if FHCL is missing, the very first lookup breaks with id equal to R.id.FHCL.
        // None of the twenty-three later lookups run, and the error names FHCL alone.
        missingId: {
            id = R.id.FHCL;
            ConstraintLayout FHCL = (ConstraintLayout) rootView.findViewById(id);
            if (FHCL == null) {
                break missingId;
            }

            id = R.id.btnNext;
            TextView btnNext = (TextView) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChartInViewPager chart = (LineChartInViewPager) rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.fastCl;
            ConstraintLayout fastCl = (ConstraintLayout) rootView.findViewById(id);
            if (fastCl == null) {
                break missingId;
            }

            id = R.id.ivFastProgress;
            TextView ivFastProgress = (TextView) rootView.findViewById(id);
            if (ivFastProgress == null) {
                break missingId;
            }

            id = R.id.ivHeartRateState;
            ImageView ivHeartRateState = (ImageView) rootView.findViewById(id);
            if (ivHeartRateState == null) {
                break missingId;
            }

            id = R.id.ivLowProgress;
            TextView ivLowProgress = (TextView) rootView.findViewById(id);
            if (ivLowProgress == null) {
                break missingId;
            }

            id = R.id.ivNorProgress;
            TextView ivNorProgress = (TextView) rootView.findViewById(id);
            if (ivNorProgress == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = (ImageView) rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivUpArrow;
            ImageView ivUpArrow = (ImageView) rootView.findViewById(id);
            if (ivUpArrow == null) {
                break missingId;
            }

            id = R.id.llPlay;
            LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
            if (llPlay == null) {
                break missingId;
            }

            id = R.id.lowCl;
            ConstraintLayout lowCl = (ConstraintLayout) rootView.findViewById(id);
            if (lowCl == null) {
                break missingId;
            }

            id = R.id.normalCl;
            ConstraintLayout normalCl = (ConstraintLayout) rootView.findViewById(id);
            if (normalCl == null) {
                break missingId;
            }

            id = R.id.topDanWei;
            TextView topDanWei = (TextView) rootView.findViewById(id);
            if (topDanWei == null) {
                break missingId;
            }

            id = R.id.topDateLL;
            LinearLayout topDateLL = (LinearLayout) rootView.findViewById(id);
            if (topDateLL == null) {
                break missingId;
            }

            id = R.id.topLL;
            // Fetched as a plain View because it is only passed on to TitleViewBinding.bind.
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // Errors from this nested bind propagate directly and do not pass through the
            // missingId handling below.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvDateTitle;
            TextView tvDateTitle = (TextView) rootView.findViewById(id);
            if (tvDateTitle == null) {
                break missingId;
            }

            id = R.id.tvFast;
            TextView tvFast = (TextView) rootView.findViewById(id);
            if (tvFast == null) {
                break missingId;
            }

            id = R.id.tvHeartRate;
            TextView tvHeartRate = (TextView) rootView.findViewById(id);
            if (tvHeartRate == null) {
                break missingId;
            }

            id = R.id.tvHightLimit;
            TextView tvHightLimit = (TextView) rootView.findViewById(id);
            if (tvHightLimit == null) {
                break missingId;
            }

            id = R.id.tvLowLimit;
            TextView tvLowLimit = (TextView) rootView.findViewById(id);
            if (tvLowLimit == null) {
                break missingId;
            }

            id = R.id.tvLowN;
            TextView tvLowN = (TextView) rootView.findViewById(id);
            if (tvLowN == null) {
                break missingId;
            }

            id = R.id.tvLowT;
            TextView tvLowT = (TextView) rootView.findViewById(id);
            if (tvLowT == null) {
                break missingId;
            }

            id = R.id.tvMeasureTime;
            TextView tvMeasureTime = (TextView) rootView.findViewById(id);
            if (tvMeasureTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout. This cast runs only after all lookups have
            // succeeded, so a wrong root type shows up here as a ClassCastException.
            return new ActivityFetalHeartDeviceResultBinding((ConstraintLayout) rootView, FHCL,
                    btnNext, chart, fastCl, ivFastProgress, ivHeartRateState, ivLowProgress,
                    ivNorProgress, ivPlay, ivUpArrow, llPlay, lowCl, normalCl, topDanWei, topDateLL,
                    binding_topLL, tvDateTitle, tvFast, tvHeartRate, tvHightLimit, tvLowLimit,
                    tvLowN, tvLowT, tvMeasureTime);
        }
        // Only reachable through a break. id holds the first id that failed, and getResourceName
        // gives its full name for the message, for example one ending in :id/tvMeasureTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
