/*
 * Gives typed, non-null access to the views of the daily sleep-report layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind, which resolves 32 required ids in a
 * fixed order and stops at the first one that is missing. It then casts the root and passes every
 * found view to the private constructor. The result is an immutable holder of view references,
 * with no behaviour beyond getRoot.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.view.RingProgressBarView;
import com.melrirex.medisana.widget.view.SleepDayChart;
import com.qualatia.wldlibrary.widget.CircleBarView;

/**
 * Binding class for view: R.layout.fragment_sleepmonitor_report_day
 */
public final class FragmentSleepmonitorReportDayBinding implements ViewBinding {
  /**
   * No public field aliases the root here, so callers reach the ConstraintLayout only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view under R.id.bt_sleep_data must be a TextView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView btSleepData;

  @NonNull
  public final ImageView ivQuestionMark;

  /**
   * A SleepDayChart under R.id.lineChart; despite the name, it is not the MPAndroidChart LineChart
   * that the report binding holds under the same id name.
   */
  @NonNull
  public final SleepDayChart lineChart;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llSleepData;

  @NonNull
  public final LinearLayout llSleepTextLayout;

  @NonNull
  public final LinearLayout llSleepTimeLayout;

  /**
   * Two progress views coexist in this layout: this RingProgressBarView under R.id.pbProgressBar,
   * and the CircleBarView progressBar under R.id.progress_bar.
   */
  @NonNull
  public final RingProgressBarView pbProgressBar;

  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final RelativeLayout rlSleepItem;

  /**
   * Only the RecyclerView itself is held; nothing in this binding sets an adapter, so the list
   * shows no items until a caller supplies one.
   */
  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final NestedScrollView scrollViewDay;

  @NonNull
  public final TextView tvAverageDeepSleep;

  @NonNull
  public final TextView tvAverageLightSleep;

  @NonNull
  public final TextView tvAverageRapidEyeMovement;

  @NonNull
  public final TextView tvAvgDeepSleepTime;

  @NonNull
  public final TextView tvAvgLightSleepTime;

  @NonNull
  public final TextView tvDeepSleepDuration;

  @NonNull
  public final TextView tvDeepSleepPercentage;

  @NonNull
  public final TextView tvEffectiveSleepPercentage;

  @NonNull
  public final TextView tvEffectiveSleepTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRapidEyeMovementTime;

  @NonNull
  public final TextView tvSleepData;

  @NonNull
  public final TextView tvSleepExplain;

  @NonNull
  public final TextView tvSleepInterval;

  @NonNull
  public final TextView tvSleepItem;

  @NonNull
  public final TextView tvSleepSnore;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, and only after every lookup has returned non-null; the constructor
   * checks nothing and just stores each reference once.
   */
  private FragmentSleepmonitorReportDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btSleepData, @NonNull ImageView ivQuestionMark,
      @NonNull SleepDayChart lineChart, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout llSleepData, @NonNull LinearLayout llSleepTextLayout,
      @NonNull LinearLayout llSleepTimeLayout, @NonNull RingProgressBarView pbProgressBar,
      @NonNull CircleBarView progressBar, @NonNull RelativeLayout rlSleepItem,
      @NonNull RecyclerView rvRecyclerView, @NonNull NestedScrollView scrollViewDay,
      @NonNull TextView tvAverageDeepSleep, @NonNull TextView tvAverageLightSleep,
      @NonNull TextView tvAverageRapidEyeMovement, @NonNull TextView tvAvgDeepSleepTime,
      @NonNull TextView tvAvgLightSleepTime, @NonNull TextView tvDeepSleepDuration,
      @NonNull TextView tvDeepSleepPercentage, @NonNull TextView tvEffectiveSleepPercentage,
      @NonNull TextView tvEffectiveSleepTime, @NonNull TextView tvEndTime,
      @NonNull TextView tvNoData, @NonNull TextView tvNumber,
      @NonNull TextView tvRapidEyeMovementTime, @NonNull TextView tvSleepData,
      @NonNull TextView tvSleepExplain, @NonNull TextView tvSleepInterval,
      @NonNull TextView tvSleepItem, @NonNull TextView tvSleepSnore,
      @NonNull TextView tvStartTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btSleepData = btSleepData;
    this.ivQuestionMark = ivQuestionMark;
    this.lineChart = lineChart;
    this.linearLayout3 = linearLayout3;
    this.llSleepData = llSleepData;
    this.llSleepTextLayout = llSleepTextLayout;
    this.llSleepTimeLayout = llSleepTimeLayout;
    this.pbProgressBar = pbProgressBar;
    this.progressBar = progressBar;
    this.rlSleepItem = rlSleepItem;
    this.rvRecyclerView = rvRecyclerView;
    this.scrollViewDay = scrollViewDay;
    this.tvAverageDeepSleep = tvAverageDeepSleep;
    this.tvAverageLightSleep = tvAverageLightSleep;
    this.tvAverageRapidEyeMovement = tvAverageRapidEyeMovement;
    this.tvAvgDeepSleepTime = tvAvgDeepSleepTime;
    this.tvAvgLightSleepTime = tvAvgLightSleepTime;
    this.tvDeepSleepDuration = tvDeepSleepDuration;
    this.tvDeepSleepPercentage = tvDeepSleepPercentage;
    this.tvEffectiveSleepPercentage = tvEffectiveSleepPercentage;
    this.tvEffectiveSleepTime = tvEffectiveSleepTime;
    this.tvEndTime = tvEndTime;
    this.tvNoData = tvNoData;
    this.tvNumber = tvNumber;
    this.tvRapidEyeMovementTime = tvRapidEyeMovementTime;
    this.tvSleepData = tvSleepData;
    this.tvSleepExplain = tvSleepExplain;
    this.tvSleepInterval = tvSleepInterval;
    this.tvSleepItem = tvSleepItem;
    this.tvSleepSnore = tvSleepSnore;
    this.tvStartTime = tvStartTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout gets no container params and is not
   * attached, so the caller must place getRoot() in a view tree.
   */
  @NonNull
  public static FragmentSleepmonitorReportDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepmonitorReportDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent; the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.fragment_sleepmonitor_report_day, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true ends in a NullPointerException here, even
      // though the parameter is marked @Nullable.
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed bind leaves the inflated view already added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, such as a fragment's view, as long as that tree
   * contains every id checked below and has a ConstraintLayout root.
   */
  @NonNull
  public static FragmentSleepmonitorReportDayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view in this order; for example, if both tv_no_data and tv_tips are absent, the search stops
    // at tv_no_data, which is checked earlier, and only that name is reported.
    missingId: {
      id = R.id.bt_sleep_data;
      TextView btSleepData = rootView.findViewById(id);
      if (btSleepData == null) {
        break missingId;
      }

      id = R.id.ivQuestionMark;
      ImageView ivQuestionMark = rootView.findViewById(id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The generic findViewById result is cast to SleepDayChart on assignment, so a different
      // view class under this id throws ClassCastException, not the missing-view error.
      SleepDayChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_sleep_data;
      LinearLayout llSleepData = rootView.findViewById(id);
      if (llSleepData == null) {
        break missingId;
      }

      id = R.id.llSleepTextLayout;
      LinearLayout llSleepTextLayout = rootView.findViewById(id);
      if (llSleepTextLayout == null) {
        break missingId;
      }

      id = R.id.llSleepTimeLayout;
      LinearLayout llSleepTimeLayout = rootView.findViewById(id);
      if (llSleepTimeLayout == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      RingProgressBarView pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircleBarView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_sleep_item;
      RelativeLayout rlSleepItem = rootView.findViewById(id);
      if (rlSleepItem == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view_day;
      NestedScrollView scrollViewDay = rootView.findViewById(id);
      if (scrollViewDay == null) {
        break missingId;
      }

      id = R.id.tvAverageDeepSleep;
      TextView tvAverageDeepSleep = rootView.findViewById(id);
      if (tvAverageDeepSleep == null) {
        break missingId;
      }

      id = R.id.tvAverageLightSleep;
      TextView tvAverageLightSleep = rootView.findViewById(id);
      if (tvAverageLightSleep == null) {
        break missingId;
      }

      id = R.id.tvAverageRapidEyeMovement;
      TextView tvAverageRapidEyeMovement = rootView.findViewById(id);
      if (tvAverageRapidEyeMovement == null) {
        break missingId;
      }

      id = R.id.tvAvgDeepSleepTime;
      TextView tvAvgDeepSleepTime = rootView.findViewById(id);
      if (tvAvgDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.tvAvgLightSleepTime;
      TextView tvAvgLightSleepTime = rootView.findViewById(id);
      if (tvAvgLightSleepTime == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepDuration;
      TextView tvDeepSleepDuration = rootView.findViewById(id);
      if (tvDeepSleepDuration == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepPercentage;
      TextView tvDeepSleepPercentage = rootView.findViewById(id);
      if (tvDeepSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepPercentage;
      TextView tvEffectiveSleepPercentage = rootView.findViewById(id);
      if (tvEffectiveSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepTime;
      TextView tvEffectiveSleepTime = rootView.findViewById(id);
      if (tvEffectiveSleepTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      // findViewById also finds views that are hidden or gone, so this view must exist in the
      // layout even when it is not shown.
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRapidEyeMovementTime;
      TextView tvRapidEyeMovementTime = rootView.findViewById(id);
      if (tvRapidEyeMovementTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_data;
      TextView tvSleepData = rootView.findViewById(id);
      if (tvSleepData == null) {
        break missingId;
      }

      id = R.id.tvSleepExplain;
      TextView tvSleepExplain = rootView.findViewById(id);
      if (tvSleepExplain == null) {
        break missingId;
      }

      id = R.id.tvSleepInterval;
      TextView tvSleepInterval = rootView.findViewById(id);
      if (tvSleepInterval == null) {
        break missingId;
      }

      id = R.id.tv_sleep_item;
      TextView tvSleepItem = rootView.findViewById(id);
      if (tvSleepItem == null) {
        break missingId;
      }

      id = R.id.tv_sleep_snore;
      TextView tvSleepSnore = rootView.findViewById(id);
      if (tvSleepSnore == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a ConstraintLayout, with
      // all ids present, fails here with ClassCastException rather than a missing-view error.
      return new FragmentSleepmonitorReportDayBinding((ConstraintLayout) rootView, btSleepData,
          ivQuestionMark, lineChart, linearLayout3, llSleepData, llSleepTextLayout,
          llSleepTimeLayout, pbProgressBar, progressBar, rlSleepItem, rvRecyclerView,
          scrollViewDay, tvAverageDeepSleep, tvAverageLightSleep, tvAverageRapidEyeMovement,
          tvAvgDeepSleepTime, tvAvgLightSleepTime, tvDeepSleepDuration, tvDeepSleepPercentage,
          tvEffectiveSleepPercentage, tvEffectiveSleepTime, tvEndTime, tvNoData, tvNumber,
          tvRapidEyeMovementTime, tvSleepData, tvSleepExplain, tvSleepInterval, tvSleepItem,
          tvSleepSnore, tvStartTime, tvTips);
    }
    // getResourceName gives the full package:type/entry form of the failing id, so the message
    // shows a name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null because callers rely on every field being non-null; the
    // message carries only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
