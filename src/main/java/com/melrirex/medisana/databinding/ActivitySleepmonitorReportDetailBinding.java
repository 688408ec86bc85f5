/*
 * Binds the views of the activity_sleepmonitor_report_detail layout to typed fields, so callers
 * can reach them without their own findViewById calls. An instance comes either from inflate,
 * which inflates the layout and then delegates to bind, or from bind called directly on a view
 * tree that is already inflated. bind looks up every required id in a fixed order under the given
 * root. On the first id it cannot find, it throws a NullPointerException naming that id. Only when
 * every lookup succeeds does it cast the root to LinearLayout and pass all the views to the
 * private constructor, which stores them in final fields, so each instance refers to the one view
 * tree it was bound to.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.view.FiveStarView;
import com.melrirex.medisana.widget.view.RingProgressBarView;
import com.melrirex.medisana.widget.view.SleepDayChart;
import com.qualatia.wldlibrary.widget.CircleBarView;

/**
 * The constructor is private, so instances come only from the static inflate and bind factories.
 * The ViewBinding interface needs only getRoot, which here returns the root LinearLayout.
 */
public final class ActivitySleepmonitorReportDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same object that was passed to bind, only cast to
   * LinearLayout, so it is the view that bind searched from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDayChatLayout;

  @NonNull
  public final FiveStarView fsvStarView;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final SleepDayChart lineChart;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout llBottomDetail;

  /**
   * Despite its ll prefix this field is a ConstraintLayout, matching the type bind looks it up as,
   * so code that treats it as a LinearLayout would fail at runtime.
   */
  @NonNull
  public final ConstraintLayout llDateLayout;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llScreenShotLayout;

  @NonNull
  public final LinearLayout llSleepTextLayout;

  @NonNull
  public final LinearLayout llSleepTimeLayout;

  @NonNull
  public final LinearLayout llTableLayout;

  @NonNull
  public final LinearLayout llWeekChatLayout;

  /**
   * The month chart is a CombinedChart while weekBarChart is a plain BarChart, so code that
   * configures both charts has to handle two different chart classes.
   */
  @NonNull
  public final CombinedChart monthBarChart;

  @NonNull
  public final NestedScrollView nslRoot;

  /**
   * Two progress views of different classes sit side by side: this one is a RingProgressBarView,
   * and progressBar below is a CircleBarView from another library. Their names differ only by
   * prefix, so check the type before changing either.
   */
  @NonNull
  public final RingProgressBarView pbProgressBar;

  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final RelativeLayout rlSleepItem;

  @NonNull
  public final RelativeLayout rlyChatLine;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final TabLayout tabTitle;

  /**
   * This field is a nested binding rather than a view. bind wraps the view found under R.id.topLL
   * with TitleViewBinding.bind, so that part of the layout is reached through this object.
   */
  @NonNull
  public final TitleViewBinding topLL;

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
  public final TextView tvBreath;

  @NonNull
  public final TextView tvBreathAvg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDate;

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
  public final TextView tvGrade;

  @NonNull
  public final TextView tvHH;

  @NonNull
  public final TextView tvHHUnit;

  @NonNull
  public final TextView tvHR;

  @NonNull
  public final TextView tvHRAvg;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvMMUnit;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRapidEyeMovementTime;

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
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final BarChart weekBarChart;

  private ActivitySleepmonitorReportDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDayChatLayout, @NonNull FiveStarView fsvStarView,
      @NonNull ImageView imgDown, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ImageView ivQuestionMark, @NonNull SleepDayChart lineChart,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout llBottomDetail,
      @NonNull ConstraintLayout llDateLayout, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llScreenShotLayout, @NonNull LinearLayout llSleepTextLayout,
      @NonNull LinearLayout llSleepTimeLayout, @NonNull LinearLayout llTableLayout,
      @NonNull LinearLayout llWeekChatLayout, @NonNull CombinedChart monthBarChart,
      @NonNull NestedScrollView nslRoot, @NonNull RingProgressBarView pbProgressBar,
      @NonNull CircleBarView progressBar, @NonNull RelativeLayout rlSleepItem,
      @NonNull RelativeLayout rlyChatLine, @NonNull RecyclerView rvRecyclerView,
      @NonNull TabLayout tabTitle, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvAverageDeepSleep, @NonNull TextView tvAverageLightSleep,
      @NonNull TextView tvAverageRapidEyeMovement, @NonNull TextView tvAvgDeepSleepTime,
      @NonNull TextView tvAvgLightSleepTime, @NonNull TextView tvBreath,
      @NonNull TextView tvBreathAvg, @NonNull TextView tvDate, @NonNull TextView tvDayDate,
      @NonNull TextView tvDeepSleepDuration, @NonNull TextView tvDeepSleepPercentage,
      @NonNull TextView tvEffectiveSleepPercentage, @NonNull TextView tvEffectiveSleepTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvGrade, @NonNull TextView tvHH,
      @NonNull TextView tvHHUnit, @NonNull TextView tvHR, @NonNull TextView tvHRAvg,
      @NonNull TextView tvMM, @NonNull TextView tvMMUnit, @NonNull TextView tvNumber,
      @NonNull TextView tvRapidEyeMovementTime, @NonNull TextView tvSleepExplain,
      @NonNull TextView tvSleepInterval, @NonNull TextView tvSleepItem,
      @NonNull TextView tvSleepSnore, @NonNull TextView tvStartTime, @NonNull TextView tvTimeTips,
      @NonNull TextView tvTips, @NonNull BarChart weekBarChart) {
    // These are plain field assignments with no copying or checks, so each field refers to the
    // very view object found in bind.
    this.rootView = rootView;
    this.clDayChatLayout = clDayChatLayout;
    this.fsvStarView = fsvStarView;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.ivQuestionMark = ivQuestionMark;
    this.lineChart = lineChart;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.llBottomDetail = llBottomDetail;
    this.llDateLayout = llDateLayout;
    this.llNoData = llNoData;
    this.llScreenShotLayout = llScreenShotLayout;
    this.llSleepTextLayout = llSleepTextLayout;
    this.llSleepTimeLayout = llSleepTimeLayout;
    this.llTableLayout = llTableLayout;
    this.llWeekChatLayout = llWeekChatLayout;
    this.monthBarChart = monthBarChart;
    this.nslRoot = nslRoot;
    this.pbProgressBar = pbProgressBar;
    this.progressBar = progressBar;
    this.rlSleepItem = rlSleepItem;
    this.rlyChatLine = rlyChatLine;
    this.rvRecyclerView = rvRecyclerView;
    this.tabTitle = tabTitle;
    this.topLL = topLL;
    this.tvAverageDeepSleep = tvAverageDeepSleep;
    this.tvAverageLightSleep = tvAverageLightSleep;
    this.tvAverageRapidEyeMovement = tvAverageRapidEyeMovement;
    this.tvAvgDeepSleepTime = tvAvgDeepSleepTime;
    this.tvAvgLightSleepTime = tvAvgLightSleepTime;
    this.tvBreath = tvBreath;
    this.tvBreathAvg = tvBreathAvg;
    this.tvDate = tvDate;
    this.tvDayDate = tvDayDate;
    this.tvDeepSleepDuration = tvDeepSleepDuration;
    this.tvDeepSleepPercentage = tvDeepSleepPercentage;
    this.tvEffectiveSleepPercentage = tvEffectiveSleepPercentage;
    this.tvEffectiveSleepTime = tvEffectiveSleepTime;
    this.tvEndTime = tvEndTime;
    this.tvGrade = tvGrade;
    this.tvHH = tvHH;
    this.tvHHUnit = tvHHUnit;
    this.tvHR = tvHR;
    this.tvHRAvg = tvHRAvg;
    this.tvMM = tvMM;
    this.tvMMUnit = tvMMUnit;
    this.tvNumber = tvNumber;
    this.tvRapidEyeMovementTime = tvRapidEyeMovementTime;
    this.tvSleepExplain = tvSleepExplain;
    this.tvSleepInterval = tvSleepInterval;
    this.tvSleepItem = tvSleepItem;
    this.tvSleepSnore = tvSleepSnore;
    this.tvStartTime = tvStartTime;
    this.tvTimeTips = tvTimeTips;
    this.tvTips = tvTips;
    this.weekBarChart = weekBarChart;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The shorter form passes no parent. The layout is inflated with a null parent, so the root
   * element's layout attributes have no parent to build LayoutParams from, and nothing is attached
   * anywhere.
   */
  @NonNull
  public static ActivitySleepmonitorReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies LayoutParams for the inflated root even when attachToParent is
   * false. When attachToParent is true, parent must not be null, because addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivitySleepmonitorReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. Attaching is done by hand below, which keeps root as the view handed to bind.
    View root = inflater.inflate(R.layout.activity_sleepmonitor_report_detail, parent, false);
    // Attaching happens before bind runs. If a required view is missing, the exception is
    // therefore thrown while the root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Only the freshly inflated root and its descendants are searched, so views with the same ids
    // elsewhere in parent's tree are never matched.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all the required ids, not only on one returned by
   * inflate. The passed view itself must be a LinearLayout, or the cast in the final constructor
   * call throws ClassCastException, and that happens only after all lookups have passed.
   */
  @NonNull
  public static ActivitySleepmonitorReportDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump past the block. The block's last
    // statement returns, so control can never fall off its end. Reaching the code after the block
    // therefore always means some id was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both clDayChatLayout and
      // weekBarChart were absent, only R.id.clDayChatLayout would be reported. Restoring it and
      // running again would then surface the next missing id.
      id = R.id.clDayChatLayout;
      ConstraintLayout clDayChatLayout = rootView.findViewById(id);
      if (clDayChatLayout == null) {
        break missingId;
      }

      id = R.id.fsv_star_view;
      FiveStarView fsvStarView = rootView.findViewById(id);
      if (fsvStarView == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ivQuestionMark;
      ImageView ivQuestionMark = rootView.findViewById(id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.lineChart;
      SleepDayChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_detail;
      LinearLayout llBottomDetail = rootView.findViewById(id);
      if (llBottomDetail == null) {
        break missingId;
      }

      id = R.id.ll_date_layout;
      ConstraintLayout llDateLayout = rootView.findViewById(id);
      if (llDateLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llScreenShotLayout;
      LinearLayout llScreenShotLayout = rootView.findViewById(id);
      if (llScreenShotLayout == null) {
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

      id = R.id.llTableLayout;
      LinearLayout llTableLayout = rootView.findViewById(id);
      if (llTableLayout == null) {
        break missingId;
      }

      id = R.id.llWeekChatLayout;
      LinearLayout llWeekChatLayout = rootView.findViewById(id);
      if (llWeekChatLayout == null) {
        break missingId;
      }

      id = R.id.monthBarChart;
      CombinedChart monthBarChart = rootView.findViewById(id);
      if (monthBarChart == null) {
        break missingId;
      }

      id = R.id.nslRoot;
      NestedScrollView nslRoot = rootView.findViewById(id);
      if (nslRoot == null) {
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

      id = R.id.rlyChatLine;
      RelativeLayout rlyChatLine = rootView.findViewById(id);
      if (rlyChatLine == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TabLayout tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here; the nested binding
      // built on the next step takes it from there.
      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so whatever TitleViewBinding.bind does with topLL
      // happens before tvAverageDeepSleep and the later ids are checked. The outer binding keeps
      // this nested object, not the raw View.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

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

      id = R.id.tvBreath;
      TextView tvBreath = rootView.findViewById(id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tvBreathAvg;
      TextView tvBreathAvg = rootView.findViewById(id);
      if (tvBreathAvg == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayDate;
      TextView tvDayDate = rootView.findViewById(id);
      if (tvDayDate == null) {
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

      // Ids mix snake_case and camelCase: this one is tv_grade while the field is tvGrade. When
      // searching the layout for a view, use the id spelling shown in these lookups, not the field
      // name.
      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvHH;
      TextView tvHH = rootView.findViewById(id);
      if (tvHH == null) {
        break missingId;
      }

      id = R.id.tvHHUnit;
      TextView tvHHUnit = rootView.findViewById(id);
      if (tvHHUnit == null) {
        break missingId;
      }

      id = R.id.tvHR;
      TextView tvHR = rootView.findViewById(id);
      if (tvHR == null) {
        break missingId;
      }

      id = R.id.tvHRAvg;
      TextView tvHRAvg = rootView.findViewById(id);
      if (tvHRAvg == null) {
        break missingId;
      }

      id = R.id.tvMM;
      TextView tvMM = rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tvMMUnit;
      TextView tvMMUnit = rootView.findViewById(id);
      if (tvMMUnit == null) {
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

      id = R.id.tvTimeTips;
      TextView tvTimeTips = rootView.findViewById(id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local above is non-null, so the
      // constructor call below never receives a null view.
      id = R.id.weekBarChart;
      BarChart weekBarChart = rootView.findViewById(id);
      if (weekBarChart == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. The arguments follow the constructor's
      // parameters one for one, with binding_topLL passed where the TitleViewBinding is expected.
      return new ActivitySleepmonitorReportDetailBinding((LinearLayout) rootView, clDayChatLayout,
          fsvStarView, imgDown, imgLeft, imgRight, ivQuestionMark, lineChart, linearLayout3,
          linearLayout4, linearLayout5, llBottomDetail, llDateLayout, llNoData, llScreenShotLayout,
          llSleepTextLayout, llSleepTimeLayout, llTableLayout, llWeekChatLayout, monthBarChart,
          nslRoot, pbProgressBar, progressBar, rlSleepItem, rlyChatLine, rvRecyclerView, tabTitle,
          binding_topLL, tvAverageDeepSleep, tvAverageLightSleep, tvAverageRapidEyeMovement,
          tvAvgDeepSleepTime, tvAvgLightSleepTime, tvBreath, tvBreathAvg, tvDate, tvDayDate,
          tvDeepSleepDuration, tvDeepSleepPercentage, tvEffectiveSleepPercentage,
          tvEffectiveSleepTime, tvEndTime, tvGrade, tvHH, tvHHUnit, tvHR, tvHRAvg, tvMM, tvMMUnit,
          tvNumber, tvRapidEyeMovementTime, tvSleepExplain, tvSleepInterval, tvSleepItem,
          tvSleepSnore, tvStartTime, tvTimeTips, tvTips, weekBarChart);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns the integer into a readable name of the form package:type/entry; if the star view were
    // absent, for example, the name would end in id/fsv_star_view. If the resources did not know
    // that id at all, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with a NullPointerException, so callers that want to catch a
    // layout mismatch must catch that type. The message carries the full resource name built
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
