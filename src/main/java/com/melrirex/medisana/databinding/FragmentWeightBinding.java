/*
 * Holds typed references to the views of the fragment_weight layout, so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and hand
 * its root to bind. bind finds each required child by id, stops at the first one that is absent,
 * and only then calls the private constructor. An instance therefore exists only when all
 * forty-four looked-up views are present and the root is a ConstraintLayout. mainLayout is not
 * looked up: it is the root itself, the same object getRoot returns.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * final and set once by the constructor, so each reference stays fixed to the view that was bound,
 * even if that view is later removed from the tree.
 */
public final class FragmentWeightBinding implements ViewBinding {
    /**
     * Capitalised unlike the other fields; the name matches the layout id R.id.HRExceptionLL that
     * bind looks it up by.
     */
    @NonNull
    public final ConstraintLayout HRExceptionLL;
    @NonNull
    public final LinearLayout bottomChartLineLL;
    @NonNull
    public final LinearLayout bottomLL;
    @NonNull
    public final ImageView btnSuggestion;
    /**
     * chart, chartMouth, chartSeven and chartYear are four separate LineChartInViewPager views,
     * each bound to its own id, and bind requires all four to exist.
     */
    @NonNull
    public final LineChartInViewPager chart;
    @NonNull
    public final LineChartInViewPager chartMouth;
    @NonNull
    public final LineChartInViewPager chartSeven;
    @NonNull
    public final LineChartInViewPager chartYear;
    @NonNull
    public final LinearLayout errorDataLL;
    @NonNull
    public final ConstraintLayout highExceptionLL;
    @NonNull
    public final ImageView ivDeviceLeft;
    @NonNull
    public final ImageView lineOne;
    @NonNull
    public final ImageView lineTwo;
    @NonNull
    public final ConstraintLayout lowExceptionLL;
    /**
     * Not found by id: bind fills it with the root view itself, so it is the same object as
     * rootView and getRoot, and changes made through either reach the same layout.
     */
    @NonNull
    public final ConstraintLayout mainLayout;
    /**
     * The group and its four buttons are bound as separate fields. bind looks each button up from
     * the root rather than from inside the group, so the binding does not depend on where the
     * buttons sit in the tree.
     */
    @NonNull
    public final RadioGroup rdGroup;
    @NonNull
    public final RadioButton rdMouth;
    @NonNull
    public final RadioButton rdSevenDays;
    @NonNull
    public final RadioButton rdToday;
    @NonNull
    public final RadioButton rdYear;
    @NonNull
    public final VerticalSwipeRefreshLayout smartRefreshLayout;
    @NonNull
    public final RecyclerView tabRV;
    @NonNull
    public final RecyclerView tabTopRV;
    @NonNull
    public final TextView topDanWei;
    @NonNull
    public final LinearLayout topDateLL;
    @NonNull
    public final TextView tvBMI;
    @NonNull
    public final TextView tvBasalMetabolism;
    @NonNull
    public final TextView tvBone;
    @NonNull
    public final TextView tvChartTextOne;
    @NonNull
    public final TextView tvChartTextTwo;
    @NonNull
    public final TextView tvDateTimes;
    @NonNull
    public final TextView tvDateTitle;
    @NonNull
    public final TextView tvErrorTitle;
    @NonNull
    public final TextView tvFat;
    @NonNull
    public final TextView tvHPError;
    @NonNull
    public final TextView tvHeartRateError;
    @NonNull
    public final TextView tvLPError;
    @NonNull
    public final TextView tvMuscle;
    @NonNull
    public final TextView tvNewText;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvWater;
    @NonNull
    public final TextView tvWeightDate;
    @NonNull
    public final TextView tvWeights;
    @NonNull
    public final LinearLayout wgLL;
    /**
     * Private and reachable only through getRoot; it is the view passed to bind, held by
     * reference.
     */
    private final ConstraintLayout rootView;

    private FragmentWeightBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout HRExceptionLL,
            @NonNull LinearLayout bottomChartLineLL, @NonNull LinearLayout bottomLL,
            @NonNull ImageView btnSuggestion, @NonNull LineChartInViewPager chart,
            @NonNull LineChartInViewPager chartMouth, @NonNull LineChartInViewPager chartSeven,
            @NonNull LineChartInViewPager chartYear, @NonNull LinearLayout errorDataLL,
            @NonNull ConstraintLayout highExceptionLL, @NonNull ImageView ivDeviceLeft,
            @NonNull ImageView lineOne, @NonNull ImageView lineTwo, @NonNull ConstraintLayout lowExceptionLL,
            @NonNull ConstraintLayout mainLayout, @NonNull RadioGroup rdGroup, @NonNull RadioButton rdMouth,
            @NonNull RadioButton rdSevenDays, @NonNull RadioButton rdToday, @NonNull RadioButton rdYear,
            @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabRV,
            @NonNull RecyclerView tabTopRV, @NonNull TextView topDanWei, @NonNull LinearLayout topDateLL,
            @NonNull TextView tvBMI, @NonNull TextView tvBasalMetabolism, @NonNull TextView tvBone,
            @NonNull TextView tvChartTextOne, @NonNull TextView tvChartTextTwo, @NonNull TextView tvDateTimes,
            @NonNull TextView tvDateTitle, @NonNull TextView tvErrorTitle, @NonNull TextView tvFat,
            @NonNull TextView tvHPError, @NonNull TextView tvHeartRateError, @NonNull TextView tvLPError,
            @NonNull TextView tvMuscle, @NonNull TextView tvNewText, @NonNull TextView tvStatus,
            @NonNull TextView tvTime, @NonNull TextView tvWater, @NonNull TextView tvWeightDate,
            @NonNull TextView tvWeights, @NonNull LinearLayout wgLL) {
        // Plain stores with no checks of their own. The argument order in bind must match this
        // parameter list exactly: many parameters share a type, so a swapped pair would still
        // compile and bind the wrong view to a field.
        this.rootView = rootView;
        this.HRExceptionLL = HRExceptionLL;
        this.bottomChartLineLL = bottomChartLineLL;
        this.bottomLL = bottomLL;
        this.btnSuggestion = btnSuggestion;
        this.chart = chart;
        this.chartMouth = chartMouth;
        this.chartSeven = chartSeven;
        this.chartYear = chartYear;
        this.errorDataLL = errorDataLL;
        this.highExceptionLL = highExceptionLL;
        this.ivDeviceLeft = ivDeviceLeft;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.lowExceptionLL = lowExceptionLL;
        this.mainLayout = mainLayout;
        this.rdGroup = rdGroup;
        this.rdMouth = rdMouth;
        this.rdSevenDays = rdSevenDays;
        this.rdToday = rdToday;
        this.rdYear = rdYear;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabRV = tabRV;
        this.tabTopRV = tabTopRV;
        this.topDanWei = topDanWei;
        this.topDateLL = topDateLL;
        this.tvBMI = tvBMI;
        this.tvBasalMetabolism = tvBasalMetabolism;
        this.tvBone = tvBone;
        this.tvChartTextOne = tvChartTextOne;
        this.tvChartTextTwo = tvChartTextTwo;
        this.tvDateTimes = tvDateTimes;
        this.tvDateTitle = tvDateTitle;
        this.tvErrorTitle = tvErrorTitle;
        this.tvFat = tvFat;
        this.tvHPError = tvHPError;
        this.tvHeartRateError = tvHeartRateError;
        this.tvLPError = tvLPError;
        this.tvMuscle = tvMuscle;
        this.tvNewText = tvNewText;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvWater = tvWater;
        this.tvWeightDate = tvWeightDate;
        this.tvWeights = tvWeights;
        this.wgLL = wgLL;
    }

    /**
     * Returns the view that bind was given. For bindings made by inflate this is the inflated
     * root, which the caller must attach or return unless attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). With no parent, the inflater cannot build
     * layout params for the root, so the layout_ attributes on its outermost element are not
     * applied until some container adds it.
     */
    @NonNull
    public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true. The parent is
        // still used to build the root's layout params. Attaching is done separately below so that
        // root is the inflated layout itself; when the inflater attaches, it returns the parent
        // instead.
        View root = inflater.inflate(R.layout.fragment_weight, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, so
        // callers that ask to attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the view has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any view, not only one from inflate, as long as it is a ConstraintLayout holding
     * every required id. findViewById searches the view and all its descendants, so the children
     * may sit at any depth.
     */
    @NonNull
    public static FragmentWeightBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the first missing view.
        int id;
        // The labelled block is a jump target: break missingId skips the return at its end and
        // lands on the error path below, with id still holding the last id tried. For example, if
        // tvBMI is absent but every id before it is found, id equals R.id.tvBMI when control
        // leaves the block.
        missingId: {
            // Lookups run in a fixed order, so when several views are missing only the first in
            // this order is reported. Adding that view and binding again may then expose the next
            // one.
            id = R.id.HRExceptionLL;
            // Each assignment narrows findViewById's generic result to the local's declared type.
            // A view that has the right id but a different class fails here with
            // ClassCastException rather than with the missing-view message.
            ConstraintLayout HRExceptionLL = rootView.findViewById(id);
            // findViewById returns null only when no view in the tree carries this id, which is
            // the case each of these checks routes to the error path.
            if (HRExceptionLL == null) {
                break missingId;
            }

            id = R.id.bottomChartLineLL;
            LinearLayout bottomChartLineLL = rootView.findViewById(id);
            if (bottomChartLineLL == null) {
                break missingId;
            }

            id = R.id.bottomLL;
            LinearLayout bottomLL = rootView.findViewById(id);
            if (bottomLL == null) {
                break missingId;
            }

            id = R.id.btnSuggestion;
            ImageView btnSuggestion = rootView.findViewById(id);
            if (btnSuggestion == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChartInViewPager chart = rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.chartMouth;
            LineChartInViewPager chartMouth = rootView.findViewById(id);
            if (chartMouth == null) {
                break missingId;
            }

            id = R.id.chartSeven;
            LineChartInViewPager chartSeven = rootView.findViewById(id);
            if (chartSeven == null) {
                break missingId;
            }

            id = R.id.chartYear;
            LineChartInViewPager chartYear = rootView.findViewById(id);
            if (chartYear == null) {
                break missingId;
            }

            id = R.id.errorDataLL;
            LinearLayout errorDataLL = rootView.findViewById(id);
            if (errorDataLL == null) {
                break missingId;
            }

            id = R.id.highExceptionLL;
            ConstraintLayout highExceptionLL = rootView.findViewById(id);
            if (highExceptionLL == null) {
                break missingId;
            }

            id = R.id.ivDeviceLeft;
            ImageView ivDeviceLeft = rootView.findViewById(id);
            if (ivDeviceLeft == null) {
                break missingId;
            }

            id = R.id.lineOne;
            ImageView lineOne = rootView.findViewById(id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.lineTwo;
            ImageView lineTwo = rootView.findViewById(id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.lowExceptionLL;
            ConstraintLayout lowExceptionLL = rootView.findViewById(id);
            if (lowExceptionLL == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and this cast runs only after the fourteen
            // lookups above have succeeded. A root that is not a ConstraintLayout throws
            // ClassCastException here instead of reaching the missing-id message.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.rdGroup;
            RadioGroup rdGroup = rootView.findViewById(id);
            if (rdGroup == null) {
                break missingId;
            }

            id = R.id.rdMouth;
            RadioButton rdMouth = rootView.findViewById(id);
            if (rdMouth == null) {
                break missingId;
            }

            id = R.id.rdSevenDays;
            RadioButton rdSevenDays = rootView.findViewById(id);
            if (rdSevenDays == null) {
                break missingId;
            }

            id = R.id.rdToday;
            RadioButton rdToday = rootView.findViewById(id);
            if (rdToday == null) {
                break missingId;
            }

            id = R.id.rdYear;
            RadioButton rdYear = rootView.findViewById(id);
            if (rdYear == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // tabRV and tabTopRV are only located here. Nothing in this binding sets an adapter or
            // layout manager on them, so the code using the binding must configure both.
            id = R.id.tabRV;
            RecyclerView tabRV = rootView.findViewById(id);
            if (tabRV == null) {
                break missingId;
            }

            id = R.id.tabTopRV;
            RecyclerView tabTopRV = rootView.findViewById(id);
            if (tabTopRV == null) {
                break missingId;
            }

            id = R.id.topDanWei;
            TextView topDanWei = rootView.findViewById(id);
            if (topDanWei == null) {
                break missingId;
            }

            id = R.id.topDateLL;
            LinearLayout topDateLL = rootView.findViewById(id);
            if (topDateLL == null) {
                break missingId;
            }

            id = R.id.tvBMI;
            TextView tvBMI = rootView.findViewById(id);
            if (tvBMI == null) {
                break missingId;
            }

            id = R.id.tvBasalMetabolism;
            TextView tvBasalMetabolism = rootView.findViewById(id);
            if (tvBasalMetabolism == null) {
                break missingId;
            }

            id = R.id.tvBone;
            TextView tvBone = rootView.findViewById(id);
            if (tvBone == null) {
                break missingId;
            }

            id = R.id.tvChartTextOne;
            TextView tvChartTextOne = rootView.findViewById(id);
            if (tvChartTextOne == null) {
                break missingId;
            }

            id = R.id.tvChartTextTwo;
            TextView tvChartTextTwo = rootView.findViewById(id);
            if (tvChartTextTwo == null) {
                break missingId;
            }

            id = R.id.tvDateTimes;
            TextView tvDateTimes = rootView.findViewById(id);
            if (tvDateTimes == null) {
                break missingId;
            }

            id = R.id.tvDateTitle;
            TextView tvDateTitle = rootView.findViewById(id);
            if (tvDateTitle == null) {
                break missingId;
            }

            id = R.id.tvErrorTitle;
            TextView tvErrorTitle = rootView.findViewById(id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            id = R.id.tvFat;
            TextView tvFat = rootView.findViewById(id);
            if (tvFat == null) {
                break missingId;
            }

            id = R.id.tvHPError;
            TextView tvHPError = rootView.findViewById(id);
            if (tvHPError == null) {
                break missingId;
            }

            id = R.id.tvHeartRateError;
            TextView tvHeartRateError = rootView.findViewById(id);
            if (tvHeartRateError == null) {
                break missingId;
            }

            id = R.id.tvLPError;
            TextView tvLPError = rootView.findViewById(id);
            if (tvLPError == null) {
                break missingId;
            }

            id = R.id.tvMuscle;
            TextView tvMuscle = rootView.findViewById(id);
            if (tvMuscle == null) {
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

            id = R.id.tvWater;
            TextView tvWater = rootView.findViewById(id);
            if (tvWater == null) {
                break missingId;
            }

            id = R.id.tvWeightDate;
            TextView tvWeightDate = rootView.findViewById(id);
            if (tvWeightDate == null) {
                break missingId;
            }

            id = R.id.tvWeights;
            TextView tvWeights = rootView.findViewById(id);
            if (tvWeights == null) {
                break missingId;
            }

            id = R.id.wgLL;
            LinearLayout wgLL = rootView.findViewById(id);
            if (wgLL == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. The root is cast a second time for
            // the rootView parameter, giving the same object already passed as mainLayout.
            return new FragmentWeightBinding((ConstraintLayout) rootView, HRExceptionLL, bottomChartLineLL, bottomLL,
                    btnSuggestion, chart, chartMouth, chartSeven, chartYear, errorDataLL, highExceptionLL, ivDeviceLeft,
                    lineOne, lineTwo, lowExceptionLL, mainLayout, rdGroup, rdMouth, rdSevenDays, rdToday, rdYear,
                    smartRefreshLayout, tabRV, tabTopRV, topDanWei, topDateLL, tvBMI, tvBasalMetabolism, tvBone,
                    tvChartTextOne, tvChartTextTwo, tvDateTimes, tvDateTitle, tvErrorTitle, tvFat, tvHPError,
                    tvHeartRateError, tvLPError, tvMuscle, tvNewText, tvStatus, tvTime, tvWater, tvWeightDate,
                    tvWeights, wgLL);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, for
        // example com.melrirex.medisana:id/tvBMI, so the message names the layout id rather than a
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull result honest. Callers see the
        // failure at bind time, naming the exact view, rather than later on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
