/*
 * Holds typed references to the views of the activity_fg_weight_chart_detail layout, whose root is
 * a LinearLayout holding a LineChart and a RecyclerView among its views. Both inflate methods end
 * in bind, which checks eight ids in a fixed order. bind builds the holder only if every view is
 * found; otherwise it throws a NullPointerException naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melrirex.medisana.R;

public final class ActivityFgWeightChartDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivValueCompare;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView tabRV;

  /**
   * Bound from the snake-case id tpoc_back_llayout while the field uses camel case, so code that
   * searches the layout for it must use the id spelling.
   */
  @NonNull
  public final LinearLayout tpocBackLlayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueCompare;

  private ActivityFgWeightChartDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chart, @NonNull ImageView ivValueCompare,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView tabRV,
      @NonNull LinearLayout tpocBackLlayout, @NonNull TextView tvTitle, @NonNull TextView tvValue,
      @NonNull TextView tvValueCompare) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivValueCompare = ivValueCompare;
    this.llTitle = llTitle;
    this.tabRV = tabRV;
    this.tpocBackLlayout = tpocBackLlayout;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.tvValueCompare = tvValueCompare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgWeightChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgWeightChartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so it returns the inflated root that bind expects,
    // and parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_fg_weight_chart_detail, parent, false);
    // The view is attached before binding, so if a view is missing the root stays added to parent;
    // a null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgWeightChartDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      // The result is assigned straight to LineChart, so a view with this id but another class
      // throws ClassCastException instead of taking the missing-view path.
      LineChart chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivValueCompare;
      ImageView ivValueCompare = rootView.findViewById(R.id.ivValueCompare);
      if (ivValueCompare == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(R.id.tabRV);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = rootView.findViewById(R.id.tpoc_back_llayout);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(R.id.tvValue);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueCompare;
      TextView tvValueCompare = rootView.findViewById(R.id.tvValueCompare);
      if (tvValueCompare == null) {
        break missingId;
      }

      return new ActivityFgWeightChartDetailBinding((LinearLayout) rootView, chart, ivValueCompare,
          llTitle, tabRV, tpocBackLlayout, tvTitle, tvValue, tvValueCompare);
    }
    // Reached only through a break, when id still holds the last id tried; it is turned into its
    // resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
