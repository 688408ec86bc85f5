/*
 * Binds the fragment_bloodpressure layout, whose root is a ConstraintLayout, to 21 public final
 * view references: four LineChartInViewPager charts, a VerticalSwipeRefreshLayout, a RecyclerView,
 * an ImageView, three ConstraintLayout groups and eleven TextViews. inflate builds the tree and
 * passes its root to bind. bind resolves each id in ASCII order of the field names, stops at the
 * first one not found and throws with its resource name; only when all 21 are present does it call
 * the private constructor, which just stores them. The binding keeps no other state and changes
 * none of the views.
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
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * Holds one reference per id'd view in fragment_bloodpressure. Every field is non-null once bind()
 * returns.
 */
public final class FragmentBloodpressureBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, and bind fills it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names mirror the layout ids exactly, including the capital letters in HRExceptionLL,
   * which is why this id sorts and is checked before btnSuggestion.
   */
  @NonNull
  public final ConstraintLayout HRExceptionLL;

  @NonNull
  public final TextView btnSuggestion;

  /**
   * The four chart fields share one class, but bind fills each from its own id, so a single
   * missing chart makes the whole bind fail.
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
  public final ConstraintLayout highExceptionLL;

  @NonNull
  public final ImageView ivDeviceLeft;

  @NonNull
  public final ConstraintLayout lowExceptionLL;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final TextView tvBPdate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvHPError;

  @NonNull
  public final TextView tvHeartRateError;

  @NonNull
  public final TextView tvLPError;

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

  /**
   * Private, so an instance can only come from bind, which has already checked all 21 child
   * references for null before calling it.
   */
  private FragmentBloodpressureBinding(@NonNull ConstraintLayout rootView, @NonNull
      ConstraintLayout HRExceptionLL, @NonNull TextView btnSuggestion, @NonNull LineChartInViewPager
      chart, @NonNull LineChartInViewPager chartMouth, @NonNull LineChartInViewPager chartSeven,
      @NonNull LineChartInViewPager chartYear, @NonNull ConstraintLayout highExceptionLL, @NonNull
      ImageView ivDeviceLeft, @NonNull ConstraintLayout lowExceptionLL, @NonNull
      VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabRV, @NonNull TextView
      tvBPdate, @NonNull TextView tvDateTitle, @NonNull TextView tvHPError, @NonNull TextView
      tvHeartRateError, @NonNull TextView tvLPError, @NonNull TextView tvStatus, @NonNull TextView
      tvTime, @NonNull TextView tvWenDuHigh, @NonNull TextView tvWenDuLow, @NonNull TextView
      tvWenDuNew) {
    this.rootView = rootView;
    this.HRExceptionLL = HRExceptionLL;
    this.btnSuggestion = btnSuggestion;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.highExceptionLL = highExceptionLL;
    this.ivDeviceLeft = ivDeviceLeft;
    this.lowExceptionLL = lowExceptionLL;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabRV = tabRV;
    this.tvBPdate = tvBPdate;
    this.tvDateTitle = tvDateTitle;
    this.tvHPError = tvHPError;
    this.tvHeartRateError = tvHeartRateError;
    this.tvLPError = tvLPError;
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
  public static FragmentBloodpressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodpressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // happens separately, because inflating with true would return the parent instead of the new
    // root.
    View root = inflater.inflate(R.layout.fragment_bloodpressure, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodpressureBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, and break skips the return, so the throw below reports
    // the id that failed. Example: if chart and tvStatus are both missing, chart is checked first,
    // id is left at R.id.chart, and tvStatus is never looked up.
    missingId: {
      id = R.id.HRExceptionLL;
      // The generic findViewById casts implicitly to the declared type; a view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-id message.
      ConstraintLayout HRExceptionLL = rootView.findViewById(id);
      if (HRExceptionLL == null) {
        break missingId;
      }

      id = R.id.btnSuggestion;
      TextView btnSuggestion = rootView.findViewById(id);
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

      id = R.id.lowExceptionLL;
      ConstraintLayout lowExceptionLL = rootView.findViewById(id);
      if (lowExceptionLL == null) {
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

      id = R.id.tvBPdate;
      TextView tvBPdate = rootView.findViewById(id);
      if (tvBPdate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // tvHPError comes before tvHeartRateError because in ASCII the capital P sorts before the
      // lower-case e.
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

      // The root cast throws ClassCastException if fragment_bloodpressure's root is not a
      // ConstraintLayout, even after every child was found.
      return new FragmentBloodpressureBinding((ConstraintLayout) rootView, HRExceptionLL,
          btnSuggestion, chart, chartMouth, chartSeven, chartYear, highExceptionLL, ivDeviceLeft,
          lowExceptionLL, smartRefreshLayout, tabRV, tvBPdate, tvDateTitle, tvHPError,
          tvHeartRateError, tvLPError, tvStatus, tvTime, tvWenDuHigh, tvWenDuLow, tvWenDuNew);
    }
    // getResourceName gives the qualified name, such as package:id/tvWenDuNew, so the message
    // names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
