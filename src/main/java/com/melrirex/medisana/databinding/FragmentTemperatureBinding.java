/*
 * Wraps a view tree inflated from fragment_temperature in an object that holds direct references
 * to its views, so callers need no repeated lookups. The inflate overloads build the tree and hand
 * it to bind. bind finds every required view by id in a fixed order, then either builds the
 * binding through the private constructor or throws NullPointerException naming the first id it
 * could not find. The layout root must be a ConstraintLayout, and it is stored twice: as the root
 * and as mainLayout.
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
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private. Each instance keeps
 * references to views of a single inflated tree, so holding a binding keeps that whole tree
 * reachable.
 */
public final class FragmentTemperatureBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as mainLayout, because bind passes the root for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once in the constructor. bind has already
   * rejected null for each of them, so callers can use them without null checks.
   */
  @NonNull
  public final LinearLayout bottomChartLineLL;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final LineChartInViewPager chart;

  @NonNull
  public final LineChartInViewPager chartMouth;

  @NonNull
  public final LineChartInViewPager chartSeven;

  @NonNull
  public final LineChartInViewPager chartYear;

  @NonNull
  public final LinearLayout errorDataLL;

  @NonNull
  public final ImageView ivDeviceLeft;

  @NonNull
  public final ImageView lineOne;

  @NonNull
  public final ImageView lineTwo;

  /**
   * Never looked up by id. bind casts the root itself, so this field and getRoot() are always the
   * same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The group and the four buttons rdToday, rdSevenDays, rdMouth and rdYear are checked
   * separately, each by its own id across the whole tree. bind does not verify that the buttons
   * sit inside this group.
   */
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

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final LinearLayout temperatureLL;

  @NonNull
  public final TextView topDanWei;

  @NonNull
  public final LinearLayout topDateLL;

  @NonNull
  public final TextView tvChartTextOne;

  @NonNull
  public final TextView tvChartTextTwo;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvHPError;

  @NonNull
  public final TextView tvHeartRateError;

  @NonNull
  public final TextView tvLPError;

  @NonNull
  public final TextView tvNewText;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTempdate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWenDuHigh;

  @NonNull
  public final TextView tvWenDuLow;

  @NonNull
  public final TextView tvWenDuNew;

  /**
   * Only stores its arguments. bind, the only caller within this class, has already done all null
   * checks and the root cast before this runs.
   */
  private FragmentTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomChartLineLL, @NonNull LinearLayout bottomLL,
      @NonNull LineChartInViewPager chart, @NonNull LineChartInViewPager chartMouth,
      @NonNull LineChartInViewPager chartSeven, @NonNull LineChartInViewPager chartYear,
      @NonNull LinearLayout errorDataLL, @NonNull ImageView ivDeviceLeft,
      @NonNull ImageView lineOne, @NonNull ImageView lineTwo,
      @NonNull ConstraintLayout mainLayout, @NonNull RadioGroup rdGroup,
      @NonNull RadioButton rdMouth, @NonNull RadioButton rdSevenDays,
      @NonNull RadioButton rdToday, @NonNull RadioButton rdYear,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull RecyclerView tabRV,
      @NonNull LinearLayout temperatureLL, @NonNull TextView topDanWei,
      @NonNull LinearLayout topDateLL, @NonNull TextView tvChartTextOne,
      @NonNull TextView tvChartTextTwo, @NonNull TextView tvDateTitle,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvHPError,
      @NonNull TextView tvHeartRateError, @NonNull TextView tvLPError,
      @NonNull TextView tvNewText, @NonNull TextView tvStatus, @NonNull TextView tvTempdate,
      @NonNull TextView tvTime, @NonNull TextView tvWenDuHigh, @NonNull TextView tvWenDuLow,
      @NonNull TextView tvWenDuNew) {
    this.rootView = rootView;
    this.bottomChartLineLL = bottomChartLineLL;
    this.bottomLL = bottomLL;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.errorDataLL = errorDataLL;
    this.ivDeviceLeft = ivDeviceLeft;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.mainLayout = mainLayout;
    this.rdGroup = rdGroup;
    this.rdMouth = rdMouth;
    this.rdSevenDays = rdSevenDays;
    this.rdToday = rdToday;
    this.rdYear = rdYear;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabRV = tabRV;
    this.temperatureLL = temperatureLL;
    this.topDanWei = topDanWei;
    this.topDateLL = topDateLL;
    this.tvChartTextOne = tvChartTextOne;
    this.tvChartTextTwo = tvChartTextTwo;
    this.tvDateTitle = tvDateTitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvHPError = tvHPError;
    this.tvHeartRateError = tvHeartRateError;
    this.tvLPError = tvLPError;
    this.tvNewText = tvNewText;
    this.tvStatus = tvStatus;
    this.tvTempdate = tvTempdate;
    this.tvTime = tvTime;
    this.tvWenDuHigh = tvWenDuHigh;
    this.tvWenDuLow = tvWenDuLow;
    this.tvWenDuNew = tvWenDuNew;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers need no
   * cast. It returns exactly the view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params for the root. The root
   * element's layout_ attributes are therefore not turned into params, and the view is left
   * unattached.
   */
  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. The parent is used only
    // to build the root's layout params, and the returned view is the layout root. With true,
    // inflate would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_temperature, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from fragment_temperature. If the root is not a ConstraintLayout,
   * the cast in the middle of the lookups throws ClassCastException, but only after the ten
   * lookups before it have succeeded.
   */
  @NonNull
  public static FragmentTemperatureBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the exception.
    int id;
    // The block can end normally only through the return at its end. The code after it therefore
    // runs only when some lookup returned null.
    missingId: {
      // Lookups run in field order. If several views are missing, only the first one in this
      // sequence is reported; for example, with both bottomChartLineLL and bottomLL absent, the
      // message names bottomChartLineLL.
      id = R.id.bottomChartLineLL;
      LinearLayout bottomChartLineLL = rootView.findViewById(id);
      if (bottomChartLineLL == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.chart;
      // findViewById is assigned to the declared type without an explicit check. A view with this
      // id but another class would fail here with ClassCastException rather than the missing-view
      // message.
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

      id = R.id.errorDataLL;
      LinearLayout errorDataLL = rootView.findViewById(id);
      if (errorDataLL == null) {
        break missingId;
      }

      id = R.id.ivDeviceLeft;
      ImageView ivDeviceLeft = rootView.findViewById(id);
      if (ivDeviceLeft == null) {
        break missingId;
      }

      id = R.id.lineOne;
      ImageView lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      ImageView lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      // The root itself serves as mainLayout, so no lookup or null check is needed. The cast
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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

      id = R.id.temperatureLL;
      LinearLayout temperatureLL = rootView.findViewById(id);
      if (temperatureLL == null) {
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

      id = R.id.tvChartTextOne;
      TextView tvChartTextOne = rootView.findViewById(id);
      if (tvChartTextOne == null) {
        break missingId;
      }

      id = R.id.tvChartTextTwo;
      TextView tvChartTextTwo = rootView.findViewById(id);
      if (tvChartTextTwo == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = rootView.findViewById(id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvHPError;
      TextView tvHPError = rootView.findViewById(id);
      if (tvHPError == null) {
        break missingId;
      }

      id = R.id.tvHeartRateError;
      TextView tvHeartRateError = rootView.findViewById(id);
      if (tvHeartRateError == null) {
        break missingId;
      }

      id = R.id.tvLPError;
      TextView tvLPError = rootView.findViewById(id);
      if (tvLPError == null) {
        break missingId;
      }

      id = R.id.tvNewText;
      TextView tvNewText = rootView.findViewById(id);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTempdate;
      TextView tvTempdate = rootView.findViewById(id);
      if (tvTempdate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWenDuHigh;
      TextView tvWenDuHigh = rootView.findViewById(id);
      if (tvWenDuHigh == null) {
        break missingId;
      }

      id = R.id.tvWenDuLow;
      TextView tvWenDuLow = rootView.findViewById(id);
      if (tvWenDuLow == null) {
        break missingId;
      }

      id = R.id.tvWenDuNew;
      TextView tvWenDuNew = rootView.findViewById(id);
      if (tvWenDuNew == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must match the
      // constructor's parameter order exactly: many share a type, such as the fourteen TextView
      // parameters, so a swap would still compile and bind the wrong view.
      return new FragmentTemperatureBinding((ConstraintLayout) rootView, bottomChartLineLL, bottomLL,
          chart, chartMouth, chartSeven, chartYear, errorDataLL, ivDeviceLeft, lineOne, lineTwo,
          mainLayout, rdGroup, rdMouth, rdSevenDays, rdToday, rdYear, smartRefreshLayout, tabRV,
          temperatureLL, topDanWei, topDateLL, tvChartTextOne, tvChartTextTwo, tvDateTitle,
          tvErrorTitle, tvHPError, tvHeartRateError, tvLPError, tvNewText, tvStatus, tvTempdate,
          tvTime, tvWenDuHigh, tvWenDuLow, tvWenDuNew);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // name of the form package:id/entry, and throws Resources.NotFoundException if no resource has
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
