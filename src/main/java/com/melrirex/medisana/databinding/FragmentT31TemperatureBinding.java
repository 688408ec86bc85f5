/*
 * Gives typed access to the views of the fragment_t31_temperature layout. The inflate overloads
 * inflate the layout, optionally attach it to a parent, and pass the root to bind. bind looks up
 * every required child by ID and hands the results to the private constructor. bind stops at the
 * first ID it cannot find and throws a NullPointerException naming that resource, so a binding
 * exists only when every looked-up view was present. The root must be a ConstraintLayout and is
 * returned both by getRoot and through mainLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.ScatterChartInViewPager;
import com.melrirex.medisana.widget.TemperatureGaugeView;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;
import com.qualatia.wldlibrary.widget.WhiteBatteryView;

import ezy.ui.view.NoticeView;

public final class FragmentT31TemperatureBinding implements ViewBinding {
  /**
   * Each public view field is final and non-null once construction finishes, because bind refuses
   * to build the object when any lookup returns null.
   */
  public final ScatterChartInViewPager chart;

  public final WhiteBatteryView ivBattery;

  public final ImageView ivDeviceLeft;

  public final ImageView ivHigh;

  public final ImageView ivHighRing;

  public final ImageView ivHighVibrator;

  public final ImageView ivLow;

  public final ImageView ivLowRing;

  public final ImageView ivLowVibrator;

  public final ImageView ivMid;

  public final ImageView ivMidRing;

  public final ImageView ivMidVibrator;

  public final LinearLayout llMenu;

  public final LinearLayout llNotifyHigh;

  public final LinearLayout llNotifyLow;

  public final LinearLayout llNotifyMid;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is the same object that
   * getRoot returns.
   */
  public final ConstraintLayout mainLayout;

  public final NoticeView noticeView;

  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  public final Spinner spHighMode;

  public final Spinner spTime;

  public final RecyclerView tabRV;

  public final TemperatureGaugeView temperatureGauge;

  public final TextView tvBackgroundSetting;

  public final TextView tvBattery;

  public final TextView tvDiary;

  public final TextView tvMeasureTemperature;

  public final TextView tvMeasureTime;

  public final TextView tvReport;

  public final TextView tvShare;

  public final TextView tvTemperatureHigh;

  public final TextView tvTemperatureLow;

  public final TextView tvTemperatureMid;

  public final TextView tvTrust;

  /**
   * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * with another root type fails with ClassCastException once the lookups reach that cast.
   */
  private final ConstraintLayout rootView;

  /**
   * Private so that instances come only from bind, which has already checked every lookup result
   * for null; the constructor only stores references and does no lookups of its own.
   */
  private FragmentT31TemperatureBinding(ConstraintLayout rootView, ScatterChartInViewPager chart,
      WhiteBatteryView ivBattery, ImageView ivDeviceLeft, ImageView ivHigh, ImageView ivHighRing,
      ImageView ivHighVibrator, ImageView ivLow, ImageView ivLowRing, ImageView ivLowVibrator,
      ImageView ivMid, ImageView ivMidRing, ImageView ivMidVibrator, LinearLayout llMenu,
      LinearLayout llNotifyHigh, LinearLayout llNotifyLow, LinearLayout llNotifyMid,
      ConstraintLayout mainLayout, NoticeView noticeView,
      VerticalSwipeRefreshLayout smartRefreshLayout, Spinner spHighMode, Spinner spTime,
      RecyclerView tabRV, TemperatureGaugeView temperatureGauge, TextView tvBackgroundSetting,
      TextView tvBattery, TextView tvDiary, TextView tvMeasureTemperature, TextView tvMeasureTime,
      TextView tvReport, TextView tvShare, TextView tvTemperatureHigh, TextView tvTemperatureLow,
      TextView tvTemperatureMid, TextView tvTrust) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivBattery = ivBattery;
    this.ivDeviceLeft = ivDeviceLeft;
    this.ivHigh = ivHigh;
    this.ivHighRing = ivHighRing;
    this.ivHighVibrator = ivHighVibrator;
    this.ivLow = ivLow;
    this.ivLowRing = ivLowRing;
    this.ivLowVibrator = ivLowVibrator;
    this.ivMid = ivMid;
    this.ivMidRing = ivMidRing;
    this.ivMidVibrator = ivMidVibrator;
    this.llMenu = llMenu;
    this.llNotifyHigh = llNotifyHigh;
    this.llNotifyLow = llNotifyLow;
    this.llNotifyMid = llNotifyMid;
    this.mainLayout = mainLayout;
    this.noticeView = noticeView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.spHighMode = spHighMode;
    this.spTime = spTime;
    this.tabRV = tabRV;
    this.temperatureGauge = temperatureGauge;
    this.tvBackgroundSetting = tvBackgroundSetting;
    this.tvBattery = tvBattery;
    this.tvDiary = tvDiary;
    this.tvMeasureTemperature = tvMeasureTemperature;
    this.tvMeasureTime = tvMeasureTime;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvTemperatureHigh = tvTemperatureHigh;
    this.tvTemperatureLow = tvTemperatureLow;
    this.tvTemperatureMid = tvTemperatureMid;
    this.tvTrust = tvTrust;
  }

  /**
   * Returns the root stored at construction, the same object as mainLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  public static FragmentT31TemperatureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent to build layout parameters for the root even when attachToParent is
   * false. When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  public static FragmentT31TemperatureBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root rather than parent.
    // Attaching is then done explicitly below, which keeps the View passed to bind the binding's
    // own root.
    View root = inflater.inflate(R.layout.fragment_t31_temperature, parent, false);
    if (attachToParent) {
      // findViewById searches from the root downward, so attaching before bind does not change
      // what the lookups find.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only if all are present.
   * Example: if ivLow is absent, id holds R.id.ivLow when the block is left, the views after it
   * are never searched, and the exception names that ID's resource.
   */
  public static FragmentT31TemperatureBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, when the lookup returns null, the break leaves the
      // most recently attempted ID in place for the error message.
      id = R.id.chart;
      ScatterChartInViewPager chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      WhiteBatteryView ivBattery = rootView.findViewById(R.id.ivBattery);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivDeviceLeft;
      ImageView ivDeviceLeft = rootView.findViewById(R.id.ivDeviceLeft);
      if (ivDeviceLeft == null) {
        break missingId;
      }

      id = R.id.ivHigh;
      ImageView ivHigh = rootView.findViewById(R.id.ivHigh);
      if (ivHigh == null) {
        break missingId;
      }

      id = R.id.ivHighRing;
      ImageView ivHighRing = rootView.findViewById(R.id.ivHighRing);
      if (ivHighRing == null) {
        break missingId;
      }

      id = R.id.ivHighVibrator;
      ImageView ivHighVibrator = rootView.findViewById(R.id.ivHighVibrator);
      if (ivHighVibrator == null) {
        break missingId;
      }

      id = R.id.ivLow;
      ImageView ivLow = rootView.findViewById(R.id.ivLow);
      if (ivLow == null) {
        break missingId;
      }

      id = R.id.ivLowRing;
      ImageView ivLowRing = rootView.findViewById(R.id.ivLowRing);
      if (ivLowRing == null) {
        break missingId;
      }

      id = R.id.ivLowVibrator;
      ImageView ivLowVibrator = rootView.findViewById(R.id.ivLowVibrator);
      if (ivLowVibrator == null) {
        break missingId;
      }

      id = R.id.ivMid;
      ImageView ivMid = rootView.findViewById(R.id.ivMid);
      if (ivMid == null) {
        break missingId;
      }

      id = R.id.ivMidRing;
      ImageView ivMidRing = rootView.findViewById(R.id.ivMidRing);
      if (ivMidRing == null) {
        break missingId;
      }

      id = R.id.ivMidVibrator;
      ImageView ivMidVibrator = rootView.findViewById(R.id.ivMidVibrator);
      if (ivMidVibrator == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = rootView.findViewById(R.id.llMenu);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.llNotifyHigh;
      LinearLayout llNotifyHigh = rootView.findViewById(R.id.llNotifyHigh);
      if (llNotifyHigh == null) {
        break missingId;
      }

      id = R.id.llNotifyLow;
      LinearLayout llNotifyLow = rootView.findViewById(R.id.llNotifyLow);
      if (llNotifyLow == null) {
        break missingId;
      }

      id = R.id.llNotifyMid;
      LinearLayout llNotifyMid = rootView.findViewById(R.id.llNotifyMid);
      if (llNotifyMid == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so it needs no lookup and no id update. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.noticeView;
      NoticeView noticeView = rootView.findViewById(R.id.noticeView);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.spHighMode;
      Spinner spHighMode = rootView.findViewById(R.id.spHighMode);
      if (spHighMode == null) {
        break missingId;
      }

      id = R.id.spTime;
      Spinner spTime = rootView.findViewById(R.id.spTime);
      if (spTime == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(R.id.tabRV);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.temperatureGauge;
      TemperatureGaugeView temperatureGauge = rootView.findViewById(R.id.temperatureGauge);
      if (temperatureGauge == null) {
        break missingId;
      }

      id = R.id.tvBackgroundSetting;
      TextView tvBackgroundSetting = rootView.findViewById(R.id.tvBackgroundSetting);
      if (tvBackgroundSetting == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(R.id.tvBattery);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvDiary;
      TextView tvDiary = rootView.findViewById(R.id.tvDiary);
      if (tvDiary == null) {
        break missingId;
      }

      id = R.id.tvMeasureTemperature;
      TextView tvMeasureTemperature = rootView.findViewById(R.id.tvMeasureTemperature);
      if (tvMeasureTemperature == null) {
        break missingId;
      }

      id = R.id.tvMeasureTime;
      TextView tvMeasureTime = rootView.findViewById(R.id.tvMeasureTime);
      if (tvMeasureTime == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = rootView.findViewById(R.id.tvReport);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(R.id.tvShare);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTemperatureHigh;
      TextView tvTemperatureHigh = rootView.findViewById(R.id.tvTemperatureHigh);
      if (tvTemperatureHigh == null) {
        break missingId;
      }

      id = R.id.tvTemperatureLow;
      TextView tvTemperatureLow = rootView.findViewById(R.id.tvTemperatureLow);
      if (tvTemperatureLow == null) {
        break missingId;
      }

      id = R.id.tvTemperatureMid;
      TextView tvTemperatureMid = rootView.findViewById(R.id.tvTemperatureMid);
      if (tvTemperatureMid == null) {
        break missingId;
      }

      id = R.id.tvTrust;
      TextView tvTrust = rootView.findViewById(R.id.tvTrust);
      if (tvTrust == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The root is cast again here for the private
      // rootView field, so rootView and mainLayout end up as the same object.
      return new FragmentT31TemperatureBinding((ConstraintLayout) rootView, chart, ivBattery,
          ivDeviceLeft, ivHigh, ivHighRing, ivHighVibrator, ivLow, ivLowRing, ivLowVibrator, ivMid,
          ivMidRing, ivMidVibrator, llMenu, llNotifyHigh, llNotifyLow, llNotifyMid, mainLayout,
          noticeView, smartRefreshLayout, spHighMode, spTime, tabRV, temperatureGauge,
          tvBackgroundSetting, tvBattery, tvDiary, tvMeasureTemperature, tvMeasureTime, tvReport,
          tvShare, tvTemperatureHigh, tvTemperatureLow, tvTemperatureMid, tvTrust);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:type/entry, and throws Resources.NotFoundException if the ID has no name in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object. The
    // message ends with the resolved name, for example an entry ending in id/ivLow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
