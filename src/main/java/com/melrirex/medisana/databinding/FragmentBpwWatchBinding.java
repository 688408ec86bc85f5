/*
 * Wraps the view tree of the fragment_bpw_watch layout so callers reach each required child
 * through a typed public final field instead of looking it up themselves. The inflate overloads
 * build the tree and hand its root to bind. bind looks up every child by id under that root and
 * calls the private constructor only after every lookup has succeeded, so an instance never holds
 * a null view. The root itself is cast to ConstraintLayout and fills both the root slot and
 * mainLayout. The first absent id stops binding with a NullPointerException that names the
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.qualatia.wldlibrary.widget.PercentTagSegmentBar;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;
import com.qualatia.wldlibrary.widget.WhiteBatteryView;

/**
 * fragment_bpw_watch 布局的 ViewBinding。
 */
public final class FragmentBpwWatchBinding implements ViewBinding {
  /** 根布局容器（ConstraintLayout） */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found in bind by R.id.chart; like every public field here it is set once by the constructor
   * and is non-null, because bind rejects a missing view before any instance exists.
   */
  @NonNull
  public final LineChartInViewPager chart;

  /** 月度图表 */
  @NonNull
  public final LineChartInViewPager chartMouth;

  /** 周图表 */
  @NonNull
  public final LineChartInViewPager chartSeven;

  /** 年度图表 */
  @NonNull
  public final LineChartInViewPager chartYear;

  /**
   * The ConstraintLayout sections from clBO to clStep are each found by their own id under the
   * root; bind checks them in declaration order, so the first one absent is the one named in the
   * error.
   */
  @NonNull
  public final ConstraintLayout clBO;

  @NonNull
  public final ConstraintLayout clBP;

  @NonNull
  public final ConstraintLayout clCalorie;

  @NonNull
  public final ConstraintLayout clHR;

  @NonNull
  public final ConstraintLayout clSleep;

  @NonNull
  public final ConstraintLayout clStep;

  /**
   * 白色电池 view
   */
  @NonNull
  public final WhiteBatteryView ivBattery;

  /**
   * Typed as a plain ImageView, so any ImageView subclass under this id binds, while a view of
   * another class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView ivDeviceLeft;

  @NonNull
  public final LinearLayout llDSleep;

  @NonNull
  public final LinearLayout llLSleep;

  @NonNull
  public final LinearLayout llRem;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final PercentTagSegmentBar pbSleep;

  /**
   * Held as the library's VerticalSwipeRefreshLayout, whatever the field name suggests; a view of
   * another class under this id makes bind throw ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabRV;

  /**
   * 顶部tab 切换
   */
  @NonNull
  public final RecyclerView tabTopRV;

  @NonNull
  public final TextView topDanWei;

  @NonNull
  public final LinearLayout topDateLL;

  @NonNull
  public final TextView topTime;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBp;

  @NonNull
  public final TextView tvBpTimes;

  @NonNull
  public final TextView tvBpTitle;

  @NonNull
  public final TextView tvCalorie;

  @NonNull
  public final TextView tvCalorieTimes;

  @NonNull
  public final TextView tvCalorieTitle;

  @NonNull
  public final TextView tvContentSleepTitle;

  @NonNull
  public final TextView tvDSleep;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvHR;

  @NonNull
  public final TextView tvHRTimes;

  @NonNull
  public final TextView tvHRTitle;

  @NonNull
  public final TextView tvLSleep;

  @NonNull
  public final TextView tvMainCalorie;

  @NonNull
  public final TextView tvMainKm;

  @NonNull
  public final TextView tvMainStep;

  @NonNull
  public final TextView tvNewText;

  @NonNull
  public final TextView tvRem;

  @NonNull
  public final TextView tvSPO;

  @NonNull
  public final TextView tvSPOTimes;

  @NonNull
  public final TextView tvSPOTitle;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvSleepTimes;

  @NonNull
  public final TextView tvSleepTitle;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepTimes;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which passes the cast root twice, as rootView and
   * as mainLayout. Many parameters share the TextView type, so arguments swapped between two of
   * them still compile and bind the wrong views without any error.
   */
  private FragmentBpwWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChartInViewPager chart, @NonNull LineChartInViewPager chartMouth,
      @NonNull LineChartInViewPager chartSeven, @NonNull LineChartInViewPager chartYear,
      @NonNull ConstraintLayout clBO, @NonNull ConstraintLayout clBP,
      @NonNull ConstraintLayout clCalorie, @NonNull ConstraintLayout clHR,
      @NonNull ConstraintLayout clSleep, @NonNull ConstraintLayout clStep,
      @NonNull WhiteBatteryView ivBattery, @NonNull ImageView ivDeviceLeft,
      @NonNull LinearLayout llDSleep, @NonNull LinearLayout llLSleep, @NonNull LinearLayout llRem,
      @NonNull ConstraintLayout mainLayout, @NonNull PercentTagSegmentBar pbSleep,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabRV,
      @NonNull RecyclerView tabTopRV, @NonNull TextView topDanWei,
      @NonNull LinearLayout topDateLL, @NonNull TextView topTime, @NonNull TextView tvAwake,
      @NonNull TextView tvBattery, @NonNull TextView tvBp, @NonNull TextView tvBpTimes,
      @NonNull TextView tvBpTitle, @NonNull TextView tvCalorie, @NonNull TextView tvCalorieTimes,
      @NonNull TextView tvCalorieTitle, @NonNull TextView tvContentSleepTitle,
      @NonNull TextView tvDSleep, @NonNull TextView tvDateTitle, @NonNull TextView tvHR,
      @NonNull TextView tvHRTimes, @NonNull TextView tvHRTitle, @NonNull TextView tvLSleep,
      @NonNull TextView tvMainCalorie, @NonNull TextView tvMainKm, @NonNull TextView tvMainStep,
      @NonNull TextView tvNewText, @NonNull TextView tvRem, @NonNull TextView tvSPO,
      @NonNull TextView tvSPOTimes, @NonNull TextView tvSPOTitle, @NonNull TextView tvSleep,
      @NonNull TextView tvSleepTimes, @NonNull TextView tvSleepTitle, @NonNull TextView tvStep,
      @NonNull TextView tvStepTimes, @NonNull TextView tvStepTitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.clBO = clBO;
    this.clBP = clBP;
    this.clCalorie = clCalorie;
    this.clHR = clHR;
    this.clSleep = clSleep;
    this.clStep = clStep;
    this.ivBattery = ivBattery;
    this.ivDeviceLeft = ivDeviceLeft;
    this.llDSleep = llDSleep;
    this.llLSleep = llLSleep;
    this.llRem = llRem;
    this.mainLayout = mainLayout;
    this.pbSleep = pbSleep;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabRV = tabRV;
    this.tabTopRV = tabTopRV;
    this.topDanWei = topDanWei;
    this.topDateLL = topDateLL;
    this.topTime = topTime;
    this.tvAwake = tvAwake;
    this.tvBattery = tvBattery;
    this.tvBp = tvBp;
    this.tvBpTimes = tvBpTimes;
    this.tvBpTitle = tvBpTitle;
    this.tvCalorie = tvCalorie;
    this.tvCalorieTimes = tvCalorieTimes;
    this.tvCalorieTitle = tvCalorieTitle;
    this.tvContentSleepTitle = tvContentSleepTitle;
    this.tvDSleep = tvDSleep;
    this.tvDateTitle = tvDateTitle;
    this.tvHR = tvHR;
    this.tvHRTimes = tvHRTimes;
    this.tvHRTitle = tvHRTitle;
    this.tvLSleep = tvLSleep;
    this.tvMainCalorie = tvMainCalorie;
    this.tvMainKm = tvMainKm;
    this.tvMainStep = tvMainStep;
    this.tvNewText = tvNewText;
    this.tvRem = tvRem;
    this.tvSPO = tvSPO;
    this.tvSPOTimes = tvSPOTimes;
    this.tvSPOTitle = tvSPOTitle;
    this.tvSleep = tvSleep;
    this.tvSleepTimes = tvSleepTimes;
    this.tvSleepTitle = tvSleepTitle;
    this.tvStep = tvStep;
    this.tvStepTimes = tvStepTimes;
    this.tvStepTitle = tvStepTitle;
    this.tvTime = tvTime;
  }

  /**
   * Returns the root bind received, the same ConstraintLayout as mainLayout, whether or not it has
   * been attached to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot create layout params for the root, so the layout_
   * attributes on the root element take no effect until a caller adds the returned root to a
   * container.
   */
  @NonNull
  public static FragmentBpwWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBpwWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; parent is used only to
    // build the root's layout params. If attachToParent is true while parent is null, the addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bpw_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind runs, so if a required id is missing the exception is thrown
    // while the new root is already a child of parent.
    return bind(root);
  }

  /**
   * Searches the given root and its descendants for each required id in turn and returns a binding
   * only when every lookup succeeds. For example, if both tvRem and tvTime were absent, the error
   * would name only tvRem, because the lookup order stops at the first failure. If two views share
   * an id, findViewById returns the first one it meets, and only that one is bound.
   */
  @NonNull
  public static FragmentBpwWatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // The labeled block lets each failed check break out past the return below, with id still
    // holding the resource that failed, and fall through to the throw.
    missingId: {
      id = R.id.chart;
      LineChartInViewPager chart = rootView.findViewById(R.id.chart);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartMouth;
      LineChartInViewPager chartMouth = rootView.findViewById(R.id.chartMouth);
      if (chartMouth == null) {
        break missingId;
      }

      id = R.id.chartSeven;
      LineChartInViewPager chartSeven = rootView.findViewById(R.id.chartSeven);
      if (chartSeven == null) {
        break missingId;
      }

      id = R.id.chartYear;
      LineChartInViewPager chartYear = rootView.findViewById(R.id.chartYear);
      if (chartYear == null) {
        break missingId;
      }

      id = R.id.clBO;
      ConstraintLayout clBO = rootView.findViewById(R.id.clBO);
      if (clBO == null) {
        break missingId;
      }

      id = R.id.clBP;
      ConstraintLayout clBP = rootView.findViewById(R.id.clBP);
      if (clBP == null) {
        break missingId;
      }

      id = R.id.clCalorie;
      ConstraintLayout clCalorie = rootView.findViewById(R.id.clCalorie);
      if (clCalorie == null) {
        break missingId;
      }

      id = R.id.clHR;
      ConstraintLayout clHR = rootView.findViewById(R.id.clHR);
      if (clHR == null) {
        break missingId;
      }

      id = R.id.clSleep;
      ConstraintLayout clSleep = rootView.findViewById(R.id.clSleep);
      if (clSleep == null) {
        break missingId;
      }

      id = R.id.clStep;
      ConstraintLayout clStep = rootView.findViewById(R.id.clStep);
      if (clStep == null) {
        break missingId;
      }

      // findViewById infers its type from the local variable, so the cast to WhiteBatteryView
      // happens at this assignment and throws ClassCastException if another class sits under this
      // id.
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

      id = R.id.llDSleep;
      LinearLayout llDSleep = rootView.findViewById(R.id.llDSleep);
      if (llDSleep == null) {
        break missingId;
      }

      id = R.id.llLSleep;
      LinearLayout llLSleep = rootView.findViewById(R.id.llLSleep);
      if (llLSleep == null) {
        break missingId;
      }

      id = R.id.llRem;
      LinearLayout llRem = rootView.findViewById(R.id.llRem);
      if (llRem == null) {
        break missingId;
      }

      // No id is recorded and no null check is made: the root is cast directly, so a root of
      // another type raises ClassCastException instead of the missing-view message.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pbSleep;
      // Same generic lookup as above, so a view of another class under R.id.pbSleep fails with
      // ClassCastException here, not with the missing-view error.
      PercentTagSegmentBar pbSleep = rootView.findViewById(R.id.pbSleep);
      if (pbSleep == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(R.id.tabRV);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.tabTopRV;
      RecyclerView tabTopRV = rootView.findViewById(R.id.tabTopRV);
      if (tabTopRV == null) {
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

      id = R.id.topTime;
      TextView topTime = rootView.findViewById(R.id.topTime);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.tvAwake;
      TextView tvAwake = rootView.findViewById(R.id.tvAwake);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(R.id.tvBattery);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBp;
      TextView tvBp = rootView.findViewById(R.id.tvBp);
      if (tvBp == null) {
        break missingId;
      }

      id = R.id.tvBpTimes;
      TextView tvBpTimes = rootView.findViewById(R.id.tvBpTimes);
      if (tvBpTimes == null) {
        break missingId;
      }

      id = R.id.tvBpTitle;
      TextView tvBpTitle = rootView.findViewById(R.id.tvBpTitle);
      if (tvBpTitle == null) {
        break missingId;
      }

      id = R.id.tvCalorie;
      TextView tvCalorie = rootView.findViewById(R.id.tvCalorie);
      if (tvCalorie == null) {
        break missingId;
      }

      id = R.id.tvCalorieTimes;
      TextView tvCalorieTimes = rootView.findViewById(R.id.tvCalorieTimes);
      if (tvCalorieTimes == null) {
        break missingId;
      }

      id = R.id.tvCalorieTitle;
      TextView tvCalorieTitle = rootView.findViewById(R.id.tvCalorieTitle);
      if (tvCalorieTitle == null) {
        break missingId;
      }

      id = R.id.tvContentSleepTitle;
      TextView tvContentSleepTitle = rootView.findViewById(R.id.tvContentSleepTitle);
      if (tvContentSleepTitle == null) {
        break missingId;
      }

      id = R.id.tvDSleep;
      TextView tvDSleep = rootView.findViewById(R.id.tvDSleep);
      if (tvDSleep == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(R.id.tvDateTitle);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvHR;
      TextView tvHR = rootView.findViewById(R.id.tvHR);
      if (tvHR == null) {
        break missingId;
      }

      id = R.id.tvHRTimes;
      TextView tvHRTimes = rootView.findViewById(R.id.tvHRTimes);
      if (tvHRTimes == null) {
        break missingId;
      }

      id = R.id.tvHRTitle;
      TextView tvHRTitle = rootView.findViewById(R.id.tvHRTitle);
      if (tvHRTitle == null) {
        break missingId;
      }

      id = R.id.tvLSleep;
      TextView tvLSleep = rootView.findViewById(R.id.tvLSleep);
      if (tvLSleep == null) {
        break missingId;
      }

      id = R.id.tvMainCalorie;
      TextView tvMainCalorie = rootView.findViewById(R.id.tvMainCalorie);
      if (tvMainCalorie == null) {
        break missingId;
      }

      id = R.id.tvMainKm;
      TextView tvMainKm = rootView.findViewById(R.id.tvMainKm);
      if (tvMainKm == null) {
        break missingId;
      }

      id = R.id.tvMainStep;
      TextView tvMainStep = rootView.findViewById(R.id.tvMainStep);
      if (tvMainStep == null) {
        break missingId;
      }

      id = R.id.tvNewText;
      TextView tvNewText = rootView.findViewById(R.id.tvNewText);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tvRem;
      TextView tvRem = rootView.findViewById(R.id.tvRem);
      if (tvRem == null) {
        break missingId;
      }

      id = R.id.tvSPO;
      TextView tvSPO = rootView.findViewById(R.id.tvSPO);
      if (tvSPO == null) {
        break missingId;
      }

      id = R.id.tvSPOTimes;
      TextView tvSPOTimes = rootView.findViewById(R.id.tvSPOTimes);
      if (tvSPOTimes == null) {
        break missingId;
      }

      id = R.id.tvSPOTitle;
      TextView tvSPOTitle = rootView.findViewById(R.id.tvSPOTitle);
      if (tvSPOTitle == null) {
        break missingId;
      }

      id = R.id.tvSleep;
      TextView tvSleep = rootView.findViewById(R.id.tvSleep);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tvSleepTimes;
      TextView tvSleepTimes = rootView.findViewById(R.id.tvSleepTimes);
      if (tvSleepTimes == null) {
        break missingId;
      }

      id = R.id.tvSleepTitle;
      TextView tvSleepTitle = rootView.findViewById(R.id.tvSleepTitle);
      if (tvSleepTitle == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(R.id.tvStep);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStepTimes;
      TextView tvStepTimes = rootView.findViewById(R.id.tvStepTimes);
      if (tvStepTimes == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = rootView.findViewById(R.id.tvStepTitle);
      if (tvStepTitle == null) {
        break missingId;
      }

      // Last lookup; the constructor is reached only after it succeeds, which is what makes the
      // non-null guarantee on every field hold.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // mainLayout appears twice on purpose: once as the private root and once as the public
      // mainLayout field.
      return new FragmentBpwWatchBinding(mainLayout, chart, chartMouth, chartSeven, chartYear, clBO, clBP, clCalorie, clHR, clSleep, clStep, ivBattery, ivDeviceLeft, llDSleep, llLSleep, llRem, mainLayout, pbSleep, smartRefreshLayout, tabRV, tabTopRV, topDanWei, topDateLL, topTime, tvAwake, tvBattery, tvBp, tvBpTimes, tvBpTitle, tvCalorie, tvCalorieTimes, tvCalorieTitle, tvContentSleepTitle, tvDSleep, tvDateTitle, tvHR, tvHRTimes, tvHRTitle, tvLSleep, tvMainCalorie, tvMainKm, tvMainStep, tvNewText, tvRem, tvSPO, tvSPOTimes, tvSPOTitle, tvSleep, tvSleepTimes, tvSleepTitle, tvStep, tvStepTimes, tvStepTitle, tvTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it also leaves through either inflate overload without being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
