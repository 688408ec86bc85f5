/*
 * Binds the views of the fragment_fetalheart layout into one object of typed, final references, so
 * callers reach each view without doing their own lookups. A caller gets an instance from inflate,
 * which builds the layout and hands its root to bind, or by calling bind on a root that is already
 * inflated. bind looks up each required id under the root in a fixed order. It stops at the first
 * id that is absent and throws with that id's resource name, so a returned binding never holds a
 * null view. The root must be a ConstraintLayout, because it is cast directly and stored both as
 * the root and as fhLayout.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.melrirex.medisana.widget.RoundImageView;
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * same view objects for its whole lifetime. A newly inflated layout needs a new binding from
 * inflate or bind.
 */
public final class FragmentFetalheartBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot(), which is typed as ConstraintLayout because
   * bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout FHCL;

  @NonNull
  public final LinearLayout bottomLL;

  /**
   * This is the first of four LineChartInViewPager fields. bind looks up each of them under its
   * own id, so taking any one out of the layout makes bind throw even if the other three are
   * present.
   */
  @NonNull
  public final LineChartInViewPager chart;

  @NonNull
  public final LineChartInViewPager chartMouth;

  @NonNull
  public final LineChartInViewPager chartSeven;

  @NonNull
  public final LineChartInViewPager chartYear;

  @NonNull
  public final ConstraintLayout fastCl;

  /**
   * This field is not looked up by id. bind stores the root view itself here, so fhLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout fhLayout;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final RoundImageView ivChild;

  @NonNull
  public final ImageView ivDeviceLeft;

  /**
   * Declared as TextView, and the lookup casts to this declared type, so the layout's view with
   * this id must be a TextView or a subclass. ivLowProgress and ivNorProgress below follow the
   * same rule.
   */
  @NonNull
  public final TextView ivFastProgress;

  @NonNull
  public final ImageView ivHandBook;

  @NonNull
  public final ImageView ivHeartRateState;

  @NonNull
  public final TextView ivLowProgress;

  @NonNull
  public final TextView ivNorProgress;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final LinearLayout llBirthDate;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final ConstraintLayout lowCl;

  @NonNull
  public final ConstraintLayout normalCl;

  @NonNull
  public final RadioGroup rdGroup;

  @NonNull
  public final RadioButton rdMouth;

  @NonNull
  public final RadioButton rdSevenDays;

  @NonNull
  public final RadioButton rdToday;

  @NonNull
  public final RadioButton rdYear;

  /**
   * Typed as the library's VerticalSwipeRefreshLayout, so the layout's view under this id must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final TextView topDanWei;

  @NonNull
  public final LinearLayout topDateLL;

  @NonNull
  public final TextView tvChildBirthDate;

  @NonNull
  public final TextView tvChildHeight;

  @NonNull
  public final TextView tvChildWeight;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDistanceDate;

  @NonNull
  public final TextView tvFast;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHightLimit;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLowLimit;

  @NonNull
  public final TextView tvLowN;

  @NonNull
  public final TextView tvLowT;

  @NonNull
  public final TextView tvNewText;

  @NonNull
  public final TextView tvTime;

  private FragmentFetalheartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout FHCL, @NonNull LinearLayout bottomLL,
      @NonNull LineChartInViewPager chart, @NonNull LineChartInViewPager chartMouth,
      @NonNull LineChartInViewPager chartSeven, @NonNull LineChartInViewPager chartYear,
      @NonNull ConstraintLayout fastCl, @NonNull ConstraintLayout fhLayout,
      @NonNull ImageView ivCalendar, @NonNull RoundImageView ivChild,
      @NonNull ImageView ivDeviceLeft, @NonNull TextView ivFastProgress,
      @NonNull ImageView ivHandBook, @NonNull ImageView ivHeartRateState,
      @NonNull TextView ivLowProgress, @NonNull TextView ivNorProgress,
      @NonNull ImageView ivUpArrow, @NonNull LinearLayout llBirthDate,
      @NonNull LinearLayout llHeight, @NonNull LinearLayout llWeight,
      @NonNull ConstraintLayout lowCl, @NonNull ConstraintLayout normalCl,
      @NonNull RadioGroup rdGroup, @NonNull RadioButton rdMouth, @NonNull RadioButton rdSevenDays,
      @NonNull RadioButton rdToday, @NonNull RadioButton rdYear,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabRV,
      @NonNull TextView topDanWei, @NonNull LinearLayout topDateLL,
      @NonNull TextView tvChildBirthDate, @NonNull TextView tvChildHeight,
      @NonNull TextView tvChildWeight, @NonNull TextView tvDate, @NonNull TextView tvDateTitle,
      @NonNull TextView tvDesc, @NonNull TextView tvDistanceDate, @NonNull TextView tvFast,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHightLimit, @NonNull TextView tvHistory,
      @NonNull TextView tvLowLimit, @NonNull TextView tvLowN, @NonNull TextView tvLowT,
      @NonNull TextView tvNewText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.FHCL = FHCL;
    this.bottomLL = bottomLL;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.fastCl = fastCl;
    this.fhLayout = fhLayout;
    this.ivCalendar = ivCalendar;
    this.ivChild = ivChild;
    this.ivDeviceLeft = ivDeviceLeft;
    this.ivFastProgress = ivFastProgress;
    this.ivHandBook = ivHandBook;
    this.ivHeartRateState = ivHeartRateState;
    this.ivLowProgress = ivLowProgress;
    this.ivNorProgress = ivNorProgress;
    this.ivUpArrow = ivUpArrow;
    this.llBirthDate = llBirthDate;
    this.llHeight = llHeight;
    this.llWeight = llWeight;
    this.lowCl = lowCl;
    this.normalCl = normalCl;
    this.rdGroup = rdGroup;
    this.rdMouth = rdMouth;
    this.rdSevenDays = rdSevenDays;
    this.rdToday = rdToday;
    this.rdYear = rdYear;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabRV = tabRV;
    this.topDanWei = topDanWei;
    this.topDateLL = topDateLL;
    this.tvChildBirthDate = tvChildBirthDate;
    this.tvChildHeight = tvChildHeight;
    this.tvChildWeight = tvChildWeight;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDesc = tvDesc;
    this.tvDistanceDate = tvDistanceDate;
    this.tvFast = tvFast;
    this.tvHeartRate = tvHeartRate;
    this.tvHightLimit = tvHightLimit;
    this.tvHistory = tvHistory;
    this.tvLowLimit = tvLowLimit;
    this.tvLowN = tvLowN;
    this.tvLowT = tvLowT;
    this.tvNewText = tvNewText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, which is what a fragment would
    // hand back as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentFetalheartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root then gets no layout params derived from a
    // parent, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFetalheartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type without attaching it. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_fetalheart, parent, false);
    // If attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a lookup then fails, the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Checks the views in the order they are written. The first absent id ends the labelled block,
   * and the lookups after it are not run.
   */
  @NonNull
  public static FragmentFetalheartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Each break comes right after id is assigned, so at the throw below id holds the failing
    // view's id. Java requires id to be definitely assigned there, so a break placed before the
    // first assignment would not compile.
    missingId: {
      id = R.id.FHCL;
      // findViewById searches the root and its descendants. Its generic result is cast to the
      // declared local type, so a view of another class under this id throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout FHCL = rootView.findViewById(id);
      if (FHCL == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChartInViewPager chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.chartMouth;
      LineChartInViewPager chartMouth = rootView.findViewById(id);
      if (chartMouth == null) {
        break missingId;
      }

      id = R.id.chartSeven;
      LineChartInViewPager chartSeven = rootView.findViewById(id);
      if (chartSeven == null) {
        break missingId;
      }

      id = R.id.chartYear;
      LineChartInViewPager chartYear = rootView.findViewById(id);
      if (chartYear == null) {
        break missingId;
      }

      id = R.id.fastCl;
      ConstraintLayout fastCl = rootView.findViewById(id);
      if (fastCl == null) {
        break missingId;
      }

      // Casts the root directly. A root that is not a ConstraintLayout throws ClassCastException
      // here, before ivCalendar and the later ids are checked, and id is left unchanged because no
      // lookup happens.
      ConstraintLayout fhLayout = (ConstraintLayout) rootView;

      id = R.id.ivCalendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ivChild;
      RoundImageView ivChild = rootView.findViewById(id);
      if (ivChild == null) {
        break missingId;
      }

      id = R.id.ivDeviceLeft;
      ImageView ivDeviceLeft = rootView.findViewById(id);
      if (ivDeviceLeft == null) {
        break missingId;
      }

      id = R.id.ivFastProgress;
      TextView ivFastProgress = rootView.findViewById(id);
      if (ivFastProgress == null) {
        break missingId;
      }

      id = R.id.ivHandBook;
      ImageView ivHandBook = rootView.findViewById(id);
      if (ivHandBook == null) {
        break missingId;
      }

      id = R.id.ivHeartRateState;
      ImageView ivHeartRateState = rootView.findViewById(id);
      if (ivHeartRateState == null) {
        break missingId;
      }

      id = R.id.ivLowProgress;
      TextView ivLowProgress = rootView.findViewById(id);
      if (ivLowProgress == null) {
        break missingId;
      }

      id = R.id.ivNorProgress;
      TextView ivNorProgress = rootView.findViewById(id);
      if (ivNorProgress == null) {
        break missingId;
      }

      id = R.id.ivUpArrow;
      ImageView ivUpArrow = rootView.findViewById(id);
      if (ivUpArrow == null) {
        break missingId;
      }

      id = R.id.llBirthDate;
      LinearLayout llBirthDate = rootView.findViewById(id);
      if (llBirthDate == null) {
        break missingId;
      }

      id = R.id.llHeight;
      LinearLayout llHeight = rootView.findViewById(id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.lowCl;
      ConstraintLayout lowCl = rootView.findViewById(id);
      if (lowCl == null) {
        break missingId;
      }

      id = R.id.normalCl;
      ConstraintLayout normalCl = rootView.findViewById(id);
      if (normalCl == null) {
        break missingId;
      }

      id = R.id.rdGroup;
      RadioGroup rdGroup = rootView.findViewById(id);
      if (rdGroup == null) {
        break missingId;
      }

      id = R.id.rdMouth;
      RadioButton rdMouth = rootView.findViewById(id);
      if (rdMouth == null) {
        break missingId;
      }

      id = R.id.rdSevenDays;
      RadioButton rdSevenDays = rootView.findViewById(id);
      if (rdSevenDays == null) {
        break missingId;
      }

      id = R.id.rdToday;
      RadioButton rdToday = rootView.findViewById(id);
      if (rdToday == null) {
        break missingId;
      }

      id = R.id.rdYear;
      RadioButton rdYear = rootView.findViewById(id);
      if (rdYear == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(id);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.topDanWei;
      TextView topDanWei = rootView.findViewById(id);
      if (topDanWei == null) {
        break missingId;
      }

      id = R.id.topDateLL;
      LinearLayout topDateLL = rootView.findViewById(id);
      if (topDateLL == null) {
        break missingId;
      }

      id = R.id.tvChildBirthDate;
      TextView tvChildBirthDate = rootView.findViewById(id);
      if (tvChildBirthDate == null) {
        break missingId;
      }

      id = R.id.tvChildHeight;
      TextView tvChildHeight = rootView.findViewById(id);
      if (tvChildHeight == null) {
        break missingId;
      }

      id = R.id.tvChildWeight;
      TextView tvChildWeight = rootView.findViewById(id);
      if (tvChildWeight == null) {
        break missingId;
      }

      // Because the block exits at the first null, if both tvDate and tvTime were absent the error
      // would name tvDate, and tvTime would never be looked up.
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDistanceDate;
      TextView tvDistanceDate = rootView.findViewById(id);
      if (tvDistanceDate == null) {
        break missingId;
      }

      id = R.id.tvFast;
      TextView tvFast = rootView.findViewById(id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvHightLimit;
      TextView tvHightLimit = rootView.findViewById(id);
      if (tvHightLimit == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLowLimit;
      TextView tvLowLimit = rootView.findViewById(id);
      if (tvLowLimit == null) {
        break missingId;
      }

      id = R.id.tvLowN;
      TextView tvLowN = rootView.findViewById(id);
      if (tvLowN == null) {
        break missingId;
      }

      id = R.id.tvLowT;
      TextView tvLowT = rootView.findViewById(id);
      if (tvLowT == null) {
        break missingId;
      }

      id = R.id.tvNewText;
      TextView tvNewText = rootView.findViewById(id);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The arguments are positional and many share a type. Swapping two TextView arguments would
      // still compile but would bind the wrong views, so this order must stay in step with the
      // constructor's parameters.
      return new FragmentFetalheartBinding((ConstraintLayout) rootView, FHCL, bottomLL, chart,
          chartMouth, chartSeven, chartYear, fastCl, fhLayout, ivCalendar, ivChild, ivDeviceLeft,
          ivFastProgress, ivHandBook, ivHeartRateState, ivLowProgress, ivNorProgress, ivUpArrow,
          llBirthDate, llHeight, llWeight, lowCl, normalCl, rdGroup, rdMouth, rdSevenDays, rdToday,
          rdYear, smartRefreshLayout, tabRV, topDanWei, topDateLL, tvChildBirthDate, tvChildHeight,
          tvChildWeight, tvDate, tvDateTitle, tvDesc, tvDistanceDate, tvFast, tvHeartRate,
          tvHightLimit, tvHistory, tvLowLimit, tvLowN, tvLowT, tvNewText, tvTime);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, for
    // example one ending in id/tvTime, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, which callers see at the inflate or
    // bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
