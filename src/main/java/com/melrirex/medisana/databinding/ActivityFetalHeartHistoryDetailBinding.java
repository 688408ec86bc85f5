/*
 * Holds typed references to the views of the activity_fetal_heart_history_detail layout, so
 * callers reach them without repeated lookups. Both inflate methods end in bind, and a caller with
 * an already inflated root can call bind directly. bind looks up every required view by id in a
 * fixed order and wraps the topLL view in its own TitleViewBinding. Only when every view is found
 * does it build the holder through the private constructor; otherwise the first absent view ends
 * the search with a NullPointerException naming its resource. getRoot then returns the same root
 * the lookups ran against.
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

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;

public final class ActivityFetalHeartHistoryDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed only through getRoot. bind casts it to ConstraintLayout only
   * after every lookup has passed, so a layout whose top element is another type fails with
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout FHCL;

  @NonNull
  public final LineChartInViewPager chart;

  @NonNull
  public final ConstraintLayout fastCl;

  @NonNull
  public final ImageView ivDownLoad;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView ivFastProgress;

  @NonNull
  public final ImageView ivHeartRateState;

  @NonNull
  public final TextView ivLowProgress;

  @NonNull
  public final TextView ivNorProgress;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final ConstraintLayout lowCl;

  @NonNull
  public final ConstraintLayout normalCl;

  @NonNull
  public final TextView topDanWei;

  @NonNull
  public final LinearLayout topDateLL;

  /**
   * Holds the nested binding built over the view with id topLL, not that view itself, so the
   * title's children are reached through this object rather than through separate fields here.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHightLimit;

  @NonNull
  public final TextView tvLowLimit;

  @NonNull
  public final TextView tvLowN;

  @NonNull
  public final TextView tvLowT;

  @NonNull
  public final TextView tvMeasureTime;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor does no checks of its own and stores each reference once in its final
   * field.
   */
  private ActivityFetalHeartHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout FHCL, @NonNull LineChartInViewPager chart,
      @NonNull ConstraintLayout fastCl, @NonNull ImageView ivDownLoad, @NonNull ImageView ivEdit,
      @NonNull TextView ivFastProgress, @NonNull ImageView ivHeartRateState,
      @NonNull TextView ivLowProgress, @NonNull TextView ivNorProgress, @NonNull ImageView ivPlay,
      @NonNull ImageView ivUpArrow, @NonNull LinearLayout llPlay, @NonNull ConstraintLayout lowCl,
      @NonNull ConstraintLayout normalCl, @NonNull TextView topDanWei,
      @NonNull LinearLayout topDateLL, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvDateTitle, @NonNull TextView tvFast, @NonNull TextView tvFile,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHightLimit, @NonNull TextView tvLowLimit,
      @NonNull TextView tvLowN, @NonNull TextView tvLowT, @NonNull TextView tvMeasureTime) {
    this.rootView = rootView;
    this.FHCL = FHCL;
    this.chart = chart;
    this.fastCl = fastCl;
    this.ivDownLoad = ivDownLoad;
    this.ivEdit = ivEdit;
    this.ivFastProgress = ivFastProgress;
    this.ivHeartRateState = ivHeartRateState;
    this.ivLowProgress = ivLowProgress;
    this.ivNorProgress = ivNorProgress;
    this.ivPlay = ivPlay;
    this.ivUpArrow = ivUpArrow;
    this.llPlay = llPlay;
    this.lowCl = lowCl;
    this.normalCl = normalCl;
    this.topDanWei = topDanWei;
    this.topDateLL = topDateLL;
    this.topLL = topLL;
    this.tvDateTitle = tvDateTitle;
    this.tvFast = tvFast;
    this.tvFile = tvFile;
    this.tvHeartRate = tvHeartRate;
    this.tvHightLimit = tvHightLimit;
    this.tvLowLimit = tvLowLimit;
    this.tvLowN = tvLowN;
    this.tvLowT = tvLowT;
    this.tvMeasureTime = tvMeasureTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityFetalHeartHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalHeartHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater: with false it returns the inflated root
    // itself rather than the parent, and that root is the starting view bind needs.
    View root = inflater.inflate(R.layout.activity_fetal_heart_history_detail, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // The view is added before binding, so if bind then fails, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so a required view may sit at any
   * depth of the inflated tree.
   */
  @NonNull
  public static ActivityFetalHeartHistoryDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id of the view that was not
    // found.
    int id;
    // Any break jumps past the return to the error path below, so the return runs only when all 26
    // lookups succeed.
    missingId: {
      id = R.id.FHCL;
      // Lookups stop at the first absent view; for example, a layout lacking both chart and tvFile
      // fails naming only chart, because chart is checked first.
      ConstraintLayout FHCL = rootView.findViewById(R.id.FHCL);
      if (FHCL == null) {
        break missingId;
      }

      id = R.id.chart;
      // The result is assigned straight to LineChartInViewPager, so a view with this id but an
      // unrelated class throws ClassCastException instead of taking the missing-view path.
      LineChartInViewPager chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.fastCl;
      ConstraintLayout fastCl = rootView.findViewById(R.id.fastCl);
      if (fastCl == null) {
        break missingId;
      }

      id = R.id.ivDownLoad;
      ImageView ivDownLoad = rootView.findViewById(R.id.ivDownLoad);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivFastProgress;
      TextView ivFastProgress = rootView.findViewById(R.id.ivFastProgress);
      if (ivFastProgress == null) {
        break missingId;
      }

      id = R.id.ivHeartRateState;
      ImageView ivHeartRateState = rootView.findViewById(R.id.ivHeartRateState);
      if (ivHeartRateState == null) {
        break missingId;
      }

      id = R.id.ivLowProgress;
      TextView ivLowProgress = rootView.findViewById(R.id.ivLowProgress);
      if (ivLowProgress == null) {
        break missingId;
      }

      id = R.id.ivNorProgress;
      TextView ivNorProgress = rootView.findViewById(R.id.ivNorProgress);
      if (ivNorProgress == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivUpArrow;
      ImageView ivUpArrow = rootView.findViewById(R.id.ivUpArrow);
      if (ivUpArrow == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = rootView.findViewById(R.id.llPlay);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.lowCl;
      ConstraintLayout lowCl = rootView.findViewById(R.id.lowCl);
      if (lowCl == null) {
        break missingId;
      }

      id = R.id.normalCl;
      ConstraintLayout normalCl = rootView.findViewById(R.id.normalCl);
      if (normalCl == null) {
        break missingId;
      }

      id = R.id.topDanWei;
      TextView topDanWei = rootView.findViewById(R.id.topDanWei);
      if (topDanWei == null) {
        break missingId;
      }

      id = R.id.topDateLL;
      LinearLayout topDateLL = rootView.findViewById(R.id.topDateLL);
      if (topDateLL == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Fetched as a plain View because the field holds a binding rather than the view. The null
      // check comes first, so TitleViewBinding.bind is never handed null and a missing title is
      // reported as topLL.
      View topLL = rootView.findViewById(R.id.topLL);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(R.id.tvDateTitle);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFast;
      TextView tvFast = rootView.findViewById(R.id.tvFast);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tvFile;
      TextView tvFile = rootView.findViewById(R.id.tvFile);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = rootView.findViewById(R.id.tvHeartRate);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvHightLimit;
      TextView tvHightLimit = rootView.findViewById(R.id.tvHightLimit);
      if (tvHightLimit == null) {
        break missingId;
      }

      id = R.id.tvLowLimit;
      TextView tvLowLimit = rootView.findViewById(R.id.tvLowLimit);
      if (tvLowLimit == null) {
        break missingId;
      }

      id = R.id.tvLowN;
      TextView tvLowN = rootView.findViewById(R.id.tvLowN);
      if (tvLowN == null) {
        break missingId;
      }

      id = R.id.tvLowT;
      TextView tvLowT = rootView.findViewById(R.id.tvLowT);
      if (tvLowT == null) {
        break missingId;
      }

      id = R.id.tvMeasureTime;
      TextView tvMeasureTime = rootView.findViewById(R.id.tvMeasureTime);
      if (tvMeasureTime == null) {
        break missingId;
      }

      return new ActivityFetalHeartHistoryDetailBinding((ConstraintLayout) rootView, FHCL, chart,
          fastCl, ivDownLoad, ivEdit, ivFastProgress, ivHeartRateState, ivLowProgress, ivNorProgress,
          ivPlay, ivUpArrow, llPlay, lowCl, normalCl, topDanWei, topDateLL, binding_topLL,
          tvDateTitle, tvFast, tvFile, tvHeartRate, tvHightLimit, tvLowLimit, tvLowN, tvLowT,
          tvMeasureTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers of inflate or bind never receive a
    // partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
