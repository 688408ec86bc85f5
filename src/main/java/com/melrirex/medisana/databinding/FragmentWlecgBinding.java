/*
 * Holds typed references to the views of the fragment_wlecg layout, so callers need no id lookups
 * of their own. An instance comes either from inflate, which builds the layout and passes its root
 * to bind, or from bind called directly on a root that is already inflated. bind looks up each
 * required id under the root and stops at the first lookup that finds nothing, throwing with that
 * id's resource name; otherwise it passes every view to the private constructor. Every view field
 * is final and set once, so an instance stays tied to the single view tree it was bound from.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.ScatterChartInViewPager;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/** ViewBinding for fragment_wlecg.xml. */
public final class FragmentWlecgBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the root to ConstraintLayout,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TVBNSNow;

  @NonNull
  public final TextView TVBNSNowHint;

  @NonNull
  public final ScatterChartInViewPager chart;

  @NonNull
  public final ScatterChartInViewPager chartHV;

  @NonNull
  public final ScatterChartInViewPager chartHVMouth;

  @NonNull
  public final ScatterChartInViewPager chartHVSeven;

  @NonNull
  public final ScatterChartInViewPager chartMouth;

  @NonNull
  public final ScatterChartInViewPager chartSeven;

  /**
   * Not looked up by id: bind assigns it the root view itself, so fhLayout and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout fhLayout;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final ImageView ivDeviceLeft;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final TextView tvANSTitle;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvAvgHint;

  @NonNull
  public final TextView tvBNS;

  @NonNull
  public final TextView tvBNSAverage;

  @NonNull
  public final TextView tvBNSAvgHint;

  @NonNull
  public final TextView tvHRV;

  @NonNull
  public final TextView tvHRVUnit;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHeightHint;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvLowHint;

  @NonNull
  public final TextView tvNewText;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  @NonNull
  public final TextView tvStatus4;

  @NonNull
  public final TextView tvStatus5;

  @NonNull
  public final TextView tvStatus6;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument;
   * the constructor itself just stores the references.
   */
  private FragmentWlecgBinding(@NonNull ConstraintLayout rootView, @NonNull TextView TVBNSNow,
      @NonNull TextView TVBNSNowHint, @NonNull ScatterChartInViewPager chart,
      @NonNull ScatterChartInViewPager chartHV, @NonNull ScatterChartInViewPager chartHVMouth,
      @NonNull ScatterChartInViewPager chartHVSeven, @NonNull ScatterChartInViewPager chartMouth,
      @NonNull ScatterChartInViewPager chartSeven, @NonNull ConstraintLayout fhLayout,
      @NonNull ImageView ivDec, @NonNull ImageView ivDeviceLeft,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabRV,
      @NonNull TextView tvANSTitle, @NonNull TextView tvAverage, @NonNull TextView tvAvgHint,
      @NonNull TextView tvBNS, @NonNull TextView tvBNSAverage, @NonNull TextView tvBNSAvgHint,
      @NonNull TextView tvHRV, @NonNull TextView tvHRVUnit, @NonNull TextView tvHeight,
      @NonNull TextView tvHeightHint, @NonNull TextView tvHistory, @NonNull TextView tvLow,
      @NonNull TextView tvLowHint, @NonNull TextView tvNewText, @NonNull TextView tvStatus1,
      @NonNull TextView tvStatus2, @NonNull TextView tvStatus3, @NonNull TextView tvStatus4,
      @NonNull TextView tvStatus5, @NonNull TextView tvStatus6, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.TVBNSNow = TVBNSNow;
    this.TVBNSNowHint = TVBNSNowHint;
    this.chart = chart;
    this.chartHV = chartHV;
    this.chartHVMouth = chartHVMouth;
    this.chartHVSeven = chartHVSeven;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.fhLayout = fhLayout;
    this.ivDec = ivDec;
    this.ivDeviceLeft = ivDeviceLeft;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabRV = tabRV;
    this.tvANSTitle = tvANSTitle;
    this.tvAverage = tvAverage;
    this.tvAvgHint = tvAvgHint;
    this.tvBNS = tvBNS;
    this.tvBNSAverage = tvBNSAverage;
    this.tvBNSAvgHint = tvBNSAvgHint;
    this.tvHRV = tvHRV;
    this.tvHRVUnit = tvHRVUnit;
    this.tvHeight = tvHeight;
    this.tvHeightHint = tvHeightHint;
    this.tvHistory = tvHistory;
    this.tvLow = tvLow;
    this.tvLowHint = tvLowHint;
    this.tvNewText = tvNewText;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvStatus4 = tvStatus4;
    this.tvStatus5 = tvStatus5;
    this.tvStatus6 = tvStatus6;
    this.tvTime = tvTime;
  }

  /**
   * Returns the object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and nothing is
   * attached; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentWlecgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the parent only supplies layout
   * params for the root, then attaches through addView when asked. attachToParent true needs a
   * non-null parent, because parent.addView is called on it directly. The view is added before
   * bind runs, so a missing id still throws after the root is already in the parent.
   */
  @NonNull
  public static FragmentWlecgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wlecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWlecgBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed; each step assigns it just before its findViewById.
    int id;
    // A null result breaks out of this block and skips the remaining lookups; only when all of
    // them succeed does control reach the return inside. Lookup order decides which id is
    // reported: if tvLow and tvTime are both absent, the exception names tvLow because its lookup
    // comes first.
    missingId: {
      id = R.id.TVBNSNow;
      // findViewById searches the root and its descendants. Because the result is assigned to a
      // TextView, a view of another class under this id throws ClassCastException instead of the
      // missing-view exception.
      TextView TVBNSNow = rootView.findViewById(id);
      if (TVBNSNow == null) {
        break missingId;
      }

      id = R.id.TVBNSNowHint;
      TextView TVBNSNowHint = rootView.findViewById(id);
      if (TVBNSNowHint == null) {
        break missingId;
      }

      id = R.id.chart;
      ScatterChartInViewPager chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartHV;
      ScatterChartInViewPager chartHV = rootView.findViewById(id);
      if (chartHV == null) {
        break missingId;
      }

      id = R.id.chartHVMouth;
      ScatterChartInViewPager chartHVMouth = rootView.findViewById(id);
      if (chartHVMouth == null) {
        break missingId;
      }

      id = R.id.chartHVSeven;
      ScatterChartInViewPager chartHVSeven = rootView.findViewById(id);
      if (chartHVSeven == null) {
        break missingId;
      }

      id = R.id.chartMouth;
      ScatterChartInViewPager chartMouth = rootView.findViewById(id);
      if (chartMouth == null) {
        break missingId;
      }

      id = R.id.chartSeven;
      ScatterChartInViewPager chartSeven = rootView.findViewById(id);
      if (chartSeven == null) {
        break missingId;
      }

      // The root is cast here, after the first eight lookups. A root that is not a
      // ConstraintLayout but also lacks chart therefore reports the missing id instead of failing
      // on this cast.
      ConstraintLayout fhLayout = (ConstraintLayout) rootView;

      id = R.id.ivDec;
      ImageView ivDec = rootView.findViewById(id);
      if (ivDec == null) {
        break missingId;
      }

      id = R.id.ivDeviceLeft;
      ImageView ivDeviceLeft = rootView.findViewById(id);
      if (ivDeviceLeft == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(id);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.tvANSTitle;
      TextView tvANSTitle = rootView.findViewById(id);
      if (tvANSTitle == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = rootView.findViewById(id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvAvgHint;
      TextView tvAvgHint = rootView.findViewById(id);
      if (tvAvgHint == null) {
        break missingId;
      }

      id = R.id.tvBNS;
      TextView tvBNS = rootView.findViewById(id);
      if (tvBNS == null) {
        break missingId;
      }

      id = R.id.tvBNSAverage;
      TextView tvBNSAverage = rootView.findViewById(id);
      if (tvBNSAverage == null) {
        break missingId;
      }

      id = R.id.tvBNSAvgHint;
      TextView tvBNSAvgHint = rootView.findViewById(id);
      if (tvBNSAvgHint == null) {
        break missingId;
      }

      id = R.id.tvHRV;
      TextView tvHRV = rootView.findViewById(id);
      if (tvHRV == null) {
        break missingId;
      }

      id = R.id.tvHRVUnit;
      TextView tvHRVUnit = rootView.findViewById(id);
      if (tvHRVUnit == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvHeightHint;
      TextView tvHeightHint = rootView.findViewById(id);
      if (tvHeightHint == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLow;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tvLowHint;
      TextView tvLowHint = rootView.findViewById(id);
      if (tvLowHint == null) {
        break missingId;
      }

      id = R.id.tvNewText;
      TextView tvNewText = rootView.findViewById(id);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      TextView tvStatus1 = rootView.findViewById(id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      TextView tvStatus2 = rootView.findViewById(id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tvStatus3;
      TextView tvStatus3 = rootView.findViewById(id);
      if (tvStatus3 == null) {
        break missingId;
      }

      id = R.id.tvStatus4;
      TextView tvStatus4 = rootView.findViewById(id);
      if (tvStatus4 == null) {
        break missingId;
      }

      id = R.id.tvStatus5;
      TextView tvStatus5 = rootView.findViewById(id);
      if (tvStatus5 == null) {
        break missingId;
      }

      id = R.id.tvStatus6;
      TextView tvStatus6 = rootView.findViewById(id);
      if (tvStatus6 == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters: many of them are TextView, so
      // a swap would still compile but bind views to the wrong fields.
      return new FragmentWlecgBinding((ConstraintLayout) rootView, TVBNSNow, TVBNSNowHint, chart,
          chartHV, chartHVMouth, chartHVSeven, chartMouth, chartSeven, fhLayout, ivDec, ivDeviceLeft,
          smartRefreshLayout, tabRV, tvANSTitle, tvAverage, tvAvgHint, tvBNS, tvBNSAverage,
          tvBNSAvgHint, tvHRV, tvHRVUnit, tvHeight, tvHeightHint, tvHistory, tvLow, tvLowHint,
          tvNewText, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5, tvStatus6, tvTime);
    }
    // Reached only through a break; getResourceName turns the int id into a name of the form
    // package:id/entry, so a missing tvTime reports an entry of tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never returns null, which keeps its
    // @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
