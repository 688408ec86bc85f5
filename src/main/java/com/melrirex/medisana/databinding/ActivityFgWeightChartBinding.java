/*
 * Binds the views of the activity_fg_weight_chart layout to typed, final fields, so callers reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both routes end in bind, which looks
 * up 106 views by resource ID in a fixed order. If every lookup succeeds, the private constructor
 * stores the root and all found views in one object whose fields are all final. The first ID that
 * finds nothing stops the scan, and bind throws a NullPointerException naming that ID. The views
 * form thirteen metric groups, each with a chart, two image views, two linear layouts and three
 * text views, plus a RecyclerView and a nested title binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.melrirex.medisana.widget.LineChartInViewPager;

/**
 * Implements ViewBinding, so code that only knows the interface can still call getRoot. The class
 * holds references and nothing else: it keeps no inflater, registers no listeners and changes no
 * view state.
 */
public final class ActivityFgWeightChartBinding implements ViewBinding {
  /**
   * The layout's outermost view, cast to LinearLayout in bind. Unlike every other field it is
   * private, so it is reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of the thirteen chart fields. The metric names used here (Age, BMI, BasalMetabolism,
   * BodyFat, BoneRate, BoneWeight, FFM, Muscle, ProteinRate, SAT, VisceralFat, WaterRate, Weight)
   * recur as suffixes in the image view, linear layout and text view fields below. That shared
   * suffix is the only thing in this class that ties one chart to its labels and icons.
   */
  @NonNull
  public final LineChartInViewPager chartAge;

  @NonNull
  public final LineChartInViewPager chartBMI;

  @NonNull
  public final LineChartInViewPager chartBasalMetabolism;

  @NonNull
  public final LineChartInViewPager chartBodyFat;

  @NonNull
  public final LineChartInViewPager chartBoneRate;

  @NonNull
  public final LineChartInViewPager chartBoneWeight;

  @NonNull
  public final LineChartInViewPager chartFFM;

  @NonNull
  public final LineChartInViewPager chartMuscle;

  @NonNull
  public final LineChartInViewPager chartProteinRate;

  @NonNull
  public final LineChartInViewPager chartSAT;

  @NonNull
  public final LineChartInViewPager chartVisceralFat;

  @NonNull
  public final LineChartInViewPager chartWaterRate;

  @NonNull
  public final LineChartInViewPager chartWeight;

  /**
   * Image views come in pairs for each metric, a plain one and one suffixed Compare, twenty-six in
   * all. No image is set here; this class only hands out the references found in the layout.
   */
  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final ImageView ivAgeCompare;

  @NonNull
  public final ImageView ivBMI;

  @NonNull
  public final ImageView ivBMICompare;

  @NonNull
  public final ImageView ivBasalMetabolism;

  @NonNull
  public final ImageView ivBasalMetabolismCompare;

  @NonNull
  public final ImageView ivBodyFat;

  @NonNull
  public final ImageView ivBodyFatCompare;

  @NonNull
  public final ImageView ivBoneRate;

  @NonNull
  public final ImageView ivBoneRateCompare;

  @NonNull
  public final ImageView ivBoneWeight;

  @NonNull
  public final ImageView ivBoneWeightCompare;

  @NonNull
  public final ImageView ivFFM;

  @NonNull
  public final ImageView ivFFMCompare;

  @NonNull
  public final ImageView ivMuscle;

  @NonNull
  public final ImageView ivMuscleCompare;

  @NonNull
  public final ImageView ivProteinRate;

  @NonNull
  public final ImageView ivProteinRateCompare;

  @NonNull
  public final ImageView ivSAT;

  @NonNull
  public final ImageView ivSATCompare;

  @NonNull
  public final ImageView ivVisceralFat;

  @NonNull
  public final ImageView ivVisceralFatCompare;

  @NonNull
  public final ImageView ivWaterRate;

  @NonNull
  public final ImageView ivWaterRateCompare;

  @NonNull
  public final ImageView ivWeight;

  @NonNull
  public final ImageView ivWeightCompare;

  /**
   * Each metric has two LinearLayout fields, a plain one and one suffixed Title, twenty-six in
   * all. They are separate from rootView even though they share its type. Renaming one of these
   * IDs in the layout means changing both this field and its lookup in bind.
   */
  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llAgeTitle;

  @NonNull
  public final LinearLayout llBMI;

  @NonNull
  public final LinearLayout llBMITitle;

  @NonNull
  public final LinearLayout llBasalMetabolism;

  @NonNull
  public final LinearLayout llBasalMetabolismTitle;

  @NonNull
  public final LinearLayout llBodyFat;

  @NonNull
  public final LinearLayout llBodyFatTitle;

  @NonNull
  public final LinearLayout llBoneRate;

  @NonNull
  public final LinearLayout llBoneRateTitle;

  @NonNull
  public final LinearLayout llBoneWeight;

  @NonNull
  public final LinearLayout llBoneWeightTitle;

  @NonNull
  public final LinearLayout llFFM;

  @NonNull
  public final LinearLayout llFFMTitle;

  @NonNull
  public final LinearLayout llMuscle;

  @NonNull
  public final LinearLayout llMuscleTitle;

  @NonNull
  public final LinearLayout llProteinRate;

  @NonNull
  public final LinearLayout llProteinRateTitle;

  @NonNull
  public final LinearLayout llSAT;

  @NonNull
  public final LinearLayout llSATTitle;

  @NonNull
  public final LinearLayout llVisceralFat;

  @NonNull
  public final LinearLayout llVisceralFatTitle;

  @NonNull
  public final LinearLayout llWaterRate;

  @NonNull
  public final LinearLayout llWaterRateTitle;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final LinearLayout llWeightTitle;

  /**
   * The RecyclerView is only located. No adapter or layout manager is attached here, so it shows
   * nothing until other code supplies them.
   */
  @NonNull
  public final RecyclerView tabRV;

  /**
   * Unlike the other fields, this one holds a nested binding object rather than a View. bind
   * builds it from the view found under R.id.topLL, so the title views are reached through this
   * object.
   */
  @NonNull
  public final TitleViewBinding topLL;

  /**
   * Text views are the largest group: three per metric (plain, Compare and Title), thirty-nine in
   * all.
   */
  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAgeCompare;

  @NonNull
  public final TextView tvAgeTitle;

  @NonNull
  public final TextView tvBMI;

  @NonNull
  public final TextView tvBMICompare;

  @NonNull
  public final TextView tvBMITitle;

  @NonNull
  public final TextView tvBasalMetabolism;

  @NonNull
  public final TextView tvBasalMetabolismCompare;

  @NonNull
  public final TextView tvBasalMetabolismTitle;

  @NonNull
  public final TextView tvBodyFat;

  @NonNull
  public final TextView tvBodyFatCompare;

  @NonNull
  public final TextView tvBodyFatTitle;

  @NonNull
  public final TextView tvBoneRate;

  @NonNull
  public final TextView tvBoneRateCompare;

  @NonNull
  public final TextView tvBoneRateTitle;

  @NonNull
  public final TextView tvBoneWeight;

  @NonNull
  public final TextView tvBoneWeightCompare;

  @NonNull
  public final TextView tvBoneWeightTitle;

  @NonNull
  public final TextView tvFFM;

  @NonNull
  public final TextView tvFFMCompare;

  @NonNull
  public final TextView tvFFMTitle;

  @NonNull
  public final TextView tvMuscle;

  @NonNull
  public final TextView tvMuscleCompare;

  @NonNull
  public final TextView tvMuscleTitle;

  @NonNull
  public final TextView tvProteinRate;

  @NonNull
  public final TextView tvProteinRateCompare;

  @NonNull
  public final TextView tvProteinRateTitle;

  @NonNull
  public final TextView tvSAT;

  @NonNull
  public final TextView tvSATCompare;

  @NonNull
  public final TextView tvSATTitle;

  @NonNull
  public final TextView tvVisceralFat;

  @NonNull
  public final TextView tvVisceralFatCompare;

  @NonNull
  public final TextView tvVisceralFatTitle;

  @NonNull
  public final TextView tvWaterRate;

  @NonNull
  public final TextView tvWaterRateCompare;

  @NonNull
  public final TextView tvWaterRateTitle;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightCompare;

  @NonNull
  public final TextView tvWeightTitle;

  /**
   * Private, so bind is the only place that creates an instance, and it calls this only after
   * every lookup has returned a non-null view. That is what makes the NonNull marks on the fields
   * hold. The list has 107 parameters in field order. Many neighbouring parameters share a type,
   * so swapping two arguments at the call in bind would still compile and would silently
   * cross-wire views.
   */
  private ActivityFgWeightChartBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartInViewPager chartAge, @NonNull LineChartInViewPager chartBMI,
      @NonNull LineChartInViewPager chartBasalMetabolism,
      @NonNull LineChartInViewPager chartBodyFat, @NonNull LineChartInViewPager chartBoneRate,
      @NonNull LineChartInViewPager chartBoneWeight, @NonNull LineChartInViewPager chartFFM,
      @NonNull LineChartInViewPager chartMuscle, @NonNull LineChartInViewPager chartProteinRate,
      @NonNull LineChartInViewPager chartSAT, @NonNull LineChartInViewPager chartVisceralFat,
      @NonNull LineChartInViewPager chartWaterRate, @NonNull LineChartInViewPager chartWeight,
      @NonNull ImageView ivAge, @NonNull ImageView ivAgeCompare, @NonNull ImageView ivBMI,
      @NonNull ImageView ivBMICompare, @NonNull ImageView ivBasalMetabolism,
      @NonNull ImageView ivBasalMetabolismCompare, @NonNull ImageView ivBodyFat,
      @NonNull ImageView ivBodyFatCompare, @NonNull ImageView ivBoneRate,
      @NonNull ImageView ivBoneRateCompare, @NonNull ImageView ivBoneWeight,
      @NonNull ImageView ivBoneWeightCompare, @NonNull ImageView ivFFM,
      @NonNull ImageView ivFFMCompare, @NonNull ImageView ivMuscle,
      @NonNull ImageView ivMuscleCompare, @NonNull ImageView ivProteinRate,
      @NonNull ImageView ivProteinRateCompare, @NonNull ImageView ivSAT,
      @NonNull ImageView ivSATCompare, @NonNull ImageView ivVisceralFat,
      @NonNull ImageView ivVisceralFatCompare, @NonNull ImageView ivWaterRate,
      @NonNull ImageView ivWaterRateCompare, @NonNull ImageView ivWeight,
      @NonNull ImageView ivWeightCompare, @NonNull LinearLayout llAge,
      @NonNull LinearLayout llAgeTitle, @NonNull LinearLayout llBMI,
      @NonNull LinearLayout llBMITitle, @NonNull LinearLayout llBasalMetabolism,
      @NonNull LinearLayout llBasalMetabolismTitle, @NonNull LinearLayout llBodyFat,
      @NonNull LinearLayout llBodyFatTitle, @NonNull LinearLayout llBoneRate,
      @NonNull LinearLayout llBoneRateTitle, @NonNull LinearLayout llBoneWeight,
      @NonNull LinearLayout llBoneWeightTitle, @NonNull LinearLayout llFFM,
      @NonNull LinearLayout llFFMTitle, @NonNull LinearLayout llMuscle,
      @NonNull LinearLayout llMuscleTitle, @NonNull LinearLayout llProteinRate,
      @NonNull LinearLayout llProteinRateTitle, @NonNull LinearLayout llSAT,
      @NonNull LinearLayout llSATTitle, @NonNull LinearLayout llVisceralFat,
      @NonNull LinearLayout llVisceralFatTitle, @NonNull LinearLayout llWaterRate,
      @NonNull LinearLayout llWaterRateTitle, @NonNull LinearLayout llWeight,
      @NonNull LinearLayout llWeightTitle, @NonNull RecyclerView tabRV,
      @NonNull TitleViewBinding topLL, @NonNull TextView tvAge, @NonNull TextView tvAgeCompare,
      @NonNull TextView tvAgeTitle, @NonNull TextView tvBMI, @NonNull TextView tvBMICompare,
      @NonNull TextView tvBMITitle, @NonNull TextView tvBasalMetabolism,
      @NonNull TextView tvBasalMetabolismCompare, @NonNull TextView tvBasalMetabolismTitle,
      @NonNull TextView tvBodyFat, @NonNull TextView tvBodyFatCompare,
      @NonNull TextView tvBodyFatTitle, @NonNull TextView tvBoneRate,
      @NonNull TextView tvBoneRateCompare, @NonNull TextView tvBoneRateTitle,
      @NonNull TextView tvBoneWeight, @NonNull TextView tvBoneWeightCompare,
      @NonNull TextView tvBoneWeightTitle, @NonNull TextView tvFFM,
      @NonNull TextView tvFFMCompare, @NonNull TextView tvFFMTitle, @NonNull TextView tvMuscle,
      @NonNull TextView tvMuscleCompare, @NonNull TextView tvMuscleTitle,
      @NonNull TextView tvProteinRate, @NonNull TextView tvProteinRateCompare,
      @NonNull TextView tvProteinRateTitle, @NonNull TextView tvSAT, @NonNull TextView tvSATCompare,
      @NonNull TextView tvSATTitle, @NonNull TextView tvVisceralFat,
      @NonNull TextView tvVisceralFatCompare, @NonNull TextView tvVisceralFatTitle,
      @NonNull TextView tvWaterRate, @NonNull TextView tvWaterRateCompare,
      @NonNull TextView tvWaterRateTitle, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightCompare, @NonNull TextView tvWeightTitle) {
    // Plain reference assignments. No view is altered, so creating the binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.chartAge = chartAge;
    this.chartBMI = chartBMI;
    this.chartBasalMetabolism = chartBasalMetabolism;
    this.chartBodyFat = chartBodyFat;
    this.chartBoneRate = chartBoneRate;
    this.chartBoneWeight = chartBoneWeight;
    this.chartFFM = chartFFM;
    this.chartMuscle = chartMuscle;
    this.chartProteinRate = chartProteinRate;
    this.chartSAT = chartSAT;
    this.chartVisceralFat = chartVisceralFat;
    this.chartWaterRate = chartWaterRate;
    this.chartWeight = chartWeight;
    this.ivAge = ivAge;
    this.ivAgeCompare = ivAgeCompare;
    this.ivBMI = ivBMI;
    this.ivBMICompare = ivBMICompare;
    this.ivBasalMetabolism = ivBasalMetabolism;
    this.ivBasalMetabolismCompare = ivBasalMetabolismCompare;
    this.ivBodyFat = ivBodyFat;
    this.ivBodyFatCompare = ivBodyFatCompare;
    this.ivBoneRate = ivBoneRate;
    this.ivBoneRateCompare = ivBoneRateCompare;
    this.ivBoneWeight = ivBoneWeight;
    this.ivBoneWeightCompare = ivBoneWeightCompare;
    this.ivFFM = ivFFM;
    this.ivFFMCompare = ivFFMCompare;
    this.ivMuscle = ivMuscle;
    this.ivMuscleCompare = ivMuscleCompare;
    this.ivProteinRate = ivProteinRate;
    this.ivProteinRateCompare = ivProteinRateCompare;
    this.ivSAT = ivSAT;
    this.ivSATCompare = ivSATCompare;
    this.ivVisceralFat = ivVisceralFat;
    this.ivVisceralFatCompare = ivVisceralFatCompare;
    this.ivWaterRate = ivWaterRate;
    this.ivWaterRateCompare = ivWaterRateCompare;
    this.ivWeight = ivWeight;
    this.ivWeightCompare = ivWeightCompare;
    this.llAge = llAge;
    this.llAgeTitle = llAgeTitle;
    this.llBMI = llBMI;
    this.llBMITitle = llBMITitle;
    this.llBasalMetabolism = llBasalMetabolism;
    this.llBasalMetabolismTitle = llBasalMetabolismTitle;
    this.llBodyFat = llBodyFat;
    this.llBodyFatTitle = llBodyFatTitle;
    this.llBoneRate = llBoneRate;
    this.llBoneRateTitle = llBoneRateTitle;
    this.llBoneWeight = llBoneWeight;
    this.llBoneWeightTitle = llBoneWeightTitle;
    this.llFFM = llFFM;
    this.llFFMTitle = llFFMTitle;
    this.llMuscle = llMuscle;
    this.llMuscleTitle = llMuscleTitle;
    this.llProteinRate = llProteinRate;
    this.llProteinRateTitle = llProteinRateTitle;
    this.llSAT = llSAT;
    this.llSATTitle = llSATTitle;
    this.llVisceralFat = llVisceralFat;
    this.llVisceralFatTitle = llVisceralFatTitle;
    this.llWaterRate = llWaterRate;
    this.llWaterRateTitle = llWaterRateTitle;
    this.llWeight = llWeight;
    this.llWeightTitle = llWeightTitle;
    this.tabRV = tabRV;
    this.topLL = topLL;
    this.tvAge = tvAge;
    this.tvAgeCompare = tvAgeCompare;
    this.tvAgeTitle = tvAgeTitle;
    this.tvBMI = tvBMI;
    this.tvBMICompare = tvBMICompare;
    this.tvBMITitle = tvBMITitle;
    this.tvBasalMetabolism = tvBasalMetabolism;
    this.tvBasalMetabolismCompare = tvBasalMetabolismCompare;
    this.tvBasalMetabolismTitle = tvBasalMetabolismTitle;
    this.tvBodyFat = tvBodyFat;
    this.tvBodyFatCompare = tvBodyFatCompare;
    this.tvBodyFatTitle = tvBodyFatTitle;
    this.tvBoneRate = tvBoneRate;
    this.tvBoneRateCompare = tvBoneRateCompare;
    this.tvBoneRateTitle = tvBoneRateTitle;
    this.tvBoneWeight = tvBoneWeight;
    this.tvBoneWeightCompare = tvBoneWeightCompare;
    this.tvBoneWeightTitle = tvBoneWeightTitle;
    this.tvFFM = tvFFM;
    this.tvFFMCompare = tvFFMCompare;
    this.tvFFMTitle = tvFFMTitle;
    this.tvMuscle = tvMuscle;
    this.tvMuscleCompare = tvMuscleCompare;
    this.tvMuscleTitle = tvMuscleTitle;
    this.tvProteinRate = tvProteinRate;
    this.tvProteinRateCompare = tvProteinRateCompare;
    this.tvProteinRateTitle = tvProteinRateTitle;
    this.tvSAT = tvSAT;
    this.tvSATCompare = tvSATCompare;
    this.tvSATTitle = tvSATTitle;
    this.tvVisceralFat = tvVisceralFat;
    this.tvVisceralFatCompare = tvVisceralFatCompare;
    this.tvVisceralFatTitle = tvVisceralFatTitle;
    this.tvWaterRate = tvWaterRate;
    this.tvWaterRateCompare = tvWaterRateCompare;
    this.tvWaterRateTitle = tvWaterRateTitle;
    this.tvWeight = tvWeight;
    this.tvWeightCompare = tvWeightCompare;
    this.tvWeightTitle = tvWeightTitle;
  }

  /**
   * Returns the same LinearLayout instance on every call, with no new inflation or lookup. Holding
   * the binding therefore keeps the whole view tree reachable.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for a caller that places the root itself. It passes no parent and does
   * not attach, so the root view comes back detached.
   */
  @NonNull
  public static ActivityFgWeightChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot turn the root's layout_ attributes into
    // LayoutParams. Whoever later adds the root therefore decides its sizing.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because in the true case addView is called on it directly and a null parent throws there.
   */
  @NonNull
  public static ActivityFgWeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. The inflater still
    // uses parent to build matching LayoutParams for the root. It also returns the inflated root
    // itself rather than parent, and that root is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_fg_weight_chart, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the returned view as the layout's own root.
      // addView uses the LayoutParams the inflater already derived from parent.
      parent.addView(root);
    }
    // Binding runs after any attaching. The lookups search only the inflated subtree, so a view
    // with a matching ID elsewhere in parent is never picked up.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and returns a filled binding, or
   * throws on the first ID with no match. rootView must itself be a LinearLayout. Otherwise the
   * cast in the final constructor call throws ClassCastException, and it does so only after all
   * 106 lookups have run.
   */
  @NonNull
  public static ActivityFgWeightChartBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before searching, so after a
    // break it names exactly the view that was not found.
    int id;
    // The labeled block gives every null check one shared failure exit. Each break jumps to the
    // code after the block, and the only normal way out is the return at its end. Code after the
    // block therefore runs only on failure.
    missingId: {
      // Charts are looked up first. For example, if the layout lacked ivBMI: the thirteen chart
      // lookups succeed, then ivAge and ivAgeCompare, and the sixteenth lookup returns null with
      // id holding R.id.ivBMI. bind then throws naming ivBMI, and the fifteen views already found
      // are dropped.
      id = R.id.chartAge;
      // findViewById checks rootView itself and then its descendants. If a view with this ID
      // exists but is not a LineChartInViewPager, the cast throws ClassCastException, not the
      // NullPointerException at the end of this method. The same holds for every cast below.
      LineChartInViewPager chartAge = (LineChartInViewPager) rootView.findViewById(id);
      if (chartAge == null) {
        break missingId;
      }

      id = R.id.chartBMI;
      LineChartInViewPager chartBMI = (LineChartInViewPager) rootView.findViewById(id);
      if (chartBMI == null) {
        break missingId;
      }

      id = R.id.chartBasalMetabolism;
      LineChartInViewPager chartBasalMetabolism = (LineChartInViewPager) rootView.findViewById(id);
      if (chartBasalMetabolism == null) {
        break missingId;
      }

      id = R.id.chartBodyFat;
      LineChartInViewPager chartBodyFat = (LineChartInViewPager) rootView.findViewById(id);
      if (chartBodyFat == null) {
        break missingId;
      }

      id = R.id.chartBoneRate;
      LineChartInViewPager chartBoneRate = (LineChartInViewPager) rootView.findViewById(id);
      if (chartBoneRate == null) {
        break missingId;
      }

      id = R.id.chartBoneWeight;
      LineChartInViewPager chartBoneWeight = (LineChartInViewPager) rootView.findViewById(id);
      if (chartBoneWeight == null) {
        break missingId;
      }

      id = R.id.chartFFM;
      LineChartInViewPager chartFFM = (LineChartInViewPager) rootView.findViewById(id);
      if (chartFFM == null) {
        break missingId;
      }

      id = R.id.chartMuscle;
      LineChartInViewPager chartMuscle = (LineChartInViewPager) rootView.findViewById(id);
      if (chartMuscle == null) {
        break missingId;
      }

      id = R.id.chartProteinRate;
      LineChartInViewPager chartProteinRate = (LineChartInViewPager) rootView.findViewById(id);
      if (chartProteinRate == null) {
        break missingId;
      }

      id = R.id.chartSAT;
      LineChartInViewPager chartSAT = (LineChartInViewPager) rootView.findViewById(id);
      if (chartSAT == null) {
        break missingId;
      }

      id = R.id.chartVisceralFat;
      LineChartInViewPager chartVisceralFat = (LineChartInViewPager) rootView.findViewById(id);
      if (chartVisceralFat == null) {
        break missingId;
      }

      id = R.id.chartWaterRate;
      LineChartInViewPager chartWaterRate = (LineChartInViewPager) rootView.findViewById(id);
      if (chartWaterRate == null) {
        break missingId;
      }

      // Last chart lookup. Since all views must be present for bind to return, the lookup order
      // only decides which missing ID is reported when several are absent.
      id = R.id.chartWeight;
      LineChartInViewPager chartWeight = (LineChartInViewPager) rootView.findViewById(id);
      if (chartWeight == null) {
        break missingId;
      }

      // The twenty-six image view lookups follow. They alternate plain and Compare for each
      // metric, in the same metric order as the charts.
      id = R.id.ivAge;
      ImageView ivAge = (ImageView) rootView.findViewById(id);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.ivAgeCompare;
      ImageView ivAgeCompare = (ImageView) rootView.findViewById(id);
      if (ivAgeCompare == null) {
        break missingId;
      }

      id = R.id.ivBMI;
      ImageView ivBMI = (ImageView) rootView.findViewById(id);
      if (ivBMI == null) {
        break missingId;
      }

      id = R.id.ivBMICompare;
      ImageView ivBMICompare = (ImageView) rootView.findViewById(id);
      if (ivBMICompare == null) {
        break missingId;
      }

      id = R.id.ivBasalMetabolism;
      ImageView ivBasalMetabolism = (ImageView) rootView.findViewById(id);
      if (ivBasalMetabolism == null) {
        break missingId;
      }

      id = R.id.ivBasalMetabolismCompare;
      ImageView ivBasalMetabolismCompare = (ImageView) rootView.findViewById(id);
      if (ivBasalMetabolismCompare == null) {
        break missingId;
      }

      id = R.id.ivBodyFat;
      ImageView ivBodyFat = (ImageView) rootView.findViewById(id);
      if (ivBodyFat == null) {
        break missingId;
      }

      id = R.id.ivBodyFatCompare;
      ImageView ivBodyFatCompare = (ImageView) rootView.findViewById(id);
      if (ivBodyFatCompare == null) {
        break missingId;
      }

      id = R.id.ivBoneRate;
      ImageView ivBoneRate = (ImageView) rootView.findViewById(id);
      if (ivBoneRate == null) {
        break missingId;
      }

      id = R.id.ivBoneRateCompare;
      ImageView ivBoneRateCompare = (ImageView) rootView.findViewById(id);
      if (ivBoneRateCompare == null) {
        break missingId;
      }

      id = R.id.ivBoneWeight;
      ImageView ivBoneWeight = (ImageView) rootView.findViewById(id);
      if (ivBoneWeight == null) {
        break missingId;
      }

      id = R.id.ivBoneWeightCompare;
      ImageView ivBoneWeightCompare = (ImageView) rootView.findViewById(id);
      if (ivBoneWeightCompare == null) {
        break missingId;
      }

      id = R.id.ivFFM;
      ImageView ivFFM = (ImageView) rootView.findViewById(id);
      if (ivFFM == null) {
        break missingId;
      }

      id = R.id.ivFFMCompare;
      ImageView ivFFMCompare = (ImageView) rootView.findViewById(id);
      if (ivFFMCompare == null) {
        break missingId;
      }

      id = R.id.ivMuscle;
      ImageView ivMuscle = (ImageView) rootView.findViewById(id);
      if (ivMuscle == null) {
        break missingId;
      }

      id = R.id.ivMuscleCompare;
      ImageView ivMuscleCompare = (ImageView) rootView.findViewById(id);
      if (ivMuscleCompare == null) {
        break missingId;
      }

      id = R.id.ivProteinRate;
      ImageView ivProteinRate = (ImageView) rootView.findViewById(id);
      if (ivProteinRate == null) {
        break missingId;
      }

      id = R.id.ivProteinRateCompare;
      ImageView ivProteinRateCompare = (ImageView) rootView.findViewById(id);
      if (ivProteinRateCompare == null) {
        break missingId;
      }

      id = R.id.ivSAT;
      ImageView ivSAT = (ImageView) rootView.findViewById(id);
      if (ivSAT == null) {
        break missingId;
      }

      id = R.id.ivSATCompare;
      ImageView ivSATCompare = (ImageView) rootView.findViewById(id);
      if (ivSATCompare == null) {
        break missingId;
      }

      id = R.id.ivVisceralFat;
      ImageView ivVisceralFat = (ImageView) rootView.findViewById(id);
      if (ivVisceralFat == null) {
        break missingId;
      }

      id = R.id.ivVisceralFatCompare;
      ImageView ivVisceralFatCompare = (ImageView) rootView.findViewById(id);
      if (ivVisceralFatCompare == null) {
        break missingId;
      }

      id = R.id.ivWaterRate;
      ImageView ivWaterRate = (ImageView) rootView.findViewById(id);
      if (ivWaterRate == null) {
        break missingId;
      }

      id = R.id.ivWaterRateCompare;
      ImageView ivWaterRateCompare = (ImageView) rootView.findViewById(id);
      if (ivWaterRateCompare == null) {
        break missingId;
      }

      id = R.id.ivWeight;
      ImageView ivWeight = (ImageView) rootView.findViewById(id);
      if (ivWeight == null) {
        break missingId;
      }

      id = R.id.ivWeightCompare;
      ImageView ivWeightCompare = (ImageView) rootView.findViewById(id);
      if (ivWeightCompare == null) {
        break missingId;
      }

      // Linear layouts follow in plain and Title pairs. Each is cast to LinearLayout, so changing
      // one of these containers to another ViewGroup type in the layout would make its cast throw.
      id = R.id.llAge;
      LinearLayout llAge = (LinearLayout) rootView.findViewById(id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llAgeTitle;
      LinearLayout llAgeTitle = (LinearLayout) rootView.findViewById(id);
      if (llAgeTitle == null) {
        break missingId;
      }

      id = R.id.llBMI;
      LinearLayout llBMI = (LinearLayout) rootView.findViewById(id);
      if (llBMI == null) {
        break missingId;
      }

      id = R.id.llBMITitle;
      LinearLayout llBMITitle = (LinearLayout) rootView.findViewById(id);
      if (llBMITitle == null) {
        break missingId;
      }

      id = R.id.llBasalMetabolism;
      LinearLayout llBasalMetabolism = (LinearLayout) rootView.findViewById(id);
      if (llBasalMetabolism == null) {
        break missingId;
      }

      id = R.id.llBasalMetabolismTitle;
      LinearLayout llBasalMetabolismTitle = (LinearLayout) rootView.findViewById(id);
      if (llBasalMetabolismTitle == null) {
        break missingId;
      }

      id = R.id.llBodyFat;
      LinearLayout llBodyFat = (LinearLayout) rootView.findViewById(id);
      if (llBodyFat == null) {
        break missingId;
      }

      id = R.id.llBodyFatTitle;
      LinearLayout llBodyFatTitle = (LinearLayout) rootView.findViewById(id);
      if (llBodyFatTitle == null) {
        break missingId;
      }

      id = R.id.llBoneRate;
      LinearLayout llBoneRate = (LinearLayout) rootView.findViewById(id);
      if (llBoneRate == null) {
        break missingId;
      }

      id = R.id.llBoneRateTitle;
      LinearLayout llBoneRateTitle = (LinearLayout) rootView.findViewById(id);
      if (llBoneRateTitle == null) {
        break missingId;
      }

      id = R.id.llBoneWeight;
      LinearLayout llBoneWeight = (LinearLayout) rootView.findViewById(id);
      if (llBoneWeight == null) {
        break missingId;
      }

      id = R.id.llBoneWeightTitle;
      LinearLayout llBoneWeightTitle = (LinearLayout) rootView.findViewById(id);
      if (llBoneWeightTitle == null) {
        break missingId;
      }

      id = R.id.llFFM;
      LinearLayout llFFM = (LinearLayout) rootView.findViewById(id);
      if (llFFM == null) {
        break missingId;
      }

      id = R.id.llFFMTitle;
      LinearLayout llFFMTitle = (LinearLayout) rootView.findViewById(id);
      if (llFFMTitle == null) {
        break missingId;
      }

      id = R.id.llMuscle;
      LinearLayout llMuscle = (LinearLayout) rootView.findViewById(id);
      if (llMuscle == null) {
        break missingId;
      }

      id = R.id.llMuscleTitle;
      LinearLayout llMuscleTitle = (LinearLayout) rootView.findViewById(id);
      if (llMuscleTitle == null) {
        break missingId;
      }

      id = R.id.llProteinRate;
      LinearLayout llProteinRate = (LinearLayout) rootView.findViewById(id);
      if (llProteinRate == null) {
        break missingId;
      }

      id = R.id.llProteinRateTitle;
      LinearLayout llProteinRateTitle = (LinearLayout) rootView.findViewById(id);
      if (llProteinRateTitle == null) {
        break missingId;
      }

      id = R.id.llSAT;
      LinearLayout llSAT = (LinearLayout) rootView.findViewById(id);
      if (llSAT == null) {
        break missingId;
      }

      id = R.id.llSATTitle;
      LinearLayout llSATTitle = (LinearLayout) rootView.findViewById(id);
      if (llSATTitle == null) {
        break missingId;
      }

      id = R.id.llVisceralFat;
      LinearLayout llVisceralFat = (LinearLayout) rootView.findViewById(id);
      if (llVisceralFat == null) {
        break missingId;
      }

      id = R.id.llVisceralFatTitle;
      LinearLayout llVisceralFatTitle = (LinearLayout) rootView.findViewById(id);
      if (llVisceralFatTitle == null) {
        break missingId;
      }

      id = R.id.llWaterRate;
      LinearLayout llWaterRate = (LinearLayout) rootView.findViewById(id);
      if (llWaterRate == null) {
        break missingId;
      }

      id = R.id.llWaterRateTitle;
      LinearLayout llWaterRateTitle = (LinearLayout) rootView.findViewById(id);
      if (llWaterRateTitle == null) {
        break missingId;
      }

      id = R.id.llWeight;
      LinearLayout llWeight = (LinearLayout) rootView.findViewById(id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.llWeightTitle;
      LinearLayout llWeightTitle = (LinearLayout) rootView.findViewById(id);
      if (llWeightTitle == null) {
        break missingId;
      }

      // Exactly one RecyclerView is required. It is cast like the others, so a view with this ID
      // of another type fails here.
      id = R.id.tabRV;
      RecyclerView tabRV = (RecyclerView) rootView.findViewById(id);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Kept as a plain View with no cast, because it is handed whole to the nested binding's bind
      // method rather than stored.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged. It happens
      // before the text view lookups below run, and it is not turned into the missing-view message
      // at the end.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // Thirty-nine text view lookups follow, in plain, Compare and Title triples per metric. A
      // missing text view is therefore detected only after every chart, image view, container, the
      // RecyclerView and the title binding have been found.
      id = R.id.tvAge;
      TextView tvAge = (TextView) rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAgeCompare;
      TextView tvAgeCompare = (TextView) rootView.findViewById(id);
      if (tvAgeCompare == null) {
        break missingId;
      }

      id = R.id.tvAgeTitle;
      TextView tvAgeTitle = (TextView) rootView.findViewById(id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tvBMI;
      TextView tvBMI = (TextView) rootView.findViewById(id);
      if (tvBMI == null) {
        break missingId;
      }

      id = R.id.tvBMICompare;
      TextView tvBMICompare = (TextView) rootView.findViewById(id);
      if (tvBMICompare == null) {
        break missingId;
      }

      id = R.id.tvBMITitle;
      TextView tvBMITitle = (TextView) rootView.findViewById(id);
      if (tvBMITitle == null) {
        break missingId;
      }

      id = R.id.tvBasalMetabolism;
      TextView tvBasalMetabolism = (TextView) rootView.findViewById(id);
      if (tvBasalMetabolism == null) {
        break missingId;
      }

      id = R.id.tvBasalMetabolismCompare;
      TextView tvBasalMetabolismCompare = (TextView) rootView.findViewById(id);
      if (tvBasalMetabolismCompare == null) {
        break missingId;
      }

      id = R.id.tvBasalMetabolismTitle;
      TextView tvBasalMetabolismTitle = (TextView) rootView.findViewById(id);
      if (tvBasalMetabolismTitle == null) {
        break missingId;
      }

      id = R.id.tvBodyFat;
      TextView tvBodyFat = (TextView) rootView.findViewById(id);
      if (tvBodyFat == null) {
        break missingId;
      }

      id = R.id.tvBodyFatCompare;
      TextView tvBodyFatCompare = (TextView) rootView.findViewById(id);
      if (tvBodyFatCompare == null) {
        break missingId;
      }

      id = R.id.tvBodyFatTitle;
      TextView tvBodyFatTitle = (TextView) rootView.findViewById(id);
      if (tvBodyFatTitle == null) {
        break missingId;
      }

      id = R.id.tvBoneRate;
      TextView tvBoneRate = (TextView) rootView.findViewById(id);
      if (tvBoneRate == null) {
        break missingId;
      }

      id = R.id.tvBoneRateCompare;
      TextView tvBoneRateCompare = (TextView) rootView.findViewById(id);
      if (tvBoneRateCompare == null) {
        break missingId;
      }

      id = R.id.tvBoneRateTitle;
      TextView tvBoneRateTitle = (TextView) rootView.findViewById(id);
      if (tvBoneRateTitle == null) {
        break missingId;
      }

      id = R.id.tvBoneWeight;
      TextView tvBoneWeight = (TextView) rootView.findViewById(id);
      if (tvBoneWeight == null) {
        break missingId;
      }

      id = R.id.tvBoneWeightCompare;
      TextView tvBoneWeightCompare = (TextView) rootView.findViewById(id);
      if (tvBoneWeightCompare == null) {
        break missingId;
      }

      id = R.id.tvBoneWeightTitle;
      TextView tvBoneWeightTitle = (TextView) rootView.findViewById(id);
      if (tvBoneWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvFFM;
      TextView tvFFM = (TextView) rootView.findViewById(id);
      if (tvFFM == null) {
        break missingId;
      }

      id = R.id.tvFFMCompare;
      TextView tvFFMCompare = (TextView) rootView.findViewById(id);
      if (tvFFMCompare == null) {
        break missingId;
      }

      id = R.id.tvFFMTitle;
      TextView tvFFMTitle = (TextView) rootView.findViewById(id);
      if (tvFFMTitle == null) {
        break missingId;
      }

      id = R.id.tvMuscle;
      TextView tvMuscle = (TextView) rootView.findViewById(id);
      if (tvMuscle == null) {
        break missingId;
      }

      id = R.id.tvMuscleCompare;
      TextView tvMuscleCompare = (TextView) rootView.findViewById(id);
      if (tvMuscleCompare == null) {
        break missingId;
      }

      id = R.id.tvMuscleTitle;
      TextView tvMuscleTitle = (TextView) rootView.findViewById(id);
      if (tvMuscleTitle == null) {
        break missingId;
      }

      id = R.id.tvProteinRate;
      TextView tvProteinRate = (TextView) rootView.findViewById(id);
      if (tvProteinRate == null) {
        break missingId;
      }

      id = R.id.tvProteinRateCompare;
      TextView tvProteinRateCompare = (TextView) rootView.findViewById(id);
      if (tvProteinRateCompare == null) {
        break missingId;
      }

      id = R.id.tvProteinRateTitle;
      TextView tvProteinRateTitle = (TextView) rootView.findViewById(id);
      if (tvProteinRateTitle == null) {
        break missingId;
      }

      id = R.id.tvSAT;
      TextView tvSAT = (TextView) rootView.findViewById(id);
      if (tvSAT == null) {
        break missingId;
      }

      id = R.id.tvSATCompare;
      TextView tvSATCompare = (TextView) rootView.findViewById(id);
      if (tvSATCompare == null) {
        break missingId;
      }

      id = R.id.tvSATTitle;
      TextView tvSATTitle = (TextView) rootView.findViewById(id);
      if (tvSATTitle == null) {
        break missingId;
      }

      id = R.id.tvVisceralFat;
      TextView tvVisceralFat = (TextView) rootView.findViewById(id);
      if (tvVisceralFat == null) {
        break missingId;
      }

      id = R.id.tvVisceralFatCompare;
      TextView tvVisceralFatCompare = (TextView) rootView.findViewById(id);
      if (tvVisceralFatCompare == null) {
        break missingId;
      }

      id = R.id.tvVisceralFatTitle;
      TextView tvVisceralFatTitle = (TextView) rootView.findViewById(id);
      if (tvVisceralFatTitle == null) {
        break missingId;
      }

      id = R.id.tvWaterRate;
      TextView tvWaterRate = (TextView) rootView.findViewById(id);
      if (tvWaterRate == null) {
        break missingId;
      }

      id = R.id.tvWaterRateCompare;
      TextView tvWaterRateCompare = (TextView) rootView.findViewById(id);
      if (tvWaterRateCompare == null) {
        break missingId;
      }

      id = R.id.tvWaterRateTitle;
      TextView tvWaterRateTitle = (TextView) rootView.findViewById(id);
      if (tvWaterRateTitle == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = (TextView) rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightCompare;
      TextView tvWeightCompare = (TextView) rootView.findViewById(id);
      if (tvWeightCompare == null) {
        break missingId;
      }

      // tvWeightTitle is the last of the 106 lookups. Getting past this check means every required
      // view was found and the return below runs.
      id = R.id.tvWeightTitle;
      TextView tvWeightTitle = (TextView) rootView.findViewById(id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      // The root's cast to LinearLayout happens here, after every lookup. Arguments must match the
      // constructor's parameter order exactly, and binding_topLL, not the raw topLL view, fills
      // the TitleViewBinding slot.
      return new ActivityFgWeightChartBinding((LinearLayout) rootView, chartAge, chartBMI,
          chartBasalMetabolism, chartBodyFat, chartBoneRate, chartBoneWeight, chartFFM,
          chartMuscle, chartProteinRate, chartSAT, chartVisceralFat, chartWaterRate, chartWeight,
          ivAge, ivAgeCompare, ivBMI, ivBMICompare, ivBasalMetabolism, ivBasalMetabolismCompare,
          ivBodyFat, ivBodyFatCompare, ivBoneRate, ivBoneRateCompare, ivBoneWeight,
          ivBoneWeightCompare, ivFFM, ivFFMCompare, ivMuscle, ivMuscleCompare, ivProteinRate,
          ivProteinRateCompare, ivSAT, ivSATCompare, ivVisceralFat, ivVisceralFatCompare,
          ivWaterRate, ivWaterRateCompare, ivWeight, ivWeightCompare, llAge, llAgeTitle, llBMI,
          llBMITitle, llBasalMetabolism, llBasalMetabolismTitle, llBodyFat, llBodyFatTitle,
          llBoneRate, llBoneRateTitle, llBoneWeight, llBoneWeightTitle, llFFM, llFFMTitle, llMuscle,
          llMuscleTitle, llProteinRate, llProteinRateTitle, llSAT, llSATTitle, llVisceralFat,
          llVisceralFatTitle, llWaterRate, llWaterRateTitle, llWeight, llWeightTitle, tabRV,
          binding_topLL, tvAge, tvAgeCompare, tvAgeTitle, tvBMI, tvBMICompare, tvBMITitle,
          tvBasalMetabolism, tvBasalMetabolismCompare, tvBasalMetabolismTitle, tvBodyFat,
          tvBodyFatCompare, tvBodyFatTitle, tvBoneRate, tvBoneRateCompare, tvBoneRateTitle,
          tvBoneWeight, tvBoneWeightCompare, tvBoneWeightTitle, tvFFM, tvFFMCompare, tvFFMTitle,
          tvMuscle, tvMuscleCompare, tvMuscleTitle, tvProteinRate, tvProteinRateCompare,
          tvProteinRateTitle, tvSAT, tvSATCompare, tvSATTitle, tvVisceralFat, tvVisceralFatCompare,
          tvVisceralFatTitle, tvWaterRate, tvWaterRateCompare, tvWaterRateTitle, tvWeight,
          tvWeightCompare, tvWeightTitle);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // numeric ID into its resource name, in the form package:id/entry. For a missing tvWeight, the
    // name ends in id/tvWeight, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that resource name. No partial binding is ever returned, so a caller gets either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
