/*
 * Holds typed references to the views of the activity_devices_controllor layout so callers can
 * reach each one without looking it up. Both inflate methods create the view tree and end in bind,
 * and bind can also be called on a tree built elsewhere. bind finds each required child by ID in a
 * fixed order and takes the root itself as a ConstraintLayout. It builds the object only when
 * every lookup succeeds, and the first missing view ends the call with a NullPointerException that
 * names its ID. The finished object keeps no other state, and all its fields point into the tree
 * that getRoot returns.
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
import com.seeker.luckychart.charts.ECGChartView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityDevicesControllorBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as registerFllayout, since
   * bind fills both from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aojCL;

  @NonNull
  public final LinearLayout bloodOxygenLL;

  @NonNull
  public final ConstraintLayout clFHR;

  @NonNull
  public final ConstraintLayout clFHRChart;

  @NonNull
  public final GifImageView controllorBg;

  @NonNull
  public final ECGChartView ecgChart;

  @NonNull
  public final ConstraintLayout ecgTopCL;

  @NonNull
  public final ImageView ivMeasure;

  @NonNull
  public final LinearLayout llFHR;

  @NonNull
  public final LinearLayout llFHRTip;

  /**
   * mFHRLineChart and mLineChart are two distinct LineChart instances from the MPAndroidChart
   * library, each found by its own ID, so code drawing one chart must use the matching field.
   */
  @NonNull
  public final LineChart mFHRLineChart;

  @NonNull
  public final LinearLayout mHRLL;

  @NonNull
  public final LineChart mLineChart;

  @NonNull
  public final ConstraintLayout mdCL;

  /**
   * Not found by ID: bind fills it by casting the root view, so it never differs from getRoot and
   * no missing-ID message can ever name it.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final LinearLayout tpocBackLlayout;

  @NonNull
  public final TextView tvBOMeasureTime;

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
  public final TextView tvGuanZhu;

  @NonNull
  public final TextView tvHR;

  @NonNull
  public final TextView tvHRDanwei;

  @NonNull
  public final TextView tvHRTimes;

  @NonNull
  public final TextView tvMaiLv;

  @NonNull
  public final TextView tvXueYang;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores references and does no lookups or casts of its own.
   */
  private ActivityDevicesControllorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aojCL, @NonNull LinearLayout bloodOxygenLL,
      @NonNull ConstraintLayout clFHR, @NonNull ConstraintLayout clFHRChart,
      @NonNull GifImageView controllorBg, @NonNull ECGChartView ecgChart,
      @NonNull ConstraintLayout ecgTopCL, @NonNull ImageView ivMeasure,
      @NonNull LinearLayout llFHR, @NonNull LinearLayout llFHRTip,
      @NonNull LineChart mFHRLineChart, @NonNull LinearLayout mHRLL,
      @NonNull LineChart mLineChart, @NonNull ConstraintLayout mdCL,
      @NonNull ConstraintLayout registerFllayout, @NonNull LinearLayout tpocBackLlayout,
      @NonNull TextView tvBOMeasureTime, @NonNull TextView tvDeviceConnected,
      @NonNull TextView tvFHRMeasure, @NonNull TextView tvFHRRate, @NonNull TextView tvFHRRateUnit,
      @NonNull TextView tvFHRTip, @NonNull TextView tvGuanZhu, @NonNull TextView tvHR,
      @NonNull TextView tvHRDanwei, @NonNull TextView tvHRTimes, @NonNull TextView tvMaiLv,
      @NonNull TextView tvXueYang) {
    this.rootView = rootView;
    this.aojCL = aojCL;
    this.bloodOxygenLL = bloodOxygenLL;
    this.clFHR = clFHR;
    this.clFHRChart = clFHRChart;
    this.controllorBg = controllorBg;
    this.ecgChart = ecgChart;
    this.ecgTopCL = ecgTopCL;
    this.ivMeasure = ivMeasure;
    this.llFHR = llFHR;
    this.llFHRTip = llFHRTip;
    this.mFHRLineChart = mFHRLineChart;
    this.mHRLL = mHRLL;
    this.mLineChart = mLineChart;
    this.mdCL = mdCL;
    this.registerFllayout = registerFllayout;
    this.tpocBackLlayout = tpocBackLlayout;
    this.tvBOMeasureTime = tvBOMeasureTime;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvFHRMeasure = tvFHRMeasure;
    this.tvFHRRate = tvFHRRate;
    this.tvFHRRateUnit = tvFHRRateUnit;
    this.tvFHRTip = tvFHRTip;
    this.tvGuanZhu = tvGuanZhu;
    this.tvHR = tvHR;
    this.tvHRDanwei = tvHRDanwei;
    this.tvHRTimes = tvHRTimes;
    this.tvMaiLv = tvMaiLv;
    this.tvXueYang = tvXueYang;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * until a caller adds it to one.
   */
  @NonNull
  public static ActivityDevicesControllorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesControllorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the returned view is the layout root rather than the parent, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_devices_controllor, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so if a required view is missing the exception
    // is thrown after the tree has joined the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the layout's IDs, not only one from inflate; the root
   * must itself be a ConstraintLayout or the casts below throw a ClassCastException.
   */
  @NonNull
  public static ActivityDevicesControllorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; a missing view breaks out to the exception below.
    int id;
    // The labeled block is left only by the return at its end or by a break; a break falls through
    // to the code after it, where id still holds the ID of the lookup that just failed.
    missingId: {
      id = R.id.aojCL;
      // findViewById searches the root and all its descendants; the fixed order decides only which
      // missing view is reported, so if both aojCL and tvHR are absent the exception names aojCL
      // and never reaches tvHR.
      ConstraintLayout aojCL = rootView.findViewById(id);
      if (aojCL == null) {
        break missingId;
      }

      id = R.id.bloodOxygenLL;
      LinearLayout bloodOxygenLL = rootView.findViewById(id);
      if (bloodOxygenLL == null) {
        break missingId;
      }

      id = R.id.clFHR;
      ConstraintLayout clFHR = rootView.findViewById(id);
      if (clFHR == null) {
        break missingId;
      }

      id = R.id.clFHRChart;
      ConstraintLayout clFHRChart = rootView.findViewById(id);
      if (clFHRChart == null) {
        break missingId;
      }

      id = R.id.controllorBg;
      GifImageView controllorBg = rootView.findViewById(id);
      if (controllorBg == null) {
        break missingId;
      }

      id = R.id.ecgChart;
      ECGChartView ecgChart = rootView.findViewById(id);
      if (ecgChart == null) {
        break missingId;
      }

      id = R.id.ecgTopCL;
      ConstraintLayout ecgTopCL = rootView.findViewById(id);
      if (ecgTopCL == null) {
        break missingId;
      }

      id = R.id.ivMeasure;
      ImageView ivMeasure = rootView.findViewById(id);
      if (ivMeasure == null) {
        break missingId;
      }

      id = R.id.llFHR;
      LinearLayout llFHR = rootView.findViewById(id);
      if (llFHR == null) {
        break missingId;
      }

      id = R.id.llFHRTip;
      LinearLayout llFHRTip = rootView.findViewById(id);
      if (llFHRTip == null) {
        break missingId;
      }

      id = R.id.mFHRLineChart;
      LineChart mFHRLineChart = rootView.findViewById(id);
      if (mFHRLineChart == null) {
        break missingId;
      }

      id = R.id.mHRLL;
      LinearLayout mHRLL = rootView.findViewById(id);
      if (mHRLL == null) {
        break missingId;
      }

      id = R.id.mLineChart;
      LineChart mLineChart = rootView.findViewById(id);
      if (mLineChart == null) {
        break missingId;
      }

      id = R.id.mdCL;
      ConstraintLayout mdCL = rootView.findViewById(id);
      if (mdCL == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no ID is recorded and no break can follow; id
      // still holds mdCL's value here, which is harmless because the next lookup overwrites it
      // before any check.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.tpoc_back_llayout;
      LinearLayout tpocBackLlayout = rootView.findViewById(id);
      if (tpocBackLlayout == null) {
        break missingId;
      }

      id = R.id.tvBOMeasureTime;
      TextView tvBOMeasureTime = rootView.findViewById(id);
      if (tvBOMeasureTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceConnected;
      TextView tvDeviceConnected = rootView.findViewById(id);
      if (tvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.tvFHRMeasure;
      TextView tvFHRMeasure = rootView.findViewById(id);
      if (tvFHRMeasure == null) {
        break missingId;
      }

      id = R.id.tvFHRRate;
      TextView tvFHRRate = rootView.findViewById(id);
      if (tvFHRRate == null) {
        break missingId;
      }

      id = R.id.tvFHRRateUnit;
      TextView tvFHRRateUnit = rootView.findViewById(id);
      if (tvFHRRateUnit == null) {
        break missingId;
      }

      id = R.id.tvFHRTip;
      TextView tvFHRTip = rootView.findViewById(id);
      if (tvFHRTip == null) {
        break missingId;
      }

      id = R.id.tvGuanZhu;
      TextView tvGuanZhu = rootView.findViewById(id);
      if (tvGuanZhu == null) {
        break missingId;
      }

      id = R.id.tvHR;
      TextView tvHR = rootView.findViewById(id);
      if (tvHR == null) {
        break missingId;
      }

      id = R.id.tvHRDanwei;
      TextView tvHRDanwei = rootView.findViewById(id);
      if (tvHRDanwei == null) {
        break missingId;
      }

      id = R.id.tvHRTimes;
      TextView tvHRTimes = rootView.findViewById(id);
      if (tvHRTimes == null) {
        break missingId;
      }

      id = R.id.tvMaiLv;
      TextView tvMaiLv = rootView.findViewById(id);
      if (tvMaiLv == null) {
        break missingId;
      }

      id = R.id.tvXueYang;
      TextView tvXueYang = rootView.findViewById(id);
      if (tvXueYang == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the root is cast once more for the
      // private field, so rootView and registerFllayout are the same object.
      return new ActivityDevicesControllorBinding((ConstraintLayout) rootView, aojCL,
          bloodOxygenLL, clFHR, clFHRChart, controllorBg, ecgChart, ecgTopCL, ivMeasure, llFHR,
          llFHRTip, mFHRLineChart, mHRLL, mLineChart, mdCL, registerFllayout, tpocBackLlayout,
          tvBOMeasureTime, tvDeviceConnected, tvFHRMeasure, tvFHRRate, tvFHRRateUnit, tvFHRTip,
          tvGuanZhu, tvHR, tvHRDanwei, tvHRTimes, tvMaiLv, tvXueYang);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a failed tvHR
    // lookup gives a message ending with the app package followed by :id/tvHR.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning a partly filled object keeps the @NonNull promise that
    // every field is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
