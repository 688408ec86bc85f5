/*
 * Holds direct references to the result screen's views so the activity can set values and icons
 * without repeated lookups. An instance comes only from bind, which inflate calls after inflating
 * the layout. bind looks up each required view in turn and either builds the binding or throws,
 * naming the first id it could not find. Once built, the object only hands out its final fields
 * and the root, and changes nothing itself.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

/**
 * Binding for activity_fg_weight_device_result.
 * Result screen of a body-fat scale reading: one value, unit and rating icon per measure.
 */
public final class ActivityFgWeightDeviceResultBinding implements ViewBinding {
    /**
     * Set from the view given to bind and cast to ConstraintLayout, so a layout whose root is
     * another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a TextView although named as a button. bind casts the view under this id, so the
     * layout may use a TextView or any subclass of it.
     */
    @NonNull
    public final TextView btnNext;

    /**
     * The ImageView fields are cast the same way, so if the layout puts another view type under
     * one of these ids, bind throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ImageView ivBMI;

    @NonNull
    public final ImageView ivBone;

    @NonNull
    public final ImageView ivFat;

    @NonNull
    public final ImageView ivFatMass;

    @NonNull
    public final ImageView ivMuscle;

    /**
     * Several measures have both a value icon and a rate icon, such as ivMuscle and ivMuscleRate,
     * each under its own id.
     */
    @NonNull
    public final ImageView ivMuscleRate;

    @NonNull
    public final ImageView ivProtein;

    @NonNull
    public final ImageView ivProteinRate;

    @NonNull
    public final ImageView ivWater;

    @NonNull
    public final ImageView ivWaterRate;

    @NonNull
    public final ImageView ivWeight;

    /**
     * Not a view but the binding of the included title layout, built inside bind from the view
     * with this id.
     */
    @NonNull
    public final TitleViewBinding topLL;

    @NonNull
    public final TextView tvBMI;

    /**
     * tvBasalMetabolism has no icon or unit field, tvFFM has a unit but no icon, and
     * tvSkeletalMuscleRate has neither; only the fields declared here can be reached through the
     * binding.
     */
    @NonNull
    public final TextView tvBasalMetabolism;

    @NonNull
    public final TextView tvBone;

    @NonNull
    public final TextView tvBoneUnit;

    @NonNull
    public final TextView tvFFM;

    @NonNull
    public final TextView tvFFMUnit;

    @NonNull
    public final TextView tvFat;

    @NonNull
    public final TextView tvFatMass;

    @NonNull
    public final TextView tvFatMassUnit;

    @NonNull
    public final TextView tvMuscle;

    @NonNull
    public final TextView tvMuscleRate;

    @NonNull
    public final TextView tvMuscleUnit;

    @NonNull
    public final TextView tvProtein;

    @NonNull
    public final TextView tvProteinRate;

    @NonNull
    public final TextView tvProteinUnit;

    @NonNull
    public final TextView tvSkeletalMuscleRate;

    /**
     * A value and its unit are separate views here, so showing one measure means setting two
     * fields.
     */
    @NonNull
    public final TextView tvWater;

    @NonNull
    public final TextView tvWaterRate;

    @NonNull
    public final TextView tvWaterUnit;

    @NonNull
    public final TextView tvWeight;

    @NonNull
    public final TextView tvWeightUnit;

    /**
     * Private, so bind is the only way to build one, and bind passes a non-null value for every
     * parameter.
     */
    private ActivityFgWeightDeviceResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnNext,
            @NonNull ImageView ivBMI,
            @NonNull ImageView ivBone,
            @NonNull ImageView ivFat,
            @NonNull ImageView ivFatMass,
            @NonNull ImageView ivMuscle,
            @NonNull ImageView ivMuscleRate,
            @NonNull ImageView ivProtein,
            @NonNull ImageView ivProteinRate,
            @NonNull ImageView ivWater,
            @NonNull ImageView ivWaterRate,
            @NonNull ImageView ivWeight,
            @NonNull TitleViewBinding topLL,
            @NonNull TextView tvBMI,
            @NonNull TextView tvBasalMetabolism,
            @NonNull TextView tvBone,
            @NonNull TextView tvBoneUnit,
            @NonNull TextView tvFFM,
            @NonNull TextView tvFFMUnit,
            @NonNull TextView tvFat,
            @NonNull TextView tvFatMass,
            @NonNull TextView tvFatMassUnit,
            @NonNull TextView tvMuscle,
            @NonNull TextView tvMuscleRate,
            @NonNull TextView tvMuscleUnit,
            @NonNull TextView tvProtein,
            @NonNull TextView tvProteinRate,
            @NonNull TextView tvProteinUnit,
            @NonNull TextView tvSkeletalMuscleRate,
            @NonNull TextView tvWater,
            @NonNull TextView tvWaterRate,
            @NonNull TextView tvWaterUnit,
            @NonNull TextView tvWeight,
            @NonNull TextView tvWeightUnit) {
        // Each field is set from the argument in the same position. Most arguments share a type,
        // so the order of bind's call is the only thing that pairs a view with its field.
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivBMI = ivBMI;
        this.ivBone = ivBone;
        this.ivFat = ivFat;
        this.ivFatMass = ivFatMass;
        this.ivMuscle = ivMuscle;
        this.ivMuscleRate = ivMuscleRate;
        this.ivProtein = ivProtein;
        this.ivProteinRate = ivProteinRate;
        this.ivWater = ivWater;
        this.ivWaterRate = ivWaterRate;
        this.ivWeight = ivWeight;
        this.topLL = topLL;
        this.tvBMI = tvBMI;
        this.tvBasalMetabolism = tvBasalMetabolism;
        this.tvBone = tvBone;
        this.tvBoneUnit = tvBoneUnit;
        this.tvFFM = tvFFM;
        this.tvFFMUnit = tvFFMUnit;
        this.tvFat = tvFat;
        this.tvFatMass = tvFatMass;
        this.tvFatMassUnit = tvFatMassUnit;
        this.tvMuscle = tvMuscle;
        this.tvMuscleRate = tvMuscleRate;
        this.tvMuscleUnit = tvMuscleUnit;
        this.tvProtein = tvProtein;
        this.tvProteinRate = tvProteinRate;
        this.tvProteinUnit = tvProteinUnit;
        this.tvSkeletalMuscleRate = tvSkeletalMuscleRate;
        this.tvWater = tvWater;
        this.tvWaterRate = tvWaterRate;
        this.tvWaterUnit = tvWaterUnit;
        this.tvWeight = tvWeight;
        this.tvWeightUnit = tvWeightUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root to hand to setContentView or to return from a fragment's view creation.
        return rootView;
    }

    @NonNull
    public static ActivityFgWeightDeviceResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, LayoutInflater does not turn the root's layout_ attributes into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFgWeightDeviceResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root, which bind
        // needs; adding it to the parent is done separately below.
        View root = inflater.inflate(R.layout.activity_fg_weight_device_result, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and it calls addView on parent, so that
            // call needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFgWeightDeviceResultBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so after a break it still names the view that was missing.
        int id;
        // Every failed lookup breaks out of this labelled block to the throw below. When all views
        // are found, the return inside the block ends the method, so the code after the block runs
        // only for a missing view.
        missingId: {
            // Lookups run in field order and stop at the first miss: if both ivBone and tvWater
            // were absent, the message would name only ivBone.
            id = R.id.btnNext;
            // Searches rootView and its descendants, so a required view may sit at any depth of
            // the layout.
            TextView btnNext = (TextView) rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.ivBMI;
            ImageView ivBMI = (ImageView) rootView.findViewById(id);
            if (ivBMI == null) {
                break missingId;
            }

            id = R.id.ivBone;
            ImageView ivBone = (ImageView) rootView.findViewById(id);
            if (ivBone == null) {
                break missingId;
            }

            id = R.id.ivFat;
            ImageView ivFat = (ImageView) rootView.findViewById(id);
            if (ivFat == null) {
                break missingId;
            }

            id = R.id.ivFatMass;
            ImageView ivFatMass = (ImageView) rootView.findViewById(id);
            if (ivFatMass == null) {
                break missingId;
            }

            id = R.id.ivMuscle;
            ImageView ivMuscle = (ImageView) rootView.findViewById(id);
            if (ivMuscle == null) {
                break missingId;
            }

            id = R.id.ivMuscleRate;
            ImageView ivMuscleRate = (ImageView) rootView.findViewById(id);
            if (ivMuscleRate == null) {
                break missingId;
            }

            id = R.id.ivProtein;
            ImageView ivProtein = (ImageView) rootView.findViewById(id);
            if (ivProtein == null) {
                break missingId;
            }

            id = R.id.ivProteinRate;
            ImageView ivProteinRate = (ImageView) rootView.findViewById(id);
            if (ivProteinRate == null) {
                break missingId;
            }

            id = R.id.ivWater;
            ImageView ivWater = (ImageView) rootView.findViewById(id);
            if (ivWater == null) {
                break missingId;
            }

            id = R.id.ivWaterRate;
            ImageView ivWaterRate = (ImageView) rootView.findViewById(id);
            if (ivWaterRate == null) {
                break missingId;
            }

            id = R.id.ivWeight;
            ImageView ivWeight = (ImageView) rootView.findViewById(id);
            if (ivWeight == null) {
                break missingId;
            }

            id = R.id.topLL;
            // Kept as a plain View, since only the binding built from it is stored.
            View topLL = rootView.findViewById(id);
            if (topLL == null) {
                break missingId;
            }
            // Turns the included title layout into its own binding.
            TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

            id = R.id.tvBMI;
            TextView tvBMI = (TextView) rootView.findViewById(id);
            if (tvBMI == null) {
                break missingId;
            }

            id = R.id.tvBasalMetabolism;
            TextView tvBasalMetabolism = (TextView) rootView.findViewById(id);
            if (tvBasalMetabolism == null) {
                break missingId;
            }

            id = R.id.tvBone;
            TextView tvBone = (TextView) rootView.findViewById(id);
            if (tvBone == null) {
                break missingId;
            }

            id = R.id.tvBoneUnit;
            TextView tvBoneUnit = (TextView) rootView.findViewById(id);
            if (tvBoneUnit == null) {
                break missingId;
            }

            id = R.id.tvFFM;
            TextView tvFFM = (TextView) rootView.findViewById(id);
            if (tvFFM == null) {
                break missingId;
            }

            id = R.id.tvFFMUnit;
            TextView tvFFMUnit = (TextView) rootView.findViewById(id);
            if (tvFFMUnit == null) {
                break missingId;
            }

            id = R.id.tvFat;
            TextView tvFat = (TextView) rootView.findViewById(id);
            if (tvFat == null) {
                break missingId;
            }

            id = R.id.tvFatMass;
            TextView tvFatMass = (TextView) rootView.findViewById(id);
            if (tvFatMass == null) {
                break missingId;
            }

            id = R.id.tvFatMassUnit;
            TextView tvFatMassUnit = (TextView) rootView.findViewById(id);
            if (tvFatMassUnit == null) {
                break missingId;
            }

            id = R.id.tvMuscle;
            TextView tvMuscle = (TextView) rootView.findViewById(id);
            if (tvMuscle == null) {
                break missingId;
            }

            id = R.id.tvMuscleRate;
            TextView tvMuscleRate = (TextView) rootView.findViewById(id);
            if (tvMuscleRate == null) {
                break missingId;
            }

            id = R.id.tvMuscleUnit;
            TextView tvMuscleUnit = (TextView) rootView.findViewById(id);
            if (tvMuscleUnit == null) {
                break missingId;
            }

            id = R.id.tvProtein;
            TextView tvProtein = (TextView) rootView.findViewById(id);
            if (tvProtein == null) {
                break missingId;
            }

            id = R.id.tvProteinRate;
            TextView tvProteinRate = (TextView) rootView.findViewById(id);
            if (tvProteinRate == null) {
                break missingId;
            }

            id = R.id.tvProteinUnit;
            TextView tvProteinUnit = (TextView) rootView.findViewById(id);
            if (tvProteinUnit == null) {
                break missingId;
            }

            // Checked like the others, although no icon or unit field goes with it.
            id = R.id.tvSkeletalMuscleRate;
            TextView tvSkeletalMuscleRate = (TextView) rootView.findViewById(id);
            if (tvSkeletalMuscleRate == null) {
                break missingId;
            }

            id = R.id.tvWater;
            TextView tvWater = (TextView) rootView.findViewById(id);
            if (tvWater == null) {
                break missingId;
            }

            id = R.id.tvWaterRate;
            TextView tvWaterRate = (TextView) rootView.findViewById(id);
            if (tvWaterRate == null) {
                break missingId;
            }

            id = R.id.tvWaterUnit;
            TextView tvWaterUnit = (TextView) rootView.findViewById(id);
            if (tvWaterUnit == null) {
                break missingId;
            }

            id = R.id.tvWeight;
            TextView tvWeight = (TextView) rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            id = R.id.tvWeightUnit;
            TextView tvWeightUnit = (TextView) rootView.findViewById(id);
            if (tvWeightUnit == null) {
                break missingId;
            }

            // Every lookup succeeded, so the binding is built; the argument order must match the
            // constructor's parameter list.
            return new ActivityFgWeightDeviceResultBinding((ConstraintLayout) rootView, btnNext, ivBMI, ivBone, ivFat, ivFatMass, ivMuscle, ivMuscleRate, ivProtein, ivProteinRate, ivWater, ivWaterRate, ivWeight, binding_topLL, tvBMI, tvBasalMetabolism, tvBone, tvBoneUnit, tvFFM, tvFFMUnit, tvFat, tvFatMass, tvFatMassUnit, tvMuscle, tvMuscleRate, tvMuscleUnit, tvProtein, tvProteinRate, tvProteinUnit, tvSkeletalMuscleRate, tvWater, tvWaterRate, tvWaterUnit, tvWeight, tvWeightUnit);
        }
        // getResourceName gives the full package:type/entry name, such as one ending in
        // :id/tvWater, so the message shows which id the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a binding that bind returns never holds a null
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
