/*
 * Inflates the fragment_sleepmonitor_report_month layout and keeps typed references to 23 of its
 * descendant views plus the ConstraintLayout root. Control runs from either inflate overload into
 * layout inflation, then an optional addView on the parent, then bind, which resolves every id and
 * hands the results to the private constructor. bind can also be called alone on a view tree
 * inflated elsewhere. The fields are final and are filled once, so a view swapped into the
 * hierarchy later is not picked up.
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

import com.github.mikephil.charting.charts.CombinedChart;
import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.view.FiveStarView;
import com.melrirex.medisana.widget.view.RingProgressBarView;

/**
 * Instances come only from bind, because the constructor is private, and every field is non-null
 * because bind refuses to construct until each lookup has succeeded.
 */
public final class FragmentSleepmonitorReportMonthBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its ConstraintLayout type comes from the cast in bind, so the
   * layout's top element must be that class.
   */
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

  /**
   * Found under R.id.monthBarChart and cast to the MPAndroidChart CombinedChart type, so the
   * element with that id must be a CombinedChart or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CombinedChart monthBarChart;

  @NonNull
  public final RingProgressBarView pbProgressBar;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final NestedScrollView scrollViewMonth;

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
   * Only stores references and checks nothing, relying on bind to have rejected null lookups.
   * Argument order must match the call in bind; many neighbouring parameters share the TextView
   * type, so swapping two would still compile and bind the wrong views.
   */
  private FragmentSleepmonitorReportMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FiveStarView fsvStarView, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llStage, @NonNull LinearLayout llTime,
      @NonNull CombinedChart monthBarChart, @NonNull RingProgressBarView pbProgressBar,
      @NonNull RelativeLayout rlDate, @NonNull RecyclerView rvRecyclerView,
      @NonNull NestedScrollView scrollViewMonth, @NonNull TextView tvAverageDeepSleep,
      @NonNull TextView tvAverageLightSleep, @NonNull TextView tvAverageRapidEyeMovement,
      @NonNull TextView tvAvgDeepSleepTime, @NonNull TextView tvAvgLightSleepTime,
      @NonNull TextView tvDayDate, @NonNull TextView tvGrade, @NonNull TextView tvHH,
      @NonNull TextView tvHHUnit, @NonNull TextView tvMM, @NonNull TextView tvMMUnit,
      @NonNull TextView tvNoData, @NonNull TextView tvRapidEyeMovementTime,
      @NonNull TextView tvTimeTips) {
    this.rootView = rootView;
    this.fsvStarView = fsvStarView;
    this.llScore = llScore;
    this.llStage = llStage;
    this.llTime = llTime;
    this.monthBarChart = monthBarChart;
    this.pbProgressBar = pbProgressBar;
    this.rlDate = rlDate;
    this.rvRecyclerView = rvRecyclerView;
    this.scrollViewMonth = scrollViewMonth;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received; after inflate that is the layout's top element, and it is
    // what was added to the parent when attachToParent was true.
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped; whoever adds the root later must supply params.
   */
  @NonNull
  public static FragmentSleepmonitorReportMonthBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only to generate layout params for the root; attachment is
   * done here afterward, so the returned binding always wraps the inflated root.
   */
  @NonNull
  public static FragmentSleepmonitorReportMonthBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root; with true it would return the
    // parent, and bind would then search from the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_sleepmonitor_report_month, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException before
    // any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches only rootView and its descendants, so views elsewhere under the parent
    // are never matched.
    return bind(root);
  }

  /**
   * Each cast assumes the view under that id has the stated class; a mismatch throws
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public static FragmentSleepmonitorReportMonthBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing leaves the block with its id.
    int id;
    // Every break skips the return and lands on the code below, so the block ends either with a
    // complete binding or with id naming a failed lookup.
    missingId: {
      // Checks run in this fixed order and stop at the first failure, so one id is reported: with
      // both ll_score and tv_no_data absent the message names ll_score, and tv_no_data appears
      // only once ll_score is restored.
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

      id = R.id.monthBarChart;
      CombinedChart monthBarChart = (CombinedChart) rootView.findViewById(id);
      if (monthBarChart == null) {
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

      id = R.id.scroll_view_month;
      NestedScrollView scrollViewMonth = (NestedScrollView) rootView.findViewById(id);
      if (scrollViewMonth == null) {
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

      // The root cast happens only here, after all 23 lookups pass, so a root of the wrong class
      // fails with ClassCastException even when every child exists.
      return new FragmentSleepmonitorReportMonthBinding((ConstraintLayout) rootView, fsvStarView,
          llScore, llStage, llTime, monthBarChart, pbProgressBar, rlDate, rvRecyclerView,
          scrollViewMonth, tvAverageDeepSleep, tvAverageLightSleep, tvAverageRapidEyeMovement,
          tvAvgDeepSleepTime, tvAvgLightSleepTime, tvDayDate, tvGrade, tvHH, tvHHUnit, tvMM,
          tvMMUnit, tvNoData, tvRapidEyeMovementTime, tvTimeTips);
    }
    // id still holds the last id tried, which is the missing one. Its name comes back as
    // package:type/entry, e.g. "com.melrirex.medisana:id/tv_no_data" when tv_no_data is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is cached on failure, so calling bind again on the same tree repeats every lookup
    // from the first one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
