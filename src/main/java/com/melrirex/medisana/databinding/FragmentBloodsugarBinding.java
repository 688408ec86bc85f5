/*
 * Binds the views of the fragment_bloodsugar layout to typed fields, so callers can reach each
 * view without doing their own id lookups. inflate builds the view tree from that layout resource
 * and hands its root to bind. bind looks up every id beneath the root and calls the private
 * constructor only when all of them are found; the constructor stores each view in a public final
 * field. A missing id ends the lookup at once with a NullPointerException that names it, so any
 * instance a caller holds has every field set. getRoot returns the root ConstraintLayout, which is
 * the same object stored as mainLayout.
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
 * Holds one reference per bound view. The class is final and its constructor is private, so
 * instances come only from bind or from the inflate overloads that call it.
 */
public final class FragmentBloodsugarBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is the view passed to bind, cast to ConstraintLayout, and getRoot
   * hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomChartLineLL;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final TextView bsDanwei;

  @NonNull
  public final TextView bsTitle;

  @NonNull
  public final TextView btnSuggestion;

  /**
   * Four separate LineChartInViewPager views are held here and in the next three fields, each
   * found by its own id. bind checks them in the order chart, chartMouth, chartSeven, chartYear.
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
  public final LinearLayout errorDataLL;

  @NonNull
  public final ConstraintLayout highExceptionLL;

  @NonNull
  public final ImageView ivDeviceLeft;

  @NonNull
  public final ImageView lineOne;

  @NonNull
  public final ImageView lineTwo;

  @NonNull
  public final ConstraintLayout lowExceptionLL;

  /**
   * Not found by id. bind fills it with the root view itself, so it and rootView always refer to
   * the same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout normalExceptionLL;

  /**
   * The group and the four buttons after it are each looked up from the root by their own id, not
   * through the group. Each button field is therefore set wherever its view sits under the root.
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

  /**
   * findViewById is generic, so the cast to this type happens at the assignment in bind. A view of
   * another class under this id would fail there with ClassCastException rather than a null check;
   * the same holds for every typed field.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  /**
   * bind only finds these three RecyclerViews and sets no adapter or layout manager on them, so
   * whoever uses the binding must supply those.
   */
  @NonNull
  public final RecyclerView tabBottomRV;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final RecyclerView tabTypeRV;

  @NonNull
  public final LinearLayout temperatureLL;

  @NonNull
  public final TextView topDanWei;

  @NonNull
  public final LinearLayout topDateLL;

  @NonNull
  public final TextView tvBGdate;

  @NonNull
  public final TextView tvChartTextOne;

  @NonNull
  public final TextView tvChartTextTwo;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvHighError;

  @NonNull
  public final TextView tvLowError;

  @NonNull
  public final TextView tvNewText;

  @NonNull
  public final TextView tvNormalError;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWenDuNew;

  /**
   * Only stores the references. It does no null checks of its own and relies on bind having
   * checked every view first. The argument order must match both the field list and the call in
   * bind, because many parameters share a type and a swap would still compile.
   */
  private FragmentBloodsugarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomChartLineLL, @NonNull LinearLayout bottomLL,
      @NonNull TextView bsDanwei, @NonNull TextView bsTitle, @NonNull TextView btnSuggestion,
      @NonNull LineChartInViewPager chart, @NonNull LineChartInViewPager chartMouth,
      @NonNull LineChartInViewPager chartSeven, @NonNull LineChartInViewPager chartYear,
      @NonNull LinearLayout errorDataLL, @NonNull ConstraintLayout highExceptionLL,
      @NonNull ImageView ivDeviceLeft, @NonNull ImageView lineOne, @NonNull ImageView lineTwo,
      @NonNull ConstraintLayout lowExceptionLL, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout normalExceptionLL, @NonNull RadioGroup rdGroup,
      @NonNull RadioButton rdMouth, @NonNull RadioButton rdSevenDays, @NonNull RadioButton rdToday,
      @NonNull RadioButton rdYear, @NonNull VerticalSwipeRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView tabBottomRV, @NonNull RecyclerView tabRV,
      @NonNull RecyclerView tabTypeRV, @NonNull LinearLayout temperatureLL,
      @NonNull TextView topDanWei, @NonNull LinearLayout topDateLL, @NonNull TextView tvBGdate,
      @NonNull TextView tvChartTextOne, @NonNull TextView tvChartTextTwo,
      @NonNull TextView tvDateTitle, @NonNull TextView tvErrorTitle, @NonNull TextView tvHighError,
      @NonNull TextView tvLowError, @NonNull TextView tvNewText, @NonNull TextView tvNormalError,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvWenDuNew) {
    this.rootView = rootView;
    this.bottomChartLineLL = bottomChartLineLL;
    this.bottomLL = bottomLL;
    this.bsDanwei = bsDanwei;
    this.bsTitle = bsTitle;
    this.btnSuggestion = btnSuggestion;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.errorDataLL = errorDataLL;
    this.highExceptionLL = highExceptionLL;
    this.ivDeviceLeft = ivDeviceLeft;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lowExceptionLL = lowExceptionLL;
    this.mainLayout = mainLayout;
    this.normalExceptionLL = normalExceptionLL;
    this.rdGroup = rdGroup;
    this.rdMouth = rdMouth;
    this.rdSevenDays = rdSevenDays;
    this.rdToday = rdToday;
    this.rdYear = rdYear;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabBottomRV = tabBottomRV;
    this.tabRV = tabRV;
    this.tabTypeRV = tabTypeRV;
    this.temperatureLL = temperatureLL;
    this.topDanWei = topDanWei;
    this.topDateLL = topDateLL;
    this.tvBGdate = tvBGdate;
    this.tvChartTextOne = tvChartTextOne;
    this.tvChartTextTwo = tvChartTextTwo;
    this.tvDateTitle = tvDateTitle;
    this.tvErrorTitle = tvErrorTitle;
    this.tvHighError = tvHighError;
    this.tvLowError = tvLowError;
    this.tvNewText = tvNewText;
    this.tvNormalError = tvNormalError;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWenDuNew = tvWenDuNew;
  }

  /**
   * Returns the stored root. That is the view given to bind and, after inflate, the top of the
   * newly inflated tree; it is never the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created detached and gets no layout params generated
   * from a parent view. The caller must attach it.
   */
  @NonNull
  public static FragmentBloodsugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the root is added
   * to it by an explicit addView call.
   */
  @NonNull
  public static FragmentBloodsugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent without attaching. Attaching through the inflater would make it return parent instead
    // of the layout's own root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_bloodsugar, parent, false);
    if (attachToParent) {
      // addView with no index appends the root after any children parent already holds.
      parent.addView(root);
    }
    // bind runs on the inflated root in both cases, so attaching or not makes no difference to
    // which views are found.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree carries the layout's ids. If the root is not a
   * ConstraintLayout, ClassCastException is thrown at the mainLayout step, unless an earlier
   * missing id has already ended the block with the NullPointerException below.
   */
  @NonNull
  public static FragmentBloodsugarBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The label and the String variable after the block share the name missingId; Java keeps
    // labels and variables in separate namespaces, so they do not clash. Code after the block runs
    // only through a break, because the block's last statement is a return.
    missingId: {
      // id is reassigned before every lookup, so at a break it still holds the id that failed. For
      // example, if every view through tvStatus is found but tvTime is not, id equals R.id.tvTime
      // when the block is left.
      id = R.id.bottomChartLineLL;
      // findViewById searches rootView and all its descendants and returns the first match. If the
      // layout reused an id, the first view met in that search is the one bound.
      LinearLayout bottomChartLineLL = rootView.findViewById(id);
      if (bottomChartLineLL == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      id = R.id.bsDanwei;
      TextView bsDanwei = rootView.findViewById(id);
      if (bsDanwei == null) {
        break missingId;
      }

      // The resource id here is bs_title, unlike the field name bsTitle. Search the layout under
      // bs_title when changing this view.
      id = R.id.bs_title;
      TextView bsTitle = rootView.findViewById(id);
      if (bsTitle == null) {
        break missingId;
      }

      id = R.id.btnSuggestion;
      TextView btnSuggestion = rootView.findViewById(id);
      if (btnSuggestion == null) {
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

      id = R.id.errorDataLL;
      LinearLayout errorDataLL = rootView.findViewById(id);
      if (errorDataLL == null) {
        break missingId;
      }

      id = R.id.highExceptionLL;
      ConstraintLayout highExceptionLL = rootView.findViewById(id);
      if (highExceptionLL == null) {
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

      id = R.id.lowExceptionLL;
      ConstraintLayout lowExceptionLL = rootView.findViewById(id);
      if (lowExceptionLL == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is used, so this step can never break
      // out of the block.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.normalExceptionLL;
      ConstraintLayout normalExceptionLL = rootView.findViewById(id);
      if (normalExceptionLL == null) {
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

      id = R.id.tabBottomRV;
      RecyclerView tabBottomRV = rootView.findViewById(id);
      if (tabBottomRV == null) {
        break missingId;
      }

      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(id);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.tabTypeRV;
      RecyclerView tabTypeRV = rootView.findViewById(id);
      if (tabTypeRV == null) {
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

      id = R.id.tvBGdate;
      TextView tvBGdate = rootView.findViewById(id);
      if (tvBGdate == null) {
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

      id = R.id.tvHighError;
      TextView tvHighError = rootView.findViewById(id);
      if (tvHighError == null) {
        break missingId;
      }

      id = R.id.tvLowError;
      TextView tvLowError = rootView.findViewById(id);
      if (tvLowError == null) {
        break missingId;
      }

      id = R.id.tvNewText;
      TextView tvNewText = rootView.findViewById(id);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tvNormalError;
      TextView tvNormalError = rootView.findViewById(id);
      if (tvNormalError == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Last of the forty lookups. If it succeeds, the block returns and the code after it never
      // runs.
      id = R.id.tvWenDuNew;
      TextView tvWenDuNew = rootView.findViewById(id);
      if (tvWenDuNew == null) {
        break missingId;
      }

      // Reached only after all forty id lookups succeed, so every argument passed here is
      // non-null. The root appears twice, once as rootView and once as mainLayout.
      return new FragmentBloodsugarBinding((ConstraintLayout) rootView, bottomChartLineLL, bottomLL,
          bsDanwei, bsTitle, btnSuggestion, chart, chartMouth, chartSeven, chartYear, errorDataLL,
          highExceptionLL, ivDeviceLeft, lineOne, lineTwo, lowExceptionLL, mainLayout,
          normalExceptionLL, rdGroup, rdMouth, rdSevenDays, rdToday, rdYear, smartRefreshLayout,
          tabBottomRV, tabRV, tabTypeRV, temperatureLL, topDanWei, topDateLL, tvBGdate,
          tvChartTextOne, tvChartTextTwo, tvDateTitle, tvErrorTitle, tvHighError, tvLowError,
          tvNewText, tvNormalError, tvStatus, tvTime, tvWenDuNew);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "com.melrirex.medisana:id/tvTime". It throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports a missing view only through this exception and never returns null. The message
    // is the fixed prefix followed by the full resource name, so the first missing view in lookup
    // order is the one named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
