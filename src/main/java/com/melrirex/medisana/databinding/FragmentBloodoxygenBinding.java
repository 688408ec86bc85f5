/*
 * Holds direct references to the views of the R.layout.fragment_bloodoxygen tree, whose root must
 * be a ConstraintLayout, as public final fields. Either inflate overload builds that tree and
 * passes its root to bind. Bind looks up every required id under the root in a fixed order and
 * then calls the private constructor with the results. Fields are written once there and never
 * reassigned, so the binding is tied to the tree it came from, and getRoot returns that tree's
 * root. A missing id makes bind throw a NullPointerException naming the id, and a view of the
 * wrong type makes a cast throw, so no binding with a null field is ever returned.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class FragmentBloodoxygenBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed through getRoot; the public mainLayout field refers to
     * the same object.
     */
    private final ConstraintLayout rootView;

    /**
     * This field, highExceptionLL and lowExceptionLL are ConstraintLayouts that bind finds by
     * their own ids, unlike mainLayout, which is taken directly from the root.
     */
    public final ConstraintLayout HRExceptionLL;

    public final LinearLayout bottomChartLineLL;

    public final LinearLayout bottomLL;

    /**
     * Bind requires chart, chartMouth, chartSeven and chartYear alike, so the layout must give
     * each of these four charts its own id.
     */
    public final LineChartInViewPager chart;

    public final LineChartInViewPager chartMouth;

    public final LineChartInViewPager chartSeven;

    public final LineChartInViewPager chartYear;

    public final LinearLayout errorDataLL;

    public final ConstraintLayout highExceptionLL;

    public final ImageView ivDeviceLeft;

    public final ImageView lineOne;

    public final ImageView lineTwo;

    public final ConstraintLayout lowExceptionLL;

    /**
     * Set from the root itself in bind rather than by lookup, so it is always the same object as
     * rootView.
     */
    public final ConstraintLayout mainLayout;

    /**
     * Bind finds both rdGroup and rdTabGroup by id; it does not check which buttons, if any, sit
     * inside either group.
     */
    public final RadioGroup rdGroup;

    /**
     * Each RadioButton field is found by its own id under the root, not taken from the children of
     * a RadioGroup.
     */
    public final RadioButton rdGuanZhu;

    public final RadioButton rdMaiLv;

    public final RadioButton rdMouth;

    public final RadioButton rdSevenDays;

    public final RadioGroup rdTabGroup;

    public final RadioButton rdToday;

    public final RadioButton rdXueYang;

    public final RadioButton rdYear;

    public final VerticalSwipeRefreshLayout smartRefreshLayout;

    public final LinearLayout tabLL;

    public final RecyclerView tabRV;

    public final LinearLayout temperatureLL;

    public final LinearLayout topDateLL;

    public final TextView tvChartTextOne;

    public final TextView tvChartTextTwo;

    public final TextView tvDateTitle;

    public final TextView tvErrorTitle;

    public final TextView tvHPError;

    public final TextView tvHeartRateError;

    public final TextView tvLPError;

    public final TextView tvNewText;

    public final TextView tvStatus;

    public final TextView tvTime;

    public final TextView tvWenDuHigh;

    public final TextView tvWenDuLow;

    public final TextView tvWenDuNew;

    /**
     * Private and called only from bind, after each lookup has returned a non-null view. Many
     * parameters share a type, so the argument order in bind must match this list exactly, because
     * a swap would still compile.
     */
    private FragmentBloodoxygenBinding(ConstraintLayout rootView, ConstraintLayout HRExceptionLL,
            LinearLayout bottomChartLineLL, LinearLayout bottomLL, LineChartInViewPager chart,
            LineChartInViewPager chartMouth, LineChartInViewPager chartSeven,
            LineChartInViewPager chartYear, LinearLayout errorDataLL,
            ConstraintLayout highExceptionLL, ImageView ivDeviceLeft, ImageView lineOne,
            ImageView lineTwo, ConstraintLayout lowExceptionLL, ConstraintLayout mainLayout,
            RadioGroup rdGroup, RadioButton rdGuanZhu, RadioButton rdMaiLv, RadioButton rdMouth,
            RadioButton rdSevenDays, RadioGroup rdTabGroup, RadioButton rdToday,
            RadioButton rdXueYang, RadioButton rdYear, VerticalSwipeRefreshLayout smartRefreshLayout,
            LinearLayout tabLL, RecyclerView tabRV, LinearLayout temperatureLL,
            LinearLayout topDateLL, TextView tvChartTextOne, TextView tvChartTextTwo,
            TextView tvDateTitle, TextView tvErrorTitle, TextView tvHPError,
            TextView tvHeartRateError, TextView tvLPError, TextView tvNewText, TextView tvStatus,
            TextView tvTime, TextView tvWenDuHigh, TextView tvWenDuLow, TextView tvWenDuNew) {
        this.rootView = rootView;
        this.HRExceptionLL = HRExceptionLL;
        this.bottomChartLineLL = bottomChartLineLL;
        this.bottomLL = bottomLL;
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
        this.rdGuanZhu = rdGuanZhu;
        this.rdMaiLv = rdMaiLv;
        this.rdMouth = rdMouth;
        this.rdSevenDays = rdSevenDays;
        this.rdTabGroup = rdTabGroup;
        this.rdToday = rdToday;
        this.rdXueYang = rdXueYang;
        this.rdYear = rdYear;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabLL = tabLL;
        this.tabRV = tabRV;
        this.temperatureLL = temperatureLL;
        this.topDateLL = topDateLL;
        this.tvChartTextOne = tvChartTextOne;
        this.tvChartTextTwo = tvChartTextTwo;
        this.tvDateTitle = tvDateTitle;
        this.tvErrorTitle = tvErrorTitle;
        this.tvHPError = tvHPError;
        this.tvHeartRateError = tvHeartRateError;
        this.tvLPError = tvLPError;
        this.tvNewText = tvNewText;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvWenDuHigh = tvWenDuHigh;
        this.tvWenDuLow = tvWenDuLow;
        this.tvWenDuNew = tvWenDuNew;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no container: no parent supplies layout params for the root, and nothing is
     * attached, so the caller must place getRoot itself.
     */
    public static FragmentBloodoxygenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBloodoxygenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; parent is passed only so the root gets layout
        // params suited to it, and attaching is left to the branch below.
        View root = inflater.inflate(R.layout.fragment_bloodoxygen, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind always runs, attached or not; if it throws after addView, the root stays in parent.
        return bind(root);
    }

    /**
     * Turns an already inflated tree into a binding; rootView must be non-null and a
     * ConstraintLayout, and every id below must resolve under it to a view of the stated type.
     */
    public static FragmentBloodoxygenBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed check leaves this block with break, so the return at its end is reached only
        // when all lookups succeed, and the throw after it only when one fails.
        missingId: {
            id = R.id.HRExceptionLL;
            // findViewById gives null for an absent id and casting null is allowed, so the check
            // on the next line, not the cast, catches a missing view; a present view of another
            // type fails the cast with ClassCastException.
            ConstraintLayout HRExceptionLL = (ConstraintLayout) rootView.findViewById(id);
            if (HRExceptionLL == null) {
                break missingId;
            }

            id = R.id.bottomChartLineLL;
            LinearLayout bottomChartLineLL = (LinearLayout) rootView.findViewById(id);
            if (bottomChartLineLL == null) {
                break missingId;
            }

            id = R.id.bottomLL;
            LinearLayout bottomLL = (LinearLayout) rootView.findViewById(id);
            if (bottomLL == null) {
                break missingId;
            }

            id = R.id.chart;
            LineChartInViewPager chart = (LineChartInViewPager) rootView.findViewById(id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.chartMouth;
            LineChartInViewPager chartMouth = (LineChartInViewPager) rootView.findViewById(id);
            if (chartMouth == null) {
                break missingId;
            }

            id = R.id.chartSeven;
            LineChartInViewPager chartSeven = (LineChartInViewPager) rootView.findViewById(id);
            if (chartSeven == null) {
                break missingId;
            }

            id = R.id.chartYear;
            LineChartInViewPager chartYear = (LineChartInViewPager) rootView.findViewById(id);
            if (chartYear == null) {
                break missingId;
            }

            id = R.id.errorDataLL;
            LinearLayout errorDataLL = (LinearLayout) rootView.findViewById(id);
            if (errorDataLL == null) {
                break missingId;
            }

            id = R.id.highExceptionLL;
            ConstraintLayout highExceptionLL = (ConstraintLayout) rootView.findViewById(id);
            if (highExceptionLL == null) {
                break missingId;
            }

            id = R.id.ivDeviceLeft;
            ImageView ivDeviceLeft = (ImageView) rootView.findViewById(id);
            if (ivDeviceLeft == null) {
                break missingId;
            }

            id = R.id.lineOne;
            ImageView lineOne = (ImageView) rootView.findViewById(id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.lineTwo;
            ImageView lineTwo = (ImageView) rootView.findViewById(id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.lowExceptionLL;
            ConstraintLayout lowExceptionLL = (ConstraintLayout) rootView.findViewById(id);
            if (lowExceptionLL == null) {
                break missingId;
            }

            // No lookup and no null check: the root itself is cast, and id keeps the value for
            // lowExceptionLL because this step never breaks out.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.rdGroup;
            RadioGroup rdGroup = (RadioGroup) rootView.findViewById(id);
            if (rdGroup == null) {
                break missingId;
            }

            id = R.id.rdGuanZhu;
            RadioButton rdGuanZhu = (RadioButton) rootView.findViewById(id);
            if (rdGuanZhu == null) {
                break missingId;
            }

            id = R.id.rdMaiLv;
            RadioButton rdMaiLv = (RadioButton) rootView.findViewById(id);
            if (rdMaiLv == null) {
                break missingId;
            }

            id = R.id.rdMouth;
            RadioButton rdMouth = (RadioButton) rootView.findViewById(id);
            if (rdMouth == null) {
                break missingId;
            }

            id = R.id.rdSevenDays;
            RadioButton rdSevenDays = (RadioButton) rootView.findViewById(id);
            if (rdSevenDays == null) {
                break missingId;
            }

            id = R.id.rdTabGroup;
            RadioGroup rdTabGroup = (RadioGroup) rootView.findViewById(id);
            if (rdTabGroup == null) {
                break missingId;
            }

            id = R.id.rdToday;
            RadioButton rdToday = (RadioButton) rootView.findViewById(id);
            if (rdToday == null) {
                break missingId;
            }

            id = R.id.rdXueYang;
            RadioButton rdXueYang = (RadioButton) rootView.findViewById(id);
            if (rdXueYang == null) {
                break missingId;
            }

            id = R.id.rdYear;
            RadioButton rdYear = (RadioButton) rootView.findViewById(id);
            if (rdYear == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            VerticalSwipeRefreshLayout smartRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tabLL;
            LinearLayout tabLL = (LinearLayout) rootView.findViewById(id);
            if (tabLL == null) {
                break missingId;
            }

            id = R.id.tabRV;
            RecyclerView tabRV = (RecyclerView) rootView.findViewById(id);
            if (tabRV == null) {
                break missingId;
            }

            id = R.id.temperatureLL;
            LinearLayout temperatureLL = (LinearLayout) rootView.findViewById(id);
            if (temperatureLL == null) {
                break missingId;
            }

            id = R.id.topDateLL;
            LinearLayout topDateLL = (LinearLayout) rootView.findViewById(id);
            if (topDateLL == null) {
                break missingId;
            }

            id = R.id.tvChartTextOne;
            TextView tvChartTextOne = (TextView) rootView.findViewById(id);
            if (tvChartTextOne == null) {
                break missingId;
            }

            id = R.id.tvChartTextTwo;
            TextView tvChartTextTwo = (TextView) rootView.findViewById(id);
            if (tvChartTextTwo == null) {
                break missingId;
            }

            id = R.id.tvDateTitle;
            TextView tvDateTitle = (TextView) rootView.findViewById(id);
            if (tvDateTitle == null) {
                break missingId;
            }

            id = R.id.tvErrorTitle;
            TextView tvErrorTitle = (TextView) rootView.findViewById(id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            id = R.id.tvHPError;
            TextView tvHPError = (TextView) rootView.findViewById(id);
            if (tvHPError == null) {
                break missingId;
            }

            id = R.id.tvHeartRateError;
            TextView tvHeartRateError = (TextView) rootView.findViewById(id);
            if (tvHeartRateError == null) {
                break missingId;
            }

            id = R.id.tvLPError;
            TextView tvLPError = (TextView) rootView.findViewById(id);
            if (tvLPError == null) {
                break missingId;
            }

            id = R.id.tvNewText;
            TextView tvNewText = (TextView) rootView.findViewById(id);
            if (tvNewText == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = (TextView) rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvWenDuHigh;
            TextView tvWenDuHigh = (TextView) rootView.findViewById(id);
            if (tvWenDuHigh == null) {
                break missingId;
            }

            id = R.id.tvWenDuLow;
            TextView tvWenDuLow = (TextView) rootView.findViewById(id);
            if (tvWenDuLow == null) {
                break missingId;
            }

            // Lookups stop at the first null, so with both rdYear and tvWenDuNew absent, the
            // message names only rdYear, which comes earlier in this order.
            id = R.id.tvWenDuNew;
            TextView tvWenDuNew = (TextView) rootView.findViewById(id);
            if (tvWenDuNew == null) {
                break missingId;
            }

            // Argument positions follow the constructor's parameter list exactly; the root is cast
            // once more for the rootView parameter and is the same object as mainLayout.
            return new FragmentBloodoxygenBinding((ConstraintLayout) rootView, HRExceptionLL,
                    bottomChartLineLL, bottomLL, chart, chartMouth, chartSeven, chartYear,
                    errorDataLL, highExceptionLL, ivDeviceLeft, lineOne, lineTwo, lowExceptionLL,
                    mainLayout, rdGroup, rdGuanZhu, rdMaiLv, rdMouth, rdSevenDays, rdTabGroup,
                    rdToday, rdXueYang, rdYear, smartRefreshLayout, tabLL, tabRV, temperatureLL,
                    topDateLL, tvChartTextOne, tvChartTextTwo, tvDateTitle, tvErrorTitle, tvHPError,
                    tvHeartRateError, tvLPError, tvNewText, tvStatus, tvTime, tvWenDuHigh,
                    tvWenDuLow, tvWenDuNew);
        }
        // Reached only via break, with id still holding the failed lookup; getResourceName expands
        // it to the package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name instead of a raw integer, so the failing id can be
        // read straight from the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
