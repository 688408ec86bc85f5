/*
 * Gives fragment code typed, final references to the views of the fragment_deep_seek_chart layout,
 * so it never has to look them up itself. A caller gets an instance from one of the two inflate
 * methods or from bind. The inflate methods build the layout and then hand its root to bind. bind
 * looks up every required child view by id in a fixed order and builds the binding only when all
 * of them are found. Otherwise it throws an exception that names the first id it could not find.
 * All fields are set once in the private constructor, so the binding shows the view tree as it
 * stood when bind ran.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;
import com.melrirex.medisana.widget.ScatterChartInViewPager;

/**
 * Each public field is a view found under the id of the same name. Instances come only from bind,
 * so every field is non-null once the binding exists.
 */
public final class FragmentDeepSeekChartBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. bind casts the view it receives to NestedScrollView, so the
   * layout's top element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnDeepSeek;

  @NonNull
  public final TextView btnInput;

  /**
   * chartAns and chartRMSSD are the only scatter charts here; every other chart field is a
   * LineChartInViewPager, and callers must use the matching chart API for each.
   */
  @NonNull
  public final ScatterChartInViewPager chartAns;

  @NonNull
  public final LineChartInViewPager chartBMI;

  @NonNull
  public final LineChartInViewPager chartBloodOxygen;

  @NonNull
  public final LineChartInViewPager chartBloodPress;

  @NonNull
  public final LineChartInViewPager chartBodyFat;

  @NonNull
  public final LineChartInViewPager chartHeartPress;

  @NonNull
  public final LineChartInViewPager chartHeartRate;

  @NonNull
  public final ScatterChartInViewPager chartRMSSD;

  @NonNull
  public final LineChartInViewPager chartTemp;

  @NonNull
  public final LineChartInViewPager chartVqi;

  @NonNull
  public final LineChartInViewPager chartWeight;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivHead;

  /**
   * The ll fields are LinearLayout containers that wrap the charts and the empty-state views.
   */
  @NonNull
  public final LinearLayout llAns;

  @NonNull
  public final LinearLayout llBMI;

  @NonNull
  public final LinearLayout llBloodOxygen;

  @NonNull
  public final LinearLayout llBloodPress;

  @NonNull
  public final LinearLayout llBodyFat;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llHeartPress;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llRMSSD;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout llVqi;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * Held as a RecyclerView, so the fragment must attach an adapter and layout manager to it before
   * it shows any rows.
   */
  @NonNull
  public final RecyclerView tabTopRV;

  @NonNull
  public final TextView tvANSTime;

  @NonNull
  public final TextView tvBMITime;

  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBloodPressTime;

  @NonNull
  public final TextView tvBodyFatTime;

  @NonNull
  public final TextView tvHeartPressTime;

  @NonNull
  public final TextView tvHeartRateTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRMSSDTime;

  /**
   * Declared as an ImageView even though it has the tv prefix, so callers set a drawable on it,
   * not text.
   */
  @NonNull
  public final ImageView tvSex;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  @NonNull
  public final TextView tvStatus4;

  @NonNull
  public final TextView tvStatus5;

  @NonNull
  public final TextView tvStatus6;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTempTime;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvVqiTime;

  @NonNull
  public final TextView tvWeightTime;

  private FragmentDeepSeekChartBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnDeepSeek, @NonNull TextView btnInput, @NonNull ScatterChartInViewPager chartAns,
      @NonNull LineChartInViewPager chartBMI, @NonNull LineChartInViewPager chartBloodOxygen,
      @NonNull LineChartInViewPager chartBloodPress, @NonNull LineChartInViewPager chartBodyFat,
      @NonNull LineChartInViewPager chartHeartPress, @NonNull LineChartInViewPager chartHeartRate,
      @NonNull ScatterChartInViewPager chartRMSSD, @NonNull LineChartInViewPager chartTemp,
      @NonNull LineChartInViewPager chartVqi, @NonNull LineChartInViewPager chartWeight,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivHead, @NonNull LinearLayout llAns,
      @NonNull LinearLayout llBMI, @NonNull LinearLayout llBloodOxygen,
      @NonNull LinearLayout llBloodPress, @NonNull LinearLayout llBodyFat,
      @NonNull LinearLayout llChart, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llHeartPress, @NonNull LinearLayout llHeartRate,
      @NonNull LinearLayout llRMSSD, @NonNull LinearLayout llTemp, @NonNull LinearLayout llVqi,
      @NonNull LinearLayout llWeight, @NonNull RecyclerView tabTopRV, @NonNull TextView tvANSTime,
      @NonNull TextView tvBMITime, @NonNull TextView tvBloodOxygenTime,
      @NonNull TextView tvBloodPressTime, @NonNull TextView tvBodyFatTime,
      @NonNull TextView tvHeartPressTime, @NonNull TextView tvHeartRateTime,
      @NonNull TextView tvHint, @NonNull TextView tvHistory, @NonNull TextView tvName,
      @NonNull TextView tvRMSSDTime, @NonNull ImageView tvSex, @NonNull TextView tvStatus1,
      @NonNull TextView tvStatus2, @NonNull TextView tvStatus3, @NonNull TextView tvStatus4,
      @NonNull TextView tvStatus5, @NonNull TextView tvStatus6, @NonNull TextView tvTarget,
      @NonNull TextView tvTempTime, @NonNull TextView tvUserDesc, @NonNull TextView tvVqiTime,
      @NonNull TextView tvWeightTime) {
    this.rootView = rootView;
    this.btnDeepSeek = btnDeepSeek;
    this.btnInput = btnInput;
    this.chartAns = chartAns;
    this.chartBMI = chartBMI;
    this.chartBloodOxygen = chartBloodOxygen;
    this.chartBloodPress = chartBloodPress;
    this.chartBodyFat = chartBodyFat;
    this.chartHeartPress = chartHeartPress;
    this.chartHeartRate = chartHeartRate;
    this.chartRMSSD = chartRMSSD;
    this.chartTemp = chartTemp;
    this.chartVqi = chartVqi;
    this.chartWeight = chartWeight;
    this.ivEmpty = ivEmpty;
    this.ivHead = ivHead;
    this.llAns = llAns;
    this.llBMI = llBMI;
    this.llBloodOxygen = llBloodOxygen;
    this.llBloodPress = llBloodPress;
    this.llBodyFat = llBodyFat;
    this.llChart = llChart;
    this.llEmpty = llEmpty;
    this.llHeartPress = llHeartPress;
    this.llHeartRate = llHeartRate;
    this.llRMSSD = llRMSSD;
    this.llTemp = llTemp;
    this.llVqi = llVqi;
    this.llWeight = llWeight;
    this.tabTopRV = tabTopRV;
    this.tvANSTime = tvANSTime;
    this.tvBMITime = tvBMITime;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBloodPressTime = tvBloodPressTime;
    this.tvBodyFatTime = tvBodyFatTime;
    this.tvHeartPressTime = tvHeartPressTime;
    this.tvHeartRateTime = tvHeartRateTime;
    this.tvHint = tvHint;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvRMSSDTime = tvRMSSDTime;
    this.tvSex = tvSex;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvStatus4 = tvStatus4;
    this.tvStatus5 = tvStatus5;
    this.tvStatus6 = tvStatus6;
    this.tvTarget = tvTarget;
    this.tvTempTime = tvTempTime;
    this.tvUserDesc = tvUserDesc;
    this.tvVqiTime = tvVqiTime;
    this.tvWeightTime = tvWeightTime;
  }

  /**
   * Narrows the View return type of ViewBinding to NestedScrollView, so callers can use scrolling
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater cannot build layout params for
   * the root, so the root's layout_ attributes take effect only once some container adds it.
   */
  @NonNull
  public static FragmentDeepSeekChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller that passes true for attachToParent must also pass a non-null parent, because addView
   * is called on the parent directly.
   */
  @NonNull
  public static FragmentDeepSeekChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root itself and not
    // the parent. That keeps the root correct for bind, and the manual addView below then does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_deep_seek_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search the whole subtree under this root.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a NestedScrollView whose subtree holds every required id. The
   * cast happens only after all lookups succeed, so a missing view is reported before any wrong
   * root type is.
   */
  @NonNull
  public static FragmentDeepSeekChartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block ends either by returning a finished binding or by a break, and control
    // after a break falls through to the throw below it.
    missingId: {
      // id is assigned before each lookup so that, at a break, it still holds the id that failed.
      // For example, if every view up to tvHeartRateTime exists but tvHint does not, id is set to
      // R.id.tvHint, the lookup returns null, and the exception names tvHint. No view after it is
      // looked up.
      id = R.id.btnDeepSeek;
      // findViewById is generic, so this assignment casts the result to the declared type. If a
      // view with this id has an incompatible class, a ClassCastException is thrown here instead
      // of the missing-view error.
      TextView btnDeepSeek = rootView.findViewById(id);
      if (btnDeepSeek == null) {
        break missingId;
      }

      id = R.id.btnInput;
      TextView btnInput = rootView.findViewById(id);
      if (btnInput == null) {
        break missingId;
      }

      id = R.id.chartAns;
      // Must resolve to the scatter chart type. A line chart placed under this id would fail the
      // cast on assignment.
      ScatterChartInViewPager chartAns = rootView.findViewById(id);
      if (chartAns == null) {
        break missingId;
      }

      id = R.id.chartBMI;
      // Each line-chart id must resolve to a LineChartInViewPager or a subclass of it.
      LineChartInViewPager chartBMI = rootView.findViewById(id);
      if (chartBMI == null) {
        break missingId;
      }

      id = R.id.chartBloodOxygen;
      LineChartInViewPager chartBloodOxygen = rootView.findViewById(id);
      if (chartBloodOxygen == null) {
        break missingId;
      }

      id = R.id.chartBloodPress;
      LineChartInViewPager chartBloodPress = rootView.findViewById(id);
      if (chartBloodPress == null) {
        break missingId;
      }

      id = R.id.chartBodyFat;
      LineChartInViewPager chartBodyFat = rootView.findViewById(id);
      if (chartBodyFat == null) {
        break missingId;
      }

      id = R.id.chartHeartPress;
      LineChartInViewPager chartHeartPress = rootView.findViewById(id);
      if (chartHeartPress == null) {
        break missingId;
      }

      id = R.id.chartHeartRate;
      LineChartInViewPager chartHeartRate = rootView.findViewById(id);
      if (chartHeartRate == null) {
        break missingId;
      }

      id = R.id.chartRMSSD;
      ScatterChartInViewPager chartRMSSD = rootView.findViewById(id);
      if (chartRMSSD == null) {
        break missingId;
      }

      id = R.id.chartTemp;
      LineChartInViewPager chartTemp = rootView.findViewById(id);
      if (chartTemp == null) {
        break missingId;
      }

      id = R.id.chartVqi;
      LineChartInViewPager chartVqi = rootView.findViewById(id);
      if (chartVqi == null) {
        break missingId;
      }

      id = R.id.chartWeight;
      LineChartInViewPager chartWeight = rootView.findViewById(id);
      if (chartWeight == null) {
        break missingId;
      }

      // findViewById returns the first depth-first match. If an id appears more than once, for
      // instance through reused sublayouts, only the first view is bound.
      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llAns;
      LinearLayout llAns = rootView.findViewById(id);
      if (llAns == null) {
        break missingId;
      }

      id = R.id.llBMI;
      LinearLayout llBMI = rootView.findViewById(id);
      if (llBMI == null) {
        break missingId;
      }

      id = R.id.llBloodOxygen;
      LinearLayout llBloodOxygen = rootView.findViewById(id);
      if (llBloodOxygen == null) {
        break missingId;
      }

      id = R.id.llBloodPress;
      LinearLayout llBloodPress = rootView.findViewById(id);
      if (llBloodPress == null) {
        break missingId;
      }

      id = R.id.llBodyFat;
      LinearLayout llBodyFat = rootView.findViewById(id);
      if (llBodyFat == null) {
        break missingId;
      }

      id = R.id.llChart;
      LinearLayout llChart = rootView.findViewById(id);
      if (llChart == null) {
        break missingId;
      }

      // Lookups ignore visibility, so views set to GONE in the layout are still found and bound. A
      // view has to be absent from the tree for bind to fail.
      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llHeartPress;
      LinearLayout llHeartPress = rootView.findViewById(id);
      if (llHeartPress == null) {
        break missingId;
      }

      id = R.id.llHeartRate;
      LinearLayout llHeartRate = rootView.findViewById(id);
      if (llHeartRate == null) {
        break missingId;
      }

      id = R.id.llRMSSD;
      LinearLayout llRMSSD = rootView.findViewById(id);
      if (llRMSSD == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = rootView.findViewById(id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.llVqi;
      LinearLayout llVqi = rootView.findViewById(id);
      if (llVqi == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tabTopRV;
      // If the id resolves to a view that is not a RecyclerView, the cast on assignment fails.
      RecyclerView tabTopRV = rootView.findViewById(id);
      if (tabTopRV == null) {
        break missingId;
      }

      id = R.id.tvANSTime;
      TextView tvANSTime = rootView.findViewById(id);
      if (tvANSTime == null) {
        break missingId;
      }

      id = R.id.tvBMITime;
      TextView tvBMITime = rootView.findViewById(id);
      if (tvBMITime == null) {
        break missingId;
      }

      id = R.id.tvBloodOxygenTime;
      TextView tvBloodOxygenTime = rootView.findViewById(id);
      if (tvBloodOxygenTime == null) {
        break missingId;
      }

      id = R.id.tvBloodPressTime;
      TextView tvBloodPressTime = rootView.findViewById(id);
      if (tvBloodPressTime == null) {
        break missingId;
      }

      id = R.id.tvBodyFatTime;
      TextView tvBodyFatTime = rootView.findViewById(id);
      if (tvBodyFatTime == null) {
        break missingId;
      }

      id = R.id.tvHeartPressTime;
      TextView tvHeartPressTime = rootView.findViewById(id);
      if (tvHeartPressTime == null) {
        break missingId;
      }

      id = R.id.tvHeartRateTime;
      TextView tvHeartRateTime = rootView.findViewById(id);
      if (tvHeartRateTime == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRMSSDTime;
      TextView tvRMSSDTime = rootView.findViewById(id);
      if (tvRMSSDTime == null) {
        break missingId;
      }

      id = R.id.tvSex;
      // Looked up as an ImageView; a TextView under this id would fail the cast.
      ImageView tvSex = rootView.findViewById(id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      // The six status fields are separate views with separate ids, and each must exist on its
      // own. Missing any one of them fails the whole bind.
      TextView tvStatus1 = rootView.findViewById(id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      TextView tvStatus2 = rootView.findViewById(id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tvStatus3;
      TextView tvStatus3 = rootView.findViewById(id);
      if (tvStatus3 == null) {
        break missingId;
      }

      id = R.id.tvStatus4;
      TextView tvStatus4 = rootView.findViewById(id);
      if (tvStatus4 == null) {
        break missingId;
      }

      id = R.id.tvStatus5;
      TextView tvStatus5 = rootView.findViewById(id);
      if (tvStatus5 == null) {
        break missingId;
      }

      id = R.id.tvStatus6;
      TextView tvStatus6 = rootView.findViewById(id);
      if (tvStatus6 == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvTempTime;
      TextView tvTempTime = rootView.findViewById(id);
      if (tvTempTime == null) {
        break missingId;
      }

      id = R.id.tvUserDesc;
      TextView tvUserDesc = rootView.findViewById(id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.tvVqiTime;
      TextView tvVqiTime = rootView.findViewById(id);
      if (tvVqiTime == null) {
        break missingId;
      }

      id = R.id.tvWeightTime;
      // Last lookup. Reaching the return below means every required view was found.
      TextView tvWeightTime = rootView.findViewById(id);
      if (tvWeightTime == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens here, after every lookup, so a root of another type
      // raises a ClassCastException instead of the missing-view error.
      return new FragmentDeepSeekChartBinding((NestedScrollView) rootView, btnDeepSeek, btnInput,
          chartAns, chartBMI, chartBloodOxygen, chartBloodPress, chartBodyFat, chartHeartPress,
          chartHeartRate, chartRMSSD, chartTemp, chartVqi, chartWeight, ivEmpty, ivHead, llAns,
          llBMI, llBloodOxygen, llBloodPress, llBodyFat, llChart, llEmpty, llHeartPress, llHeartRate,
          llRMSSD, llTemp, llVqi, llWeight, tabTopRV, tvANSTime, tvBMITime, tvBloodOxygenTime,
          tvBloodPressTime, tvBodyFatTime, tvHeartPressTime, tvHeartRateTime, tvHint, tvHistory,
          tvName, tvRMSSDTime, tvSex, tvStatus1, tvStatus2, tvStatus3, tvStatus4, tvStatus5,
          tvStatus6, tvTarget, tvTempTime, tvUserDesc, tvVqiTime, tvWeightTime);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops the caller from getting a half-filled binding, since every field is
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
