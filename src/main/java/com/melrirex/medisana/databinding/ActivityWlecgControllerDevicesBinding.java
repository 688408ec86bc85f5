/*
 * Binds the activity_wlecg_controller_devices layout into one holder of typed references: plain
 * widgets, a LineChart, an ECGChartView and a nested TitleViewBinding for the view with id topLL.
 * inflate builds the tree and hands its root to bind. bind checks fifteen ids in a fixed order and
 * either returns the holder or throws a NullPointerException naming the first id it could not
 * find. Once built, every field refers to the same views for the life of the holder.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melrirex.medisana.R;
import com.seeker.luckychart.charts.ECGChartView;

/**
 * Each field's type must match the view class the layout declares under that id. findViewById's
 * generic result is cast at assignment, so a mismatch fails in bind with ClassCastException rather
 * than a null.
 */
public final class ActivityWlecgControllerDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ECGChartView ecgChart;

  @NonNull
  public final LinearLayout llBefore;

  @NonNull
  public final LinearLayout llMeasure;

  @NonNull
  public final LinearLayout llMeasureStatus;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final ProgressBar pb;

  /**
   * Holds the nested binding built from the view with id topLL, not that view; its children are
   * reached through it.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvDeviceConnected;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvMeasureTime;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateUnit;

  /**
   * Private, so instances come only from bind. Several parameters share a type (four
   * LinearLayouts, five TextViews), so swapping two here or at the call in bind would still
   * compile but bind the wrong views.
   */
  private ActivityWlecgControllerDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull ECGChartView ecgChart, @NonNull LinearLayout llBefore,
      @NonNull LinearLayout llMeasure, @NonNull LinearLayout llMeasureStatus,
      @NonNull LinearLayout llMember, @NonNull LineChart mLineChart, @NonNull ProgressBar pb,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvDeviceConnected,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvMeasureTime, @NonNull TextView tvRate,
      @NonNull TextView tvRateUnit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ecgChart = ecgChart;
    this.llBefore = llBefore;
    this.llMeasure = llMeasure;
    this.llMeasureStatus = llMeasureStatus;
    this.llMember = llMember;
    this.mLineChart = mLineChart;
    this.pb = pb;
    this.topLL = topLL;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvMeasureTime = tvMeasureTime;
    this.tvRate = tvRate;
    this.tvRateUnit = tvRateUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlecgControllerDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlecgControllerDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate LayoutParams for the root; the root is attached solely
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wlecg_controller_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlecgControllerDevicesBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before searching, so after a break id names the missing view.
    // Lookups start with btnNext and follow the field order; if ecgChart and pb were both absent,
    // the message would name ecgChart, because it is searched first.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ecgChart;
      // The custom chart view is found like any other view. The cast to ECGChartView happens at
      // this assignment, so a different class under this id throws here.
      ECGChartView ecgChart = rootView.findViewById(id);
      if (ecgChart == null) {
        break missingId;
      }

      id = R.id.llBefore;
      LinearLayout llBefore = rootView.findViewById(id);
      if (llBefore == null) {
        break missingId;
      }

      id = R.id.llMeasure;
      LinearLayout llMeasure = rootView.findViewById(id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.llMeasureStatus;
      LinearLayout llMeasureStatus = rootView.findViewById(id);
      if (llMeasureStatus == null) {
        break missingId;
      }

      id = R.id.llMember;
      LinearLayout llMember = rootView.findViewById(id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = rootView.findViewById(id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Kept as a plain View only until it is null-checked. TitleViewBinding.bind then wraps it,
      // so a missing topLL is reported by id through the exception below.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvDeviceConnected;
      TextView tvDeviceConnected = rootView.findViewById(id);
      if (tvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = rootView.findViewById(id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvMeasureTime;
      TextView tvMeasureTime = rootView.findViewById(id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvRateUnit;
      TextView tvRateUnit = rootView.findViewById(id);
      if (tvRateUnit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every lookup has succeeded.
      return new ActivityWlecgControllerDevicesBinding((LinearLayout) rootView, btnNext, ecgChart,
          llBefore, llMeasure, llMeasureStatus, llMember, mLineChart, pb, binding_topLL,
          tvDeviceConnected, tvDeviceStatus, tvMeasureTime, tvRate, tvRateUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
