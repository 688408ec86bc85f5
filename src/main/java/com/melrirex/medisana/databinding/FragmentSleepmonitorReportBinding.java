/*
 * Wraps the view tree of the sleep-monitor report layout so callers reach its child views through
 * typed final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can
 * also be called directly on a tree that is already inflated. bind looks up 27 views by id in a
 * fixed order, stops at the first one it cannot find, and passes all of them to the private
 * constructor. The root must be a LinearLayout and also fills the mainLayout field. Once built,
 * the binding only holds references and never changes.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.view.SleepBarChart;
import com.qualatia.wldlibrary.widget.CircleBarView;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * Binding class for view: R.layout.fragment_sleepmonitor_report
 */
public final class FragmentSleepmonitorReportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as mainLayout, since bind fills both from
   * the same root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepBarChart barChart;

  @NonNull
  public final TextView btnDeepSeek;

  @NonNull
  public final ConstraintLayout clScore;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as a MPAndroidChart LineChart here, while the day binding's lineChart field, under the
   * same id name, is a SleepDayChart, so the two fields are not interchangeable.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ProgressBar pb;

  /**
   * A CircleBarView from R.id.progress_bar, not a platform ProgressBar; the platform ProgressBar
   * is the pb field.
   */
  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final RelativeLayout rlyChatLine;

  @NonNull
  public final ConstraintLayout sleepLayout;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBreath;

  @NonNull
  public final TextView tvEffectiveSleepDuration;

  @NonNull
  public final TextView tvEffectiveSleepPercentage;

  @NonNull
  public final TextView tvHR;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLookHistoryData;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSleepBiologicalClock;

  @NonNull
  public final TextView tvSleepQuality;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTimePercentage;

  @NonNull
  public final TextView tvSnoreTime;

  @NonNull
  public final TextView tvSnoreTimePercentage;

  @NonNull
  public final TextView tvTypeNumber;

  /**
   * Private, so every instance comes through bind, which has already checked each argument for
   * null; the constructor itself only stores references.
   */
  private FragmentSleepmonitorReportBinding(@NonNull LinearLayout rootView,
      @NonNull SleepBarChart barChart, @NonNull TextView btnDeepSeek,
      @NonNull ConstraintLayout clScore, @NonNull ConstraintLayout constraintLayout,
      @NonNull LineChart lineChart, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout mainLayout, @NonNull ProgressBar pb,
      @NonNull CircleBarView progressBar, @NonNull RelativeLayout rlyChatLine,
      @NonNull ConstraintLayout sleepLayout, @NonNull VerticalSwipeRefreshLayout smartRefreshLayout,
      @NonNull TextView tvBreath, @NonNull TextView tvEffectiveSleepDuration,
      @NonNull TextView tvEffectiveSleepPercentage, @NonNull TextView tvHR, @NonNull TextView tvHint,
      @NonNull TextView tvLookHistoryData, @NonNull TextView tvNumber,
      @NonNull TextView tvSleepBiologicalClock, @NonNull TextView tvSleepQuality,
      @NonNull TextView tvSleepScore, @NonNull TextView tvSleepTime,
      @NonNull TextView tvSleepTimePercentage, @NonNull TextView tvSnoreTime,
      @NonNull TextView tvSnoreTimePercentage, @NonNull TextView tvTypeNumber) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.btnDeepSeek = btnDeepSeek;
    this.clScore = clScore;
    this.constraintLayout = constraintLayout;
    this.lineChart = lineChart;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.mainLayout = mainLayout;
    this.pb = pb;
    this.progressBar = progressBar;
    this.rlyChatLine = rlyChatLine;
    this.sleepLayout = sleepLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBreath = tvBreath;
    this.tvEffectiveSleepDuration = tvEffectiveSleepDuration;
    this.tvEffectiveSleepPercentage = tvEffectiveSleepPercentage;
    this.tvHR = tvHR;
    this.tvHint = tvHint;
    this.tvLookHistoryData = tvLookHistoryData;
    this.tvNumber = tvNumber;
    this.tvSleepBiologicalClock = tvSleepBiologicalClock;
    this.tvSleepQuality = tvSleepQuality;
    this.tvSleepScore = tvSleepScore;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTimePercentage = tvSleepTimePercentage;
    this.tvSnoreTime = tvSnoreTime;
    this.tvSnoreTimePercentage = tvSnoreTimePercentage;
    this.tvTypeNumber = tvTypeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to apply to and
   * nothing is attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentSleepmonitorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepmonitorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the inflated layout rather than the
    // parent, and the parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sleepmonitor_report, parent, false);
    // parent is @Nullable, but passing true here with a null parent ends in a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * The tree must hold every id checked below and have a LinearLayout root; findViewById also
   * finds views that are hidden or gone, so visibility never causes a failure.
   */
  @NonNull
  public static FragmentSleepmonitorReportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the id that failed; for example,
    // if only R.id.tvHR is absent, every lookup before it succeeds, the break leaves id at
    // R.id.tvHR, and the message names that resource.
    missingId: {
      id = R.id.barChart;
      // findViewById searches the root and all its descendants and returns the first match; its
      // generic result is cast to SleepBarChart on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      SleepBarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.btnDeepSeek;
      TextView btnDeepSeek = rootView.findViewById(id);
      if (btnDeepSeek == null) {
        break missingId;
      }

      id = R.id.cl_score;
      ConstraintLayout clScore = rootView.findViewById(id);
      if (clScore == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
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

      // No lookup is needed because this is the root; if the layout root is not a LinearLayout,
      // this cast throws ClassCastException before any later id is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircleBarView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlyChatLine;
      RelativeLayout rlyChatLine = rootView.findViewById(id);
      if (rlyChatLine == null) {
        break missingId;
      }

      id = R.id.sleepLayout;
      ConstraintLayout sleepLayout = rootView.findViewById(id);
      if (sleepLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBreath;
      TextView tvBreath = rootView.findViewById(id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepDuration;
      TextView tvEffectiveSleepDuration = rootView.findViewById(id);
      if (tvEffectiveSleepDuration == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepPercentage;
      TextView tvEffectiveSleepPercentage = rootView.findViewById(id);
      if (tvEffectiveSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tvHR;
      TextView tvHR = rootView.findViewById(id);
      if (tvHR == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_look_history_data;
      TextView tvLookHistoryData = rootView.findViewById(id);
      if (tvLookHistoryData == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSleepBiologicalClock;
      TextView tvSleepBiologicalClock = rootView.findViewById(id);
      if (tvSleepBiologicalClock == null) {
        break missingId;
      }

      id = R.id.tvSleepQuality;
      TextView tvSleepQuality = rootView.findViewById(id);
      if (tvSleepQuality == null) {
        break missingId;
      }

      id = R.id.tv_sleep_score;
      TextView tvSleepScore = rootView.findViewById(id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tvSleepTime;
      TextView tvSleepTime = rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tvSleepTimePercentage;
      TextView tvSleepTimePercentage = rootView.findViewById(id);
      if (tvSleepTimePercentage == null) {
        break missingId;
      }

      id = R.id.tvSnoreTime;
      TextView tvSnoreTime = rootView.findViewById(id);
      if (tvSnoreTime == null) {
        break missingId;
      }

      id = R.id.tvSnoreTimePercentage;
      TextView tvSnoreTimePercentage = rootView.findViewById(id);
      if (tvSnoreTimePercentage == null) {
        break missingId;
      }

      id = R.id.tvTypeNumber;
      TextView tvTypeNumber = rootView.findViewById(id);
      if (tvTypeNumber == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what backs the @NonNull
      // contract on all fields.
      return new FragmentSleepmonitorReportBinding((LinearLayout) rootView, barChart, btnDeepSeek,
          clScore, constraintLayout, lineChart, linearLayout3, linearLayout4, mainLayout, pb,
          progressBar, rlyChatLine, sleepLayout, smartRefreshLayout, tvBreath,
          tvEffectiveSleepDuration, tvEffectiveSleepPercentage, tvHR, tvHint, tvLookHistoryData,
          tvNumber, tvSleepBiologicalClock, tvSleepQuality, tvSleepScore, tvSleepTime,
          tvSleepTimePercentage, tvSnoreTime, tvSnoreTimePercentage, tvTypeNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message; an id it cannot resolve makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null because every field is declared @NonNull; only the first
    // missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
