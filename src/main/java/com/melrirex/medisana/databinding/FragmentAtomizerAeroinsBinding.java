/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its views as public final
 * fields, so callers can reach them without their own lookups. Control runs from either inflate
 * overload, which builds the view tree from R.layout.fragment_atomizer_aeroins, into bind. Bind
 * finds each required view by id and hands all of them to the private constructor. Every field is
 * written once there and never reassigned, so a binding stays tied to the one tree it was built
 * from. If any required id cannot be found, bind throws instead of returning a partly filled
 * binding.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class FragmentAtomizerAeroinsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind stores this same object in mainLayout
     * as well.
     */
    private final ConstraintLayout rootView;

    public final LineChartInViewPager chart;

    public final LineChartInViewPager chartMouth;

    public final LineChartInViewPager chartSeven;

    public final LinearLayout firstHistoryLL;

    public final ImageView ivDeviceLeft;

    /**
     * Not looked up by id: bind casts the root view itself into this field, so it is always the
     * same object as rootView.
     */
    public final ConstraintLayout mainLayout;

    public final VerticalSwipeRefreshLayout smartRefreshLayout;

    public final RecyclerView tabRV;

    public final TextView topDanWei;

    public final LinearLayout topDateLL;

    public final TextView tv30day;

    public final TextView tv7day;

    public final TextView tvDateTitle;

    public final TextView tvHistory;

    public final TextView tvHistoryTime;

    public final TextView tvHistoryUseTime;

    public final TextView tvModel;

    public final TextView tvNewText;

    public final TextView tvStatus;

    public final TextView tvTime;

    public final TextView tvToday;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so no argument is
     * null when it runs.
     */
    private FragmentAtomizerAeroinsBinding(ConstraintLayout rootView, LineChartInViewPager chart,
            LineChartInViewPager chartMouth, LineChartInViewPager chartSeven,
            LinearLayout firstHistoryLL, ImageView ivDeviceLeft, ConstraintLayout mainLayout,
            VerticalSwipeRefreshLayout smartRefreshLayout, RecyclerView tabRV, TextView topDanWei,
            LinearLayout topDateLL, TextView tv30day, TextView tv7day, TextView tvDateTitle,
            TextView tvHistory, TextView tvHistoryTime, TextView tvHistoryUseTime, TextView tvModel,
            TextView tvNewText, TextView tvStatus, TextView tvTime, TextView tvToday) {
        this.rootView = rootView;
        this.chart = chart;
        this.chartMouth = chartMouth;
        this.chartSeven = chartSeven;
        this.firstHistoryLL = firstHistoryLL;
        this.ivDeviceLeft = ivDeviceLeft;
        this.mainLayout = mainLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabRV = tabRV;
        this.topDanWei = topDanWei;
        this.topDateLL = topDateLL;
        this.tv30day = tv30day;
        this.tv7day = tv7day;
        this.tvDateTitle = tvDateTitle;
        this.tvHistory = tvHistory;
        this.tvHistoryTime = tvHistoryTime;
        this.tvHistoryUseTime = tvHistoryUseTime;
        this.tvModel = tvModel;
        this.tvNewText = tvNewText;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvToday = tvToday;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the XML layout attributes of the root are not turned into layout params and
     * nothing is attached; the caller must add getRoot to a hierarchy itself.
     */
    public static FragmentAtomizerAeroinsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAtomizerAeroinsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while always giving false lets the inflater build layout params for the
        // root from parent without attaching it; attaching is done below only when asked.
        View root = inflater.inflate(R.layout.fragment_atomizer_aeroins, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind runs after any attach, so if a view is missing the exception comes after root has
        // already been added to parent.
        return bind(root);
    }

    public static FragmentAtomizerAeroinsBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw below; only a run that finds every view reaches the return.
        missingId: {
            id = R.id.chart;
            // A null result passes the cast and is caught by the check below, while a view that
            // has this id but another type makes the cast throw ClassCastException.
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

            id = R.id.firstHistoryLL;
            LinearLayout firstHistoryLL = (LinearLayout) rootView.findViewById(id);
            if (firstHistoryLL == null) {
                break missingId;
            }

            id = R.id.ivDeviceLeft;
            ImageView ivDeviceLeft = (ImageView) rootView.findViewById(id);
            if (ivDeviceLeft == null) {
                break missingId;
            }

            // This step cannot take the missing-view path, so id is left unchanged; a root that is
            // not a ConstraintLayout fails here with ClassCastException instead.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.smartRefreshLayout;
            VerticalSwipeRefreshLayout smartRefreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tabRV;
            RecyclerView tabRV = (RecyclerView) rootView.findViewById(id);
            if (tabRV == null) {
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

            id = R.id.tv30day;
            TextView tv30day = (TextView) rootView.findViewById(id);
            if (tv30day == null) {
                break missingId;
            }

            id = R.id.tv7day;
            TextView tv7day = (TextView) rootView.findViewById(id);
            if (tv7day == null) {
                break missingId;
            }

            id = R.id.tvDateTitle;
            TextView tvDateTitle = (TextView) rootView.findViewById(id);
            if (tvDateTitle == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = (TextView) rootView.findViewById(id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvHistoryTime;
            TextView tvHistoryTime = (TextView) rootView.findViewById(id);
            if (tvHistoryTime == null) {
                break missingId;
            }

            id = R.id.tvHistoryUseTime;
            TextView tvHistoryUseTime = (TextView) rootView.findViewById(id);
            if (tvHistoryUseTime == null) {
                break missingId;
            }

            id = R.id.tvModel;
            TextView tvModel = (TextView) rootView.findViewById(id);
            if (tvModel == null) {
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

            // Lookups stop at the first miss, so if tv7day and tvTime are both absent, only tv7day
            // is named in the exception.
            id = R.id.tvToday;
            TextView tvToday = (TextView) rootView.findViewById(id);
            if (tvToday == null) {
                break missingId;
            }

            return new FragmentAtomizerAeroinsBinding((ConstraintLayout) rootView, chart, chartMouth,
                    chartSeven, firstHistoryLL, ivDeviceLeft, mainLayout, smartRefreshLayout, tabRV,
                    topDanWei, topDateLL, tv30day, tv7day, tvDateTitle, tvHistory, tvHistoryTime,
                    tvHistoryUseTime, tvModel, tvNewText, tvStatus, tvTime, tvToday);
        }
        // Reached only through a break, with id still holding the failed lookup; getResourceName
        // expands it to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
