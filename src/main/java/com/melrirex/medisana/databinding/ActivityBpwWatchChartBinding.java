/*
 * Binds a screen layout holding four line charts, two lists, several text views and a nested title
 * binding to typed fields, so callers reach those views without repeated lookups. Callers either
 * call inflate, which builds the layout and hands its new root to bind, or pass an existing root
 * straight to bind. bind resolves each required view under that root in a fixed order and, once
 * all are present, passes them to the private constructor. The first absent view stops the search
 * and raises an exception that names its ID. The binding stores references only and does not
 * change the views it wraps.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;

/**
 * Instances come only from bind, so each plain view field holds a view that bind has already
 * checked to be non-null under the same root.
 */
public final class ActivityBpwWatchChartBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives to that class; getRoot hands
   * back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChartInViewPager chart;

  @NonNull
  public final LineChartInViewPager chartMouth;

  @NonNull
  public final LineChartInViewPager chartSeven;

  @NonNull
  public final LineChartInViewPager chartYear;

  @NonNull
  public final LinearLayout llBp;

  @NonNull
  public final LinearLayout llHR;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final RecyclerView tabTopRV;

  @NonNull
  public final TextView topDanWei;

  /**
   * Holds the nested binding built over the view at R.id.topLL rather than the raw view, so that
   * view's children are reached through this object.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView topTime;

  @NonNull
  public final TextView tvBpAvg;

  @NonNull
  public final TextView tvBpAvgUnit;

  @NonNull
  public final TextView tvBpHigh;

  @NonNull
  public final TextView tvBpHighUnit;

  @NonNull
  public final TextView tvBpLow;

  @NonNull
  public final TextView tvBpLowUnit;

  @NonNull
  public final TextView tvHRAvg;

  @NonNull
  public final TextView tvHRHigh;

  @NonNull
  public final TextView tvHRLow;

  /**
   * Private, so construction goes through bind, which checks each argument before passing it in;
   * the constructor itself only stores references.
   */
  private ActivityBpwWatchChartBinding(@NonNull LinearLayout rootView, @NonNull LineChartInViewPager chart,
      @NonNull LineChartInViewPager chartMouth, @NonNull LineChartInViewPager chartSeven,
      @NonNull LineChartInViewPager chartYear, @NonNull LinearLayout llBp, @NonNull LinearLayout llHR,
      @NonNull RecyclerView tabRV, @NonNull RecyclerView tabTopRV, @NonNull TextView topDanWei,
      @NonNull TitleViewBinding topLL, @NonNull TextView topTime, @NonNull TextView tvBpAvg,
      @NonNull TextView tvBpAvgUnit, @NonNull TextView tvBpHigh, @NonNull TextView tvBpHighUnit,
      @NonNull TextView tvBpLow, @NonNull TextView tvBpLowUnit, @NonNull TextView tvHRAvg,
      @NonNull TextView tvHRHigh, @NonNull TextView tvHRLow) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.llBp = llBp;
    this.llHR = llHR;
    this.tabRV = tabRV;
    this.tabTopRV = tabTopRV;
    this.topDanWei = topDanWei;
    this.topLL = topLL;
    this.topTime = topTime;
    this.tvBpAvg = tvBpAvg;
    this.tvBpAvgUnit = tvBpAvgUnit;
    this.tvBpHigh = tvBpHigh;
    this.tvBpHighUnit = tvBpHighUnit;
    this.tvBpLow = tvBpLow;
    this.tvBpLowUnit = tvBpLowUnit;
    this.tvHRAvg = tvHRAvg;
    this.tvHRHigh = tvHRHigh;
    this.tvHRLow = tvHRLow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpwWatchChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpwWatchChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root rather than parent, which
    // bind needs; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_bpw_watch_chart, parent, false);
    // Attaching is done by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true, because parent.addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning null, and casts rootView to LinearLayout, so the view passed in
   * must be of that type and must contain every listed ID in itself or its descendants.
   */
  @NonNull
  public static ActivityBpwWatchChartBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return; id still holds the ID
    // that was just searched, so the code after the block knows which view was missing.
    missingId: {
      // The order of these lookups decides which ID is reported: if chart and chartMouth exist but
      // chartSeven does not, id ends as R.id.chartSeven and no later view is searched.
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

      id = R.id.llBp;
      LinearLayout llBp = rootView.findViewById(id);
      if (llBp == null) {
        break missingId;
      }

      id = R.id.llHR;
      LinearLayout llHR = rootView.findViewById(id);
      if (llHR == null) {
        break missingId;
      }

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

      id = R.id.topLL;
      // Fetched as a plain View because only the nested binding needs its concrete type; the null
      // check runs first, so TitleViewBinding.bind is never handed a missing view.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.topTime;
      TextView topTime = rootView.findViewById(id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.tvBpAvg;
      TextView tvBpAvg = rootView.findViewById(id);
      if (tvBpAvg == null) {
        break missingId;
      }

      id = R.id.tvBpAvgUnit;
      TextView tvBpAvgUnit = rootView.findViewById(id);
      if (tvBpAvgUnit == null) {
        break missingId;
      }

      id = R.id.tvBpHigh;
      TextView tvBpHigh = rootView.findViewById(id);
      if (tvBpHigh == null) {
        break missingId;
      }

      id = R.id.tvBpHighUnit;
      TextView tvBpHighUnit = rootView.findViewById(id);
      if (tvBpHighUnit == null) {
        break missingId;
      }

      id = R.id.tvBpLow;
      TextView tvBpLow = rootView.findViewById(id);
      if (tvBpLow == null) {
        break missingId;
      }

      id = R.id.tvBpLowUnit;
      TextView tvBpLowUnit = rootView.findViewById(id);
      if (tvBpLowUnit == null) {
        break missingId;
      }

      id = R.id.tvHRAvg;
      TextView tvHRAvg = rootView.findViewById(id);
      if (tvHRAvg == null) {
        break missingId;
      }

      id = R.id.tvHRHigh;
      TextView tvHRHigh = rootView.findViewById(id);
      if (tvHRHigh == null) {
        break missingId;
      }

      id = R.id.tvHRLow;
      TextView tvHRLow = rootView.findViewById(id);
      if (tvHRLow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout, even though all views were found.
      return new ActivityBpwWatchChartBinding((LinearLayout) rootView, chart, chartMouth,
          chartSeven, chartYear, llBp, llHR, tabRV, tabTopRV, topDanWei, binding_topLL, topTime,
          tvBpAvg, tvBpAvgUnit, tvBpHigh, tvBpHighUnit, tvBpLow, tvBpLowUnit, tvHRAvg, tvHRHigh,
          tvHRLow);
    }
    // getResourceName gives the full name in package:type/entry form, so the example above yields
    // a name ending in :id/chartSeven instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
