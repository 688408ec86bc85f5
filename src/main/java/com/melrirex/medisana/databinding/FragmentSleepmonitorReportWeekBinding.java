/*
 * Inflates the fragment_sleepmonitor_report_week layout and holds typed references to 23 of its
 * descendant views, including an MPAndroidChart BarChart, beside the ConstraintLayout root. Both
 * inflate overloads end in bind, which walks a fixed list of ids, stops at the first absent one
 * with a NullPointerException naming it, and otherwise passes all views to the private
 * constructor. bind also works on a tree the caller inflated itself, provided its top element is a
 * ConstraintLayout. The references are final and set once at construction.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.view.FiveStarView;
import com.melrirex.medisana.widget.view.RingProgressBarView;

/**
 * Built only through bind; because bind returns only after every lookup succeeds, each public
 * field can be used without a null check.
 */
public final class FragmentSleepmonitorReportWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FiveStarView fsvStarView;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llStage;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RingProgressBarView pbProgressBar;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvRecyclerView;

  /**
   * Resolved from R.id.scroll_view_week; the underscored id becomes this camel-case field, as
   * ll_score, rl_date, tv_grade and tv_no_data do.
   */
  @NonNull
  public final NestedScrollView scrollViewWeek;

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
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvHH;

  @NonNull
  public final TextView tvHHUnit;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvMMUnit;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvRapidEyeMovementTime;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Looked up last, so when it is the only absent view, every earlier lookup has already run
   * before the failure is reported.
   */
  @NonNull
  public final BarChart weekBarChart;

  /**
   * Assigns references without validation; parameter order must line up with the call in bind,
   * where a swap between two TextView arguments would compile and quietly bind the wrong view.
   */
  private FragmentSleepmonitorReportWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull FiveStarView fsvStarView, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llStage, @NonNull LinearLayout llTime,
      @NonNull RingProgressBarView pbProgressBar, @NonNull RelativeLayout rlDate,
      @NonNull RecyclerView rvRecyclerView, @NonNull NestedScrollView scrollViewWeek,
      @NonNull TextView tvAverageDeepSleep, @NonNull TextView tvAverageLightSleep,
      @NonNull TextView tvAverageRapidEyeMovement, @NonNull TextView tvAvgDeepSleepTime,
      @NonNull TextView tvAvgLightSleepTime, @NonNull TextView tvDayDate, @NonNull TextView tvGrade,
      @NonNull TextView tvHH, @NonNull TextView tvHHUnit, @NonNull TextView tvMM,
      @NonNull TextView tvMMUnit, @NonNull TextView tvNoData,
      @NonNull TextView tvRapidEyeMovementTime, @NonNull TextView tvTimeTips,
      @NonNull BarChart weekBarChart) {
    this.rootView = rootView;
    this.fsvStarView = fsvStarView;
    this.llScore = llScore;
    this.llStage = llStage;
    this.llTime = llTime;
    this.pbProgressBar = pbProgressBar;
    this.rlDate = rlDate;
    this.rvRecyclerView = rvRecyclerView;
    this.scrollViewWeek = scrollViewWeek;
    this.tvAverageDeepSleep = tvAverageDeepSleep;
    this.tvAverageLightSleep = tvAverageLightSleep;
    this.tvAverageRapidEyeMovement = tvAverageRapidEyeMovement;
    this.tvAvgDeepSleepTime = tvAvgDeepSleepTime;
    this.tvAvgLightSleepTime = tvAvgLightSleepTime;
    this.tvDayDate = tvDayDate;
    this.tvGrade = tvGrade;
    this.tvHH = tvHH;
    this.tvHHUnit = tvHHUnit;
    this.tvMM = tvMM;
    this.tvMMUnit = tvMMUnit;
    this.tvNoData = tvNoData;
    this.tvRapidEyeMovementTime = tvRapidEyeMovementTime;
    this.tvTimeTips = tvTimeTips;
    this.weekBarChart = weekBarChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the view handed to bind, typed as ConstraintLayout through the cast made there.
    return rootView;
  }

  @NonNull
  public static FragmentSleepmonitorReportWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes cannot be turned into layout params and
    // are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent lets the inflater build the root's layout params from it even when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentSleepmonitorReportWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here so the inflater returns the inflated root; with true it would
    // return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.fragment_sleepmonitor_report_week, parent, false);
    // With attachToParent true and parent null, addView is called on null and a
    // NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root, so views the parent held before are never found here.
    return bind(root);
  }

  /**
   * A view whose class differs from the cast makes bind throw ClassCastException instead of the
   * missing-view message; if an id appears twice below rootView, findViewById returns the first
   * one it meets.
   */
  @NonNull
  public static FragmentSleepmonitorReportWeekBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id.
    int id;
    // Leaving this block by break goes straight to the reporting code, skipping the return.
    missingId: {
      // The order below sets which id is reported: with rl_date and weekBarChart both absent, only
      // rl_date is named, and weekBarChart shows up once rl_date exists.
      id = R.id.fsv_star_view;
      FiveStarView fsvStarView = (FiveStarView) rootView.findViewById(id);
      if (fsvStarView == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = (LinearLayout) rootView.findViewById(id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_stage;
      LinearLayout llStage = (LinearLayout) rootView.findViewById(id);
      if (llStage == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      RingProgressBarView pbProgressBar = (RingProgressBarView) rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_date;
      RelativeLayout rlDate = (RelativeLayout) rootView.findViewById(id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view_week;
      NestedScrollView scrollViewWeek = (NestedScrollView) rootView.findViewById(id);
      if (scrollViewWeek == null) {
        break missingId;
      }

      id = R.id.tvAverageDeepSleep;
      TextView tvAverageDeepSleep = (TextView) rootView.findViewById(id);
      if (tvAverageDeepSleep == null) {
        break missingId;
      }

      id = R.id.tvAverageLightSleep;
      TextView tvAverageLightSleep = (TextView) rootView.findViewById(id);
      if (tvAverageLightSleep == null) {
        break missingId;
      }

      id = R.id.tvAverageRapidEyeMovement;
      TextView tvAverageRapidEyeMovement = (TextView) rootView.findViewById(id);
      if (tvAverageRapidEyeMovement == null) {
        break missingId;
      }

      id = R.id.tvAvgDeepSleepTime;
      TextView tvAvgDeepSleepTime = (TextView) rootView.findViewById(id);
      if (tvAvgDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.tvAvgLightSleepTime;
      TextView tvAvgLightSleepTime = (TextView) rootView.findViewById(id);
      if (tvAvgLightSleepTime == null) {
        break missingId;
      }

      id = R.id.tvDayDate;
      TextView tvDayDate = (TextView) rootView.findViewById(id);
      if (tvDayDate == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = (TextView) rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvHH;
      TextView tvHH = (TextView) rootView.findViewById(id);
      if (tvHH == null) {
        break missingId;
      }

      id = R.id.tvHHUnit;
      TextView tvHHUnit = (TextView) rootView.findViewById(id);
      if (tvHHUnit == null) {
        break missingId;
      }

      id = R.id.tvMM;
      TextView tvMM = (TextView) rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tvMMUnit;
      TextView tvMMUnit = (TextView) rootView.findViewById(id);
      if (tvMMUnit == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = (TextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvRapidEyeMovementTime;
      TextView tvRapidEyeMovementTime = (TextView) rootView.findViewById(id);
      if (tvRapidEyeMovementTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTips;
      TextView tvTimeTips = (TextView) rootView.findViewById(id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.weekBarChart;
      BarChart weekBarChart = (BarChart) rootView.findViewById(id);
      if (weekBarChart == null) {
        break missingId;
      }

      // The cast of rootView runs only after all 23 lookups pass, so a root of another class
      // throws ClassCastException even when no child is missing.
      return new FragmentSleepmonitorReportWeekBinding((ConstraintLayout) rootView, fsvStarView,
          llScore, llStage, llTime, pbProgressBar, rlDate, rvRecyclerView, scrollViewWeek,
          tvAverageDeepSleep, tvAverageLightSleep, tvAverageRapidEyeMovement, tvAvgDeepSleepTime,
          tvAvgLightSleepTime, tvDayDate, tvGrade, tvHH, tvHHUnit, tvMM, tvMMUnit, tvNoData,
          tvRapidEyeMovementTime, tvTimeTips, weekBarChart);
    }
    // id is left at the lookup that failed. getResourceName gives the full form, e.g.
    // "com.melrirex.medisana:id/weekBarChart" when the chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is stored when this throws, so a later bind on the same tree starts again from
    // fsv_star_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
