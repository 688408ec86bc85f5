/*
 * Gives typed, final references to the views of the fragment_fg_weight layout so that callers
 * never repeat id lookups themselves. Callers either use one of the two inflate methods, which
 * build the view tree and then call bind, or pass an existing root straight to bind. bind searches
 * under the root for each id in a fixed order. It stops at the first lookup that returns null and
 * throws with that id's resource name; otherwise it hands every found view to the private
 * constructor. After construction nothing is reassigned, and getRoot returns the same
 * ConstraintLayout that is also exposed as mainLayout.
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
 * Instances come only from bind, because the constructor is private, so any object of this type
 * has passed every lookup and each public field refers to a real view. The fields keep the views
 * reachable for as long as the binding object is referenced, so a holder that outlives its view
 * tree also keeps that tree in memory.
 */
public final class FragmentFgWeightBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the cast root here and also as mainLayout, so this field and
   * mainLayout always refer to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLL;

  /**
   * This and the three chart fields below share the type LineChartInViewPager, so bind's cast only
   * demands that the layout element under each of these ids is that class or a subclass of it. A
   * plain chart or other view under the same id would fail the assignment in bind with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LineChartInViewPager chart;

  @NonNull
  public final LineChartInViewPager chartMouth;

  @NonNull
  public final LineChartInViewPager chartSeven;

  @NonNull
  public final LineChartInViewPager chartYear;

  /**
   * The three controlline fields are typed as plain View, so bind accepts any widget under these
   * ids. Code that needs a narrower type has to cast at the use site.
   */
  @NonNull
  public final View controlline1;

  @NonNull
  public final View controlline2;

  @NonNull
  public final View controlline3;

  /**
   * Each ImageView field below is filled from an id whose element must be an ImageView or a
   * subclass of it. If the layout changes such an element to another widget type, bind fails with
   * a ClassCastException at the matching assignment.
   */
  @NonNull
  public final ImageView ivBMI;

  @NonNull
  public final ImageView ivBasalMetabolism;

  @NonNull
  public final ImageView ivBone;

  @NonNull
  public final ImageView ivCompareBMIStatus;

  @NonNull
  public final ImageView ivCompareBodyFatStatus;

  @NonNull
  public final ImageView ivCompareWeightStatus;

  @NonNull
  public final ImageView ivDeviceLeft;

  @NonNull
  public final ImageView ivFFM;

  @NonNull
  public final ImageView ivFat;

  @NonNull
  public final ImageView ivFatMass;

  @NonNull
  public final ImageView ivMoreOrLess;

  @NonNull
  public final ImageView ivMuscle;

  @NonNull
  public final ImageView ivMuscleRate;

  @NonNull
  public final ImageView ivProtein;

  @NonNull
  public final ImageView ivProteinRate;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSkeletalMuscleRate;

  @NonNull
  public final ImageView ivWGFatMass;

  @NonNull
  public final ImageView ivWGMuscle;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final ImageView ivWaterRate;

  @NonNull
  public final ImageView ivWeight;

  /**
   * The LinearLayout fields are found by id like the other views. Their children are reached
   * through their own fields or lookups, not through these containers.
   */
  @NonNull
  public final LinearLayout llChangeUnit;

  @NonNull
  public final LinearLayout llClaimData;

  @NonNull
  public final LinearLayout llCompare;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llHomeBottom;

  @NonNull
  public final LinearLayout llMoreOrLess;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWGData;

  @NonNull
  public final LinearLayout llWGFatMass;

  @NonNull
  public final LinearLayout llWGMuscle;

  /**
   * Unlike every other field, this is not found by id. bind casts the root view it was given and
   * stores it, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * rdGroup and the four RadioButton fields are looked up independently from the root. bind does
   * not check that the buttons sit inside this group, so group behaviour such as mutual exclusion
   * depends entirely on the layout's nesting.
   */
  @NonNull
  public final RadioGroup rdGroup;

  /**
   * The name is used as declared in the layout; bind requires an element with id rdMouth that is a
   * RadioButton or a subclass of it.
   */
  @NonNull
  public final RadioButton rdMouth;

  @NonNull
  public final RadioButton rdSevenDays;

  @NonNull
  public final RadioButton rdToday;

  @NonNull
  public final RadioButton rdYear;

  /**
   * The four RecyclerView fields only give access to the widgets. Adapters and layout managers are
   * not set here, so the code that uses the binding has to attach them before these lists show
   * anything.
   */
  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final RecyclerView rvWeightType;

  /**
   * Typed as VerticalSwipeRefreshLayout from an external widget library, so the element under this
   * id must be that class or a subclass of it for the cast in bind to succeed.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final RecyclerView tabTopRV;

  /**
   * Named as in the layout id; it is a TextView like the tv fields below, and bind rejects a
   * layout that lacks it.
   */
  @NonNull
  public final TextView topDanWei;

  @NonNull
  public final LinearLayout topDateLL;

  /**
   * The TextView fields below follow the same rule: each id must resolve to a TextView or a
   * subclass of it, and any missing one stops bind before an instance exists.
   */
  @NonNull
  public final TextView tvBMI;

  @NonNull
  public final TextView tvBasalMetabolism;

  @NonNull
  public final TextView tvBasalMetabolismUnit;

  @NonNull
  public final TextView tvBone;

  @NonNull
  public final TextView tvBoneUnit;

  @NonNull
  public final TextView tvChartMore;

  @NonNull
  public final TextView tvCompareBMI;

  @NonNull
  public final TextView tvCompareBMIHint;

  @NonNull
  public final TextView tvCompareBodyFat;

  @NonNull
  public final TextView tvCompareBodyFatHint;

  @NonNull
  public final TextView tvCompareTime;

  @NonNull
  public final TextView tvCompareWeight;

  @NonNull
  public final TextView tvCompareWeightHint;

  @NonNull
  public final TextView tvCompareWeightUnit;

  @NonNull
  public final TextView tvDateTimes;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvFFM;

  @NonNull
  public final TextView tvFFMUnit;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFatArmLeft;

  @NonNull
  public final TextView tvFatArmLeftStatus;

  @NonNull
  public final TextView tvFatArmRight;

  @NonNull
  public final TextView tvFatArmRightStatus;

  @NonNull
  public final TextView tvFatControl;

  @NonNull
  public final TextView tvFatControlTitle;

  @NonNull
  public final TextView tvFatLegLeft;

  @NonNull
  public final TextView tvFatLegLeftStatus;

  @NonNull
  public final TextView tvFatLegRight;

  @NonNull
  public final TextView tvFatLegRightStatus;

  @NonNull
  public final TextView tvFatMass;

  @NonNull
  public final TextView tvFatMassUnit;

  @NonNull
  public final TextView tvFatUnit;

  @NonNull
  public final TextView tvFatWaist;

  @NonNull
  public final TextView tvFatWaistStatus;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvMoreOrLess;

  @NonNull
  public final TextView tvMuscle;

  @NonNull
  public final TextView tvMuscleArmLeft;

  @NonNull
  public final TextView tvMuscleArmLeftStatus;

  @NonNull
  public final TextView tvMuscleArmRight;

  @NonNull
  public final TextView tvMuscleArmRightStatus;

  @NonNull
  public final TextView tvMuscleControl;

  @NonNull
  public final TextView tvMuscleControlTitle;

  @NonNull
  public final TextView tvMuscleLegLeft;

  @NonNull
  public final TextView tvMuscleLegLeftStatus;

  @NonNull
  public final TextView tvMuscleLegRight;

  @NonNull
  public final TextView tvMuscleLegRightStatus;

  @NonNull
  public final TextView tvMuscleRate;

  @NonNull
  public final TextView tvMuscleRateUnit;

  @NonNull
  public final TextView tvMuscleUnit;

  @NonNull
  public final TextView tvMuscleWaist;

  @NonNull
  public final TextView tvMuscleWaistStatus;

  @NonNull
  public final TextView tvNewText;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvProteinRate;

  @NonNull
  public final TextView tvProteinRateUnit;

  @NonNull
  public final TextView tvProteinUnit;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSkeletalMuscleRate;

  @NonNull
  public final TextView tvSkeletalMuscleRateUnit;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final TextView tvTargetWeight;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWater;

  @NonNull
  public final TextView tvWaterRate;

  @NonNull
  public final TextView tvWaterRateUnit;

  @NonNull
  public final TextView tvWaterUnit;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightControl;

  @NonNull
  public final TextView tvWeightControlTitle;

  @NonNull
  public final TextView tvWeightDate;

  @NonNull
  public final TextView tvWeightHint;

  @NonNull
  public final TextView tvWeightReport;

  @NonNull
  public final TextView tvWeightUnit;

  /**
   * wgLL is the last field and the last id that bind checks. Adding a view means adding a field, a
   * constructor parameter, an assignment, a lookup in bind and an argument at the same position in
   * bind's constructor call.
   */
  @NonNull
  public final LinearLayout wgLL;

  /**
   * Parameters are positional, and many neighbours share a type, for example dozens of TextView
   * parameters in a row. If two same-typed arguments are swapped in bind's call, the code still
   * compiles but the fields silently refer to the wrong widgets, so the argument order in bind
   * must mirror this list exactly.
   */
  private FragmentFgWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLL, @NonNull LineChartInViewPager chart,
      @NonNull LineChartInViewPager chartMouth, @NonNull LineChartInViewPager chartSeven,
      @NonNull LineChartInViewPager chartYear, @NonNull View controlline1,
      @NonNull View controlline2, @NonNull View controlline3, @NonNull ImageView ivBMI,
      @NonNull ImageView ivBasalMetabolism, @NonNull ImageView ivBone,
      @NonNull ImageView ivCompareBMIStatus, @NonNull ImageView ivCompareBodyFatStatus,
      @NonNull ImageView ivCompareWeightStatus, @NonNull ImageView ivDeviceLeft,
      @NonNull ImageView ivFFM, @NonNull ImageView ivFat, @NonNull ImageView ivFatMass,
      @NonNull ImageView ivMoreOrLess, @NonNull ImageView ivMuscle, @NonNull ImageView ivMuscleRate,
      @NonNull ImageView ivProtein, @NonNull ImageView ivProteinRate, @NonNull ImageView ivShare,
      @NonNull ImageView ivSkeletalMuscleRate, @NonNull ImageView ivWGFatMass,
      @NonNull ImageView ivWGMuscle, @NonNull ImageView ivWater, @NonNull ImageView ivWaterRate,
      @NonNull ImageView ivWeight, @NonNull LinearLayout llChangeUnit,
      @NonNull LinearLayout llClaimData, @NonNull LinearLayout llCompare,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llDetail,
      @NonNull LinearLayout llHomeBottom, @NonNull LinearLayout llMoreOrLess,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llWGData,
      @NonNull LinearLayout llWGFatMass, @NonNull LinearLayout llWGMuscle,
      @NonNull ConstraintLayout mainLayout, @NonNull RadioGroup rdGroup,
      @NonNull RadioButton rdMouth, @NonNull RadioButton rdSevenDays,
      @NonNull RadioButton rdToday, @NonNull RadioButton rdYear, @NonNull RecyclerView rvHome,
      @NonNull RecyclerView rvWeightType, @NonNull VerticalSwipeRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView tabRV, @NonNull RecyclerView tabTopRV, @NonNull TextView topDanWei,
      @NonNull LinearLayout topDateLL, @NonNull TextView tvBMI,
      @NonNull TextView tvBasalMetabolism, @NonNull TextView tvBasalMetabolismUnit,
      @NonNull TextView tvBone, @NonNull TextView tvBoneUnit, @NonNull TextView tvChartMore,
      @NonNull TextView tvCompareBMI, @NonNull TextView tvCompareBMIHint,
      @NonNull TextView tvCompareBodyFat, @NonNull TextView tvCompareBodyFatHint,
      @NonNull TextView tvCompareTime, @NonNull TextView tvCompareWeight,
      @NonNull TextView tvCompareWeightHint, @NonNull TextView tvCompareWeightUnit,
      @NonNull TextView tvDateTimes, @NonNull TextView tvDateTitle, @NonNull TextView tvFFM,
      @NonNull TextView tvFFMUnit, @NonNull TextView tvFat, @NonNull TextView tvFatArmLeft,
      @NonNull TextView tvFatArmLeftStatus, @NonNull TextView tvFatArmRight,
      @NonNull TextView tvFatArmRightStatus, @NonNull TextView tvFatControl,
      @NonNull TextView tvFatControlTitle, @NonNull TextView tvFatLegLeft,
      @NonNull TextView tvFatLegLeftStatus, @NonNull TextView tvFatLegRight,
      @NonNull TextView tvFatLegRightStatus, @NonNull TextView tvFatMass,
      @NonNull TextView tvFatMassUnit, @NonNull TextView tvFatUnit, @NonNull TextView tvFatWaist,
      @NonNull TextView tvFatWaistStatus, @NonNull TextView tvMore, @NonNull TextView tvMoreOrLess,
      @NonNull TextView tvMuscle, @NonNull TextView tvMuscleArmLeft,
      @NonNull TextView tvMuscleArmLeftStatus, @NonNull TextView tvMuscleArmRight,
      @NonNull TextView tvMuscleArmRightStatus, @NonNull TextView tvMuscleControl,
      @NonNull TextView tvMuscleControlTitle, @NonNull TextView tvMuscleLegLeft,
      @NonNull TextView tvMuscleLegLeftStatus, @NonNull TextView tvMuscleLegRight,
      @NonNull TextView tvMuscleLegRightStatus, @NonNull TextView tvMuscleRate,
      @NonNull TextView tvMuscleRateUnit, @NonNull TextView tvMuscleUnit,
      @NonNull TextView tvMuscleWaist, @NonNull TextView tvMuscleWaistStatus,
      @NonNull TextView tvNewText, @NonNull TextView tvProtein, @NonNull TextView tvProteinRate,
      @NonNull TextView tvProteinRateUnit, @NonNull TextView tvProteinUnit,
      @NonNull TextView tvShare, @NonNull TextView tvSkeletalMuscleRate,
      @NonNull TextView tvSkeletalMuscleRateUnit, @NonNull TextView tvStatus,
      @NonNull TextView tvTargetTitle, @NonNull TextView tvTargetWeight, @NonNull TextView tvTime,
      @NonNull TextView tvWater, @NonNull TextView tvWaterRate, @NonNull TextView tvWaterRateUnit,
      @NonNull TextView tvWaterUnit, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightControl, @NonNull TextView tvWeightControlTitle,
      @NonNull TextView tvWeightDate, @NonNull TextView tvWeightHint,
      @NonNull TextView tvWeightReport, @NonNull TextView tvWeightUnit,
      @NonNull LinearLayout wgLL) {
    // bind passes mainLayout for this parameter as well, which is how rootView and mainLayout end
    // up holding the same ConstraintLayout.
    this.rootView = rootView;
    this.bottomLL = bottomLL;
    this.chart = chart;
    this.chartMouth = chartMouth;
    this.chartSeven = chartSeven;
    this.chartYear = chartYear;
    this.controlline1 = controlline1;
    this.controlline2 = controlline2;
    this.controlline3 = controlline3;
    this.ivBMI = ivBMI;
    this.ivBasalMetabolism = ivBasalMetabolism;
    this.ivBone = ivBone;
    this.ivCompareBMIStatus = ivCompareBMIStatus;
    this.ivCompareBodyFatStatus = ivCompareBodyFatStatus;
    this.ivCompareWeightStatus = ivCompareWeightStatus;
    this.ivDeviceLeft = ivDeviceLeft;
    this.ivFFM = ivFFM;
    this.ivFat = ivFat;
    this.ivFatMass = ivFatMass;
    this.ivMoreOrLess = ivMoreOrLess;
    this.ivMuscle = ivMuscle;
    this.ivMuscleRate = ivMuscleRate;
    this.ivProtein = ivProtein;
    this.ivProteinRate = ivProteinRate;
    this.ivShare = ivShare;
    this.ivSkeletalMuscleRate = ivSkeletalMuscleRate;
    this.ivWGFatMass = ivWGFatMass;
    this.ivWGMuscle = ivWGMuscle;
    this.ivWater = ivWater;
    this.ivWaterRate = ivWaterRate;
    this.ivWeight = ivWeight;
    this.llChangeUnit = llChangeUnit;
    this.llClaimData = llClaimData;
    this.llCompare = llCompare;
    this.llControl = llControl;
    this.llDetail = llDetail;
    this.llHomeBottom = llHomeBottom;
    this.llMoreOrLess = llMoreOrLess;
    this.llShare = llShare;
    this.llWGData = llWGData;
    this.llWGFatMass = llWGFatMass;
    this.llWGMuscle = llWGMuscle;
    this.mainLayout = mainLayout;
    this.rdGroup = rdGroup;
    this.rdMouth = rdMouth;
    this.rdSevenDays = rdSevenDays;
    this.rdToday = rdToday;
    this.rdYear = rdYear;
    this.rvHome = rvHome;
    this.rvWeightType = rvWeightType;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabRV = tabRV;
    this.tabTopRV = tabTopRV;
    this.topDanWei = topDanWei;
    this.topDateLL = topDateLL;
    this.tvBMI = tvBMI;
    this.tvBasalMetabolism = tvBasalMetabolism;
    this.tvBasalMetabolismUnit = tvBasalMetabolismUnit;
    this.tvBone = tvBone;
    this.tvBoneUnit = tvBoneUnit;
    this.tvChartMore = tvChartMore;
    this.tvCompareBMI = tvCompareBMI;
    this.tvCompareBMIHint = tvCompareBMIHint;
    this.tvCompareBodyFat = tvCompareBodyFat;
    this.tvCompareBodyFatHint = tvCompareBodyFatHint;
    this.tvCompareTime = tvCompareTime;
    this.tvCompareWeight = tvCompareWeight;
    this.tvCompareWeightHint = tvCompareWeightHint;
    this.tvCompareWeightUnit = tvCompareWeightUnit;
    this.tvDateTimes = tvDateTimes;
    this.tvDateTitle = tvDateTitle;
    this.tvFFM = tvFFM;
    this.tvFFMUnit = tvFFMUnit;
    this.tvFat = tvFat;
    this.tvFatArmLeft = tvFatArmLeft;
    this.tvFatArmLeftStatus = tvFatArmLeftStatus;
    this.tvFatArmRight = tvFatArmRight;
    this.tvFatArmRightStatus = tvFatArmRightStatus;
    this.tvFatControl = tvFatControl;
    this.tvFatControlTitle = tvFatControlTitle;
    this.tvFatLegLeft = tvFatLegLeft;
    this.tvFatLegLeftStatus = tvFatLegLeftStatus;
    this.tvFatLegRight = tvFatLegRight;
    this.tvFatLegRightStatus = tvFatLegRightStatus;
    this.tvFatMass = tvFatMass;
    this.tvFatMassUnit = tvFatMassUnit;
    this.tvFatUnit = tvFatUnit;
    this.tvFatWaist = tvFatWaist;
    this.tvFatWaistStatus = tvFatWaistStatus;
    this.tvMore = tvMore;
    this.tvMoreOrLess = tvMoreOrLess;
    this.tvMuscle = tvMuscle;
    this.tvMuscleArmLeft = tvMuscleArmLeft;
    this.tvMuscleArmLeftStatus = tvMuscleArmLeftStatus;
    this.tvMuscleArmRight = tvMuscleArmRight;
    this.tvMuscleArmRightStatus = tvMuscleArmRightStatus;
    this.tvMuscleControl = tvMuscleControl;
    this.tvMuscleControlTitle = tvMuscleControlTitle;
    this.tvMuscleLegLeft = tvMuscleLegLeft;
    this.tvMuscleLegLeftStatus = tvMuscleLegLeftStatus;
    this.tvMuscleLegRight = tvMuscleLegRight;
    this.tvMuscleLegRightStatus = tvMuscleLegRightStatus;
    this.tvMuscleRate = tvMuscleRate;
    this.tvMuscleRateUnit = tvMuscleRateUnit;
    this.tvMuscleUnit = tvMuscleUnit;
    this.tvMuscleWaist = tvMuscleWaist;
    this.tvMuscleWaistStatus = tvMuscleWaistStatus;
    this.tvNewText = tvNewText;
    this.tvProtein = tvProtein;
    this.tvProteinRate = tvProteinRate;
    this.tvProteinRateUnit = tvProteinRateUnit;
    this.tvProteinUnit = tvProteinUnit;
    this.tvShare = tvShare;
    this.tvSkeletalMuscleRate = tvSkeletalMuscleRate;
    this.tvSkeletalMuscleRateUnit = tvSkeletalMuscleRateUnit;
    this.tvStatus = tvStatus;
    this.tvTargetTitle = tvTargetTitle;
    this.tvTargetWeight = tvTargetWeight;
    this.tvTime = tvTime;
    this.tvWater = tvWater;
    this.tvWaterRate = tvWaterRate;
    this.tvWaterRateUnit = tvWaterRateUnit;
    this.tvWaterUnit = tvWaterUnit;
    this.tvWeight = tvWeight;
    this.tvWeightControl = tvWeightControl;
    this.tvWeightControlTitle = tvWeightControlTitle;
    this.tvWeightDate = tvWeightDate;
    this.tvWeightHint = tvWeightHint;
    this.tvWeightReport = tvWeightReport;
    this.tvWeightUnit = tvWeightUnit;
    // Every field is final and is assigned exactly once here, so a binding never switches to
    // another view tree. Binding a newly inflated tree needs a new instance from bind.
    this.wgLL = wgLL;
  }

  /**
   * The ViewBinding contract declares getRoot with return type View. This override narrows it to
   * ConstraintLayout, because bind has already cast the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind, or the view inflated by inflate, not a copy or a
    // new lookup.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout parameters are therefore not
   * generated from any parent, and the caller must place the returned getRoot view into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentFgWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. That combination never reaches the addView call in
    // the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With a parent, the inflated root
   * gets layout parameters suited to that parent type, whether or not it is then attached.
   */
  @NonNull
  public static FragmentFgWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attaching, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view. Passing
    // parent still lets the inflater build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_fg_weight, parent, false);
    // A true flag with a null parent reaches parent.addView and fails with a NullPointerException,
    // so callers asking for attachment must supply a parent.
    if (attachToParent) {
      // Appends the root as the parent's last child, using the layout parameters that inflation
      // derived from this parent.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call. A layout lacking any required id makes inflation
    // succeed but this call throw. When attachToParent was true, the root has already been added
    // to parent by then.
    return bind(root);
  }

  /**
   * The given root must be non-null and a ConstraintLayout, and it must contain each required id
   * somewhere in its own subtree. It works on any such view, whether or not it came from this
   * class's inflate methods. Each lookup walks the tree separately, so call it once per inflated
   * root and keep the result rather than rebinding repeatedly.
   */
  @NonNull
  public static FragmentFgWeightBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the id of the first missing one is reported.
    int id;
    // A break out of this labeled block skips the return statement and lands at the throw below.
    // Because id is always set to the id being sought before each lookup, at that point it names
    // exactly the view that was not found.
    missingId: {
      id = R.id.bottomLL;
      // This first lookup also serves as the null check for rootView: a null root fails here with
      // a NullPointerException from the call itself, not with the missing-view message.
      // findViewById checks the root itself and then its descendants, and if an id occurs more
      // than once it returns the first match in that traversal.
      LinearLayout bottomLL = rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are absent. For example, if both
      // chart and tvBMI are missing, the break happens here at chart and tvBMI is never searched.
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

      // The assignment target is View, so no type restriction applies here beyond the view
      // existing.
      id = R.id.controlline1;
      View controlline1 = rootView.findViewById(id);
      if (controlline1 == null) {
        break missingId;
      }

      id = R.id.controlline2;
      View controlline2 = rootView.findViewById(id);
      if (controlline2 == null) {
        break missingId;
      }

      id = R.id.controlline3;
      View controlline3 = rootView.findViewById(id);
      if (controlline3 == null) {
        break missingId;
      }

      // The generic findViewById result is cast to ImageView at this assignment. A wrong widget
      // type under this id therefore throws a ClassCastException here, before the null check,
      // rather than taking the break.
      id = R.id.ivBMI;
      ImageView ivBMI = rootView.findViewById(id);
      if (ivBMI == null) {
        break missingId;
      }

      id = R.id.ivBasalMetabolism;
      ImageView ivBasalMetabolism = rootView.findViewById(id);
      if (ivBasalMetabolism == null) {
        break missingId;
      }

      id = R.id.ivBone;
      ImageView ivBone = rootView.findViewById(id);
      if (ivBone == null) {
        break missingId;
      }

      id = R.id.ivCompareBMIStatus;
      ImageView ivCompareBMIStatus = rootView.findViewById(id);
      if (ivCompareBMIStatus == null) {
        break missingId;
      }

      id = R.id.ivCompareBodyFatStatus;
      ImageView ivCompareBodyFatStatus = rootView.findViewById(id);
      if (ivCompareBodyFatStatus == null) {
        break missingId;
      }

      id = R.id.ivCompareWeightStatus;
      ImageView ivCompareWeightStatus = rootView.findViewById(id);
      if (ivCompareWeightStatus == null) {
        break missingId;
      }

      id = R.id.ivDeviceLeft;
      ImageView ivDeviceLeft = rootView.findViewById(id);
      if (ivDeviceLeft == null) {
        break missingId;
      }

      id = R.id.ivFFM;
      ImageView ivFFM = rootView.findViewById(id);
      if (ivFFM == null) {
        break missingId;
      }

      id = R.id.ivFat;
      ImageView ivFat = rootView.findViewById(id);
      if (ivFat == null) {
        break missingId;
      }

      id = R.id.ivFatMass;
      ImageView ivFatMass = rootView.findViewById(id);
      if (ivFatMass == null) {
        break missingId;
      }

      id = R.id.ivMoreOrLess;
      ImageView ivMoreOrLess = rootView.findViewById(id);
      if (ivMoreOrLess == null) {
        break missingId;
      }

      id = R.id.ivMuscle;
      ImageView ivMuscle = rootView.findViewById(id);
      if (ivMuscle == null) {
        break missingId;
      }

      id = R.id.ivMuscleRate;
      ImageView ivMuscleRate = rootView.findViewById(id);
      if (ivMuscleRate == null) {
        break missingId;
      }

      id = R.id.ivProtein;
      ImageView ivProtein = rootView.findViewById(id);
      if (ivProtein == null) {
        break missingId;
      }

      id = R.id.ivProteinRate;
      ImageView ivProteinRate = rootView.findViewById(id);
      if (ivProteinRate == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSkeletalMuscleRate;
      ImageView ivSkeletalMuscleRate = rootView.findViewById(id);
      if (ivSkeletalMuscleRate == null) {
        break missingId;
      }

      id = R.id.ivWGFatMass;
      ImageView ivWGFatMass = rootView.findViewById(id);
      if (ivWGFatMass == null) {
        break missingId;
      }

      id = R.id.ivWGMuscle;
      ImageView ivWGMuscle = rootView.findViewById(id);
      if (ivWGMuscle == null) {
        break missingId;
      }

      id = R.id.ivWater;
      ImageView ivWater = rootView.findViewById(id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.ivWaterRate;
      ImageView ivWaterRate = rootView.findViewById(id);
      if (ivWaterRate == null) {
        break missingId;
      }

      id = R.id.ivWeight;
      ImageView ivWeight = rootView.findViewById(id);
      if (ivWeight == null) {
        break missingId;
      }

      // The LinearLayout lookups below follow the same pattern; a missing container breaks out
      // even if the views inside it were already found by earlier lookups.
      id = R.id.llChangeUnit;
      LinearLayout llChangeUnit = rootView.findViewById(id);
      if (llChangeUnit == null) {
        break missingId;
      }

      id = R.id.llClaimData;
      LinearLayout llClaimData = rootView.findViewById(id);
      if (llClaimData == null) {
        break missingId;
      }

      id = R.id.llCompare;
      LinearLayout llCompare = rootView.findViewById(id);
      if (llCompare == null) {
        break missingId;
      }

      id = R.id.llControl;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.llDetail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.llHomeBottom;
      LinearLayout llHomeBottom = rootView.findViewById(id);
      if (llHomeBottom == null) {
        break missingId;
      }

      id = R.id.llMoreOrLess;
      LinearLayout llMoreOrLess = rootView.findViewById(id);
      if (llMoreOrLess == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llWGData;
      LinearLayout llWGData = rootView.findViewById(id);
      if (llWGData == null) {
        break missingId;
      }

      id = R.id.llWGFatMass;
      LinearLayout llWGFatMass = rootView.findViewById(id);
      if (llWGFatMass == null) {
        break missingId;
      }

      id = R.id.llWGMuscle;
      LinearLayout llWGMuscle = rootView.findViewById(id);
      if (llWGMuscle == null) {
        break missingId;
      }

      // The root is cast, not searched, so this step can never take the break. A root of another
      // type throws a ClassCastException here, after the lookups above. For example, a
      // non-ConstraintLayout root that also lacks bottomLL reports the missing bottomLL first,
      // because that check runs before this cast.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The group and its buttons below are each resolved from rootView, not from rdGroup, so a
      // button with one of these ids anywhere in the tree satisfies its check.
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

      id = R.id.rvHome;
      RecyclerView rvHome = rootView.findViewById(id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.rvWeightType;
      RecyclerView rvWeightType = rootView.findViewById(id);
      if (rvWeightType == null) {
        break missingId;
      }

      // The element must be VerticalSwipeRefreshLayout or a subclass for the cast at this
      // assignment to succeed; the null check covers only absence.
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

      id = R.id.tabTopRV;
      RecyclerView tabTopRV = rootView.findViewById(id);
      if (tabTopRV == null) {
        break missingId;
      }

      // Found by its id as written; a missing or renamed id in the layout stops bind here with
      // this id's name in the message.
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

      id = R.id.tvBMI;
      TextView tvBMI = rootView.findViewById(id);
      if (tvBMI == null) {
        break missingId;
      }

      id = R.id.tvBasalMetabolism;
      TextView tvBasalMetabolism = rootView.findViewById(id);
      if (tvBasalMetabolism == null) {
        break missingId;
      }

      id = R.id.tvBasalMetabolismUnit;
      TextView tvBasalMetabolismUnit = rootView.findViewById(id);
      if (tvBasalMetabolismUnit == null) {
        break missingId;
      }

      id = R.id.tvBone;
      TextView tvBone = rootView.findViewById(id);
      if (tvBone == null) {
        break missingId;
      }

      id = R.id.tvBoneUnit;
      TextView tvBoneUnit = rootView.findViewById(id);
      if (tvBoneUnit == null) {
        break missingId;
      }

      id = R.id.tvChartMore;
      TextView tvChartMore = rootView.findViewById(id);
      if (tvChartMore == null) {
        break missingId;
      }

      id = R.id.tvCompareBMI;
      TextView tvCompareBMI = rootView.findViewById(id);
      if (tvCompareBMI == null) {
        break missingId;
      }

      id = R.id.tvCompareBMIHint;
      TextView tvCompareBMIHint = rootView.findViewById(id);
      if (tvCompareBMIHint == null) {
        break missingId;
      }

      id = R.id.tvCompareBodyFat;
      TextView tvCompareBodyFat = rootView.findViewById(id);
      if (tvCompareBodyFat == null) {
        break missingId;
      }

      id = R.id.tvCompareBodyFatHint;
      TextView tvCompareBodyFatHint = rootView.findViewById(id);
      if (tvCompareBodyFatHint == null) {
        break missingId;
      }

      // From here the TextView lookups continue in the same order as the fields, so the position
      // of a new lookup only changes which id is reported first when several are missing.
      id = R.id.tvCompareTime;
      TextView tvCompareTime = rootView.findViewById(id);
      if (tvCompareTime == null) {
        break missingId;
      }

      id = R.id.tvCompareWeight;
      TextView tvCompareWeight = rootView.findViewById(id);
      if (tvCompareWeight == null) {
        break missingId;
      }

      id = R.id.tvCompareWeightHint;
      TextView tvCompareWeightHint = rootView.findViewById(id);
      if (tvCompareWeightHint == null) {
        break missingId;
      }

      id = R.id.tvCompareWeightUnit;
      TextView tvCompareWeightUnit = rootView.findViewById(id);
      if (tvCompareWeightUnit == null) {
        break missingId;
      }

      id = R.id.tvDateTimes;
      TextView tvDateTimes = rootView.findViewById(id);
      if (tvDateTimes == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = rootView.findViewById(id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFFM;
      TextView tvFFM = rootView.findViewById(id);
      if (tvFFM == null) {
        break missingId;
      }

      id = R.id.tvFFMUnit;
      TextView tvFFMUnit = rootView.findViewById(id);
      if (tvFFMUnit == null) {
        break missingId;
      }

      id = R.id.tvFat;
      TextView tvFat = rootView.findViewById(id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvFatArmLeft;
      TextView tvFatArmLeft = rootView.findViewById(id);
      if (tvFatArmLeft == null) {
        break missingId;
      }

      id = R.id.tvFatArmLeftStatus;
      TextView tvFatArmLeftStatus = rootView.findViewById(id);
      if (tvFatArmLeftStatus == null) {
        break missingId;
      }

      id = R.id.tvFatArmRight;
      TextView tvFatArmRight = rootView.findViewById(id);
      if (tvFatArmRight == null) {
        break missingId;
      }

      id = R.id.tvFatArmRightStatus;
      TextView tvFatArmRightStatus = rootView.findViewById(id);
      if (tvFatArmRightStatus == null) {
        break missingId;
      }

      id = R.id.tvFatControl;
      TextView tvFatControl = rootView.findViewById(id);
      if (tvFatControl == null) {
        break missingId;
      }

      id = R.id.tvFatControlTitle;
      TextView tvFatControlTitle = rootView.findViewById(id);
      if (tvFatControlTitle == null) {
        break missingId;
      }

      id = R.id.tvFatLegLeft;
      TextView tvFatLegLeft = rootView.findViewById(id);
      if (tvFatLegLeft == null) {
        break missingId;
      }

      id = R.id.tvFatLegLeftStatus;
      TextView tvFatLegLeftStatus = rootView.findViewById(id);
      if (tvFatLegLeftStatus == null) {
        break missingId;
      }

      id = R.id.tvFatLegRight;
      TextView tvFatLegRight = rootView.findViewById(id);
      if (tvFatLegRight == null) {
        break missingId;
      }

      id = R.id.tvFatLegRightStatus;
      TextView tvFatLegRightStatus = rootView.findViewById(id);
      if (tvFatLegRightStatus == null) {
        break missingId;
      }

      id = R.id.tvFatMass;
      TextView tvFatMass = rootView.findViewById(id);
      if (tvFatMass == null) {
        break missingId;
      }

      id = R.id.tvFatMassUnit;
      TextView tvFatMassUnit = rootView.findViewById(id);
      if (tvFatMassUnit == null) {
        break missingId;
      }

      id = R.id.tvFatUnit;
      TextView tvFatUnit = rootView.findViewById(id);
      if (tvFatUnit == null) {
        break missingId;
      }

      id = R.id.tvFatWaist;
      TextView tvFatWaist = rootView.findViewById(id);
      if (tvFatWaist == null) {
        break missingId;
      }

      id = R.id.tvFatWaistStatus;
      TextView tvFatWaistStatus = rootView.findViewById(id);
      if (tvFatWaistStatus == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvMoreOrLess;
      TextView tvMoreOrLess = rootView.findViewById(id);
      if (tvMoreOrLess == null) {
        break missingId;
      }

      id = R.id.tvMuscle;
      TextView tvMuscle = rootView.findViewById(id);
      if (tvMuscle == null) {
        break missingId;
      }

      id = R.id.tvMuscleArmLeft;
      TextView tvMuscleArmLeft = rootView.findViewById(id);
      if (tvMuscleArmLeft == null) {
        break missingId;
      }

      id = R.id.tvMuscleArmLeftStatus;
      TextView tvMuscleArmLeftStatus = rootView.findViewById(id);
      if (tvMuscleArmLeftStatus == null) {
        break missingId;
      }

      id = R.id.tvMuscleArmRight;
      TextView tvMuscleArmRight = rootView.findViewById(id);
      if (tvMuscleArmRight == null) {
        break missingId;
      }

      id = R.id.tvMuscleArmRightStatus;
      TextView tvMuscleArmRightStatus = rootView.findViewById(id);
      if (tvMuscleArmRightStatus == null) {
        break missingId;
      }

      id = R.id.tvMuscleControl;
      TextView tvMuscleControl = rootView.findViewById(id);
      if (tvMuscleControl == null) {
        break missingId;
      }

      id = R.id.tvMuscleControlTitle;
      TextView tvMuscleControlTitle = rootView.findViewById(id);
      if (tvMuscleControlTitle == null) {
        break missingId;
      }

      id = R.id.tvMuscleLegLeft;
      TextView tvMuscleLegLeft = rootView.findViewById(id);
      if (tvMuscleLegLeft == null) {
        break missingId;
      }

      id = R.id.tvMuscleLegLeftStatus;
      TextView tvMuscleLegLeftStatus = rootView.findViewById(id);
      if (tvMuscleLegLeftStatus == null) {
        break missingId;
      }

      id = R.id.tvMuscleLegRight;
      TextView tvMuscleLegRight = rootView.findViewById(id);
      if (tvMuscleLegRight == null) {
        break missingId;
      }

      id = R.id.tvMuscleLegRightStatus;
      TextView tvMuscleLegRightStatus = rootView.findViewById(id);
      if (tvMuscleLegRightStatus == null) {
        break missingId;
      }

      id = R.id.tvMuscleRate;
      TextView tvMuscleRate = rootView.findViewById(id);
      if (tvMuscleRate == null) {
        break missingId;
      }

      id = R.id.tvMuscleRateUnit;
      TextView tvMuscleRateUnit = rootView.findViewById(id);
      if (tvMuscleRateUnit == null) {
        break missingId;
      }

      id = R.id.tvMuscleUnit;
      TextView tvMuscleUnit = rootView.findViewById(id);
      if (tvMuscleUnit == null) {
        break missingId;
      }

      id = R.id.tvMuscleWaist;
      TextView tvMuscleWaist = rootView.findViewById(id);
      if (tvMuscleWaist == null) {
        break missingId;
      }

      id = R.id.tvMuscleWaistStatus;
      TextView tvMuscleWaistStatus = rootView.findViewById(id);
      if (tvMuscleWaistStatus == null) {
        break missingId;
      }

      // Each TextView check is independent of its neighbours; for example, tvNewText is required
      // even if it is never shown, because this null check still breaks out when it is missing.
      id = R.id.tvNewText;
      TextView tvNewText = rootView.findViewById(id);
      if (tvNewText == null) {
        break missingId;
      }

      id = R.id.tvProtein;
      TextView tvProtein = rootView.findViewById(id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tvProteinRate;
      TextView tvProteinRate = rootView.findViewById(id);
      if (tvProteinRate == null) {
        break missingId;
      }

      id = R.id.tvProteinRateUnit;
      TextView tvProteinRateUnit = rootView.findViewById(id);
      if (tvProteinRateUnit == null) {
        break missingId;
      }

      id = R.id.tvProteinUnit;
      TextView tvProteinUnit = rootView.findViewById(id);
      if (tvProteinUnit == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvSkeletalMuscleRate;
      TextView tvSkeletalMuscleRate = rootView.findViewById(id);
      if (tvSkeletalMuscleRate == null) {
        break missingId;
      }

      id = R.id.tvSkeletalMuscleRateUnit;
      TextView tvSkeletalMuscleRateUnit = rootView.findViewById(id);
      if (tvSkeletalMuscleRateUnit == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTargetTitle;
      TextView tvTargetTitle = rootView.findViewById(id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      id = R.id.tvTargetWeight;
      TextView tvTargetWeight = rootView.findViewById(id);
      if (tvTargetWeight == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWater;
      TextView tvWater = rootView.findViewById(id);
      if (tvWater == null) {
        break missingId;
      }

      id = R.id.tvWaterRate;
      TextView tvWaterRate = rootView.findViewById(id);
      if (tvWaterRate == null) {
        break missingId;
      }

      id = R.id.tvWaterRateUnit;
      TextView tvWaterRateUnit = rootView.findViewById(id);
      if (tvWaterRateUnit == null) {
        break missingId;
      }

      id = R.id.tvWaterUnit;
      TextView tvWaterUnit = rootView.findViewById(id);
      if (tvWaterUnit == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightControl;
      TextView tvWeightControl = rootView.findViewById(id);
      if (tvWeightControl == null) {
        break missingId;
      }

      id = R.id.tvWeightControlTitle;
      TextView tvWeightControlTitle = rootView.findViewById(id);
      if (tvWeightControlTitle == null) {
        break missingId;
      }

      id = R.id.tvWeightDate;
      TextView tvWeightDate = rootView.findViewById(id);
      if (tvWeightDate == null) {
        break missingId;
      }

      id = R.id.tvWeightHint;
      TextView tvWeightHint = rootView.findViewById(id);
      if (tvWeightHint == null) {
        break missingId;
      }

      id = R.id.tvWeightReport;
      TextView tvWeightReport = rootView.findViewById(id);
      if (tvWeightReport == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      TextView tvWeightUnit = rootView.findViewById(id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // Last check in the block. Only when this lookup succeeds does control reach the constructor
      // call, which is why no half-filled instance can exist.
      id = R.id.wgLL;
      LinearLayout wgLL = rootView.findViewById(id);
      if (wgLL == null) {
        break missingId;
      }

      // mainLayout appears twice, first as rootView and again in its own field's position. All
      // other arguments follow the constructor's parameter order, which is the field declaration
      // order.
      return new FragmentFgWeightBinding(mainLayout, bottomLL, chart, chartMouth, chartSeven,
          chartYear, controlline1, controlline2, controlline3, ivBMI, ivBasalMetabolism, ivBone,
          ivCompareBMIStatus, ivCompareBodyFatStatus, ivCompareWeightStatus, ivDeviceLeft, ivFFM,
          ivFat, ivFatMass, ivMoreOrLess, ivMuscle, ivMuscleRate, ivProtein, ivProteinRate, ivShare,
          ivSkeletalMuscleRate, ivWGFatMass, ivWGMuscle, ivWater, ivWaterRate, ivWeight,
          llChangeUnit, llClaimData, llCompare, llControl, llDetail, llHomeBottom, llMoreOrLess,
          llShare, llWGData, llWGFatMass, llWGMuscle, mainLayout, rdGroup, rdMouth, rdSevenDays,
          rdToday, rdYear, rvHome, rvWeightType, smartRefreshLayout, tabRV, tabTopRV, topDanWei,
          topDateLL, tvBMI, tvBasalMetabolism, tvBasalMetabolismUnit, tvBone, tvBoneUnit,
          tvChartMore, tvCompareBMI, tvCompareBMIHint, tvCompareBodyFat, tvCompareBodyFatHint,
          tvCompareTime, tvCompareWeight, tvCompareWeightHint, tvCompareWeightUnit, tvDateTimes,
          tvDateTitle, tvFFM, tvFFMUnit, tvFat, tvFatArmLeft, tvFatArmLeftStatus, tvFatArmRight,
          tvFatArmRightStatus, tvFatControl, tvFatControlTitle, tvFatLegLeft, tvFatLegLeftStatus,
          tvFatLegRight, tvFatLegRightStatus, tvFatMass, tvFatMassUnit, tvFatUnit, tvFatWaist,
          tvFatWaistStatus, tvMore, tvMoreOrLess, tvMuscle, tvMuscleArmLeft, tvMuscleArmLeftStatus,
          tvMuscleArmRight, tvMuscleArmRightStatus, tvMuscleControl, tvMuscleControlTitle,
          tvMuscleLegLeft, tvMuscleLegLeftStatus, tvMuscleLegRight, tvMuscleLegRightStatus,
          tvMuscleRate, tvMuscleRateUnit, tvMuscleUnit, tvMuscleWaist, tvMuscleWaistStatus,
          tvNewText, tvProtein, tvProteinRate, tvProteinRateUnit, tvProteinUnit, tvShare,
          tvSkeletalMuscleRate, tvSkeletalMuscleRateUnit, tvStatus, tvTargetTitle, tvTargetWeight,
          tvTime, tvWater, tvWaterRate, tvWaterRateUnit, tvWaterUnit, tvWeight, tvWeightControl,
          tvWeightControlTitle, tvWeightDate, tvWeightHint, tvWeightReport, tvWeightUnit, wgLL);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry. For example, a missing wgLL yields a name ending in id/wgLL, so
    // the message points at the layout element rather than at a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException rather than a checked exception, so
    // callers are not forced to catch it. A layout that lacks a required id fails on first use, at
    // inflate or bind time, rather than later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
