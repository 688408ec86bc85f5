/*
 * Holds typed references to the views of the activity_fg_weight_change_unit layout, whose root is
 * a LinearLayout. The views come in pairs, an ImageView and a LinearLayout for each of CM, INCH,
 * Jin, KG, LB and STLB, plus the nested topLL binding. Both inflate methods end in bind. bind
 * looks each view up in a fixed order and returns a filled holder only when all 13 are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityFgWeightChangeUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCM;

  @NonNull
  public final ImageView ivINCH;

  @NonNull
  public final ImageView ivJin;

  @NonNull
  public final ImageView ivKG;

  /**
   * Spelled ivLb although its row is llLB; the lookup uses R.id.ivLb, so the layout id and any
   * caller must use this exact casing.
   */
  @NonNull
  public final ImageView ivLb;

  @NonNull
  public final ImageView ivSTLB;

  @NonNull
  public final LinearLayout llCM;

  @NonNull
  public final LinearLayout llINCH;

  @NonNull
  public final LinearLayout llJin;

  @NonNull
  public final LinearLayout llKG;

  @NonNull
  public final LinearLayout llLB;

  @NonNull
  public final LinearLayout llSTLB;

  /**
   * Holds the nested binding for the title view rather than the view itself, so the title's
   * children are reached through this object.
   */
  @NonNull
  public final TitleViewBinding topLL;

  private ActivityFgWeightChangeUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCM,
      @NonNull ImageView ivINCH, @NonNull ImageView ivJin, @NonNull ImageView ivKG,
      @NonNull ImageView ivLb, @NonNull ImageView ivSTLB, @NonNull LinearLayout llCM,
      @NonNull LinearLayout llINCH, @NonNull LinearLayout llJin, @NonNull LinearLayout llKG,
      @NonNull LinearLayout llLB, @NonNull LinearLayout llSTLB, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.ivCM = ivCM;
    this.ivINCH = ivINCH;
    this.ivJin = ivJin;
    this.ivKG = ivKG;
    this.ivLb = ivLb;
    this.ivSTLB = ivSTLB;
    this.llCM = llCM;
    this.llINCH = llINCH;
    this.llJin = llJin;
    this.llKG = llKG;
    this.llLB = llLB;
    this.llSTLB = llSTLB;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgWeightChangeUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgWeightChangeUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, and parent only
    // supplies layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_fg_weight_change_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgWeightChangeUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it pointing at the view that was not found. For
    // example, if llJin and llKG are both absent, the message names llJin because it is checked
    // first.
    missingId: {
      id = R.id.ivCM;
      ImageView ivCM = rootView.findViewById(R.id.ivCM);
      if (ivCM == null) {
        break missingId;
      }

      id = R.id.ivINCH;
      ImageView ivINCH = rootView.findViewById(R.id.ivINCH);
      if (ivINCH == null) {
        break missingId;
      }

      id = R.id.ivJin;
      ImageView ivJin = rootView.findViewById(R.id.ivJin);
      if (ivJin == null) {
        break missingId;
      }

      id = R.id.ivKG;
      ImageView ivKG = rootView.findViewById(R.id.ivKG);
      if (ivKG == null) {
        break missingId;
      }

      id = R.id.ivLb;
      ImageView ivLb = rootView.findViewById(R.id.ivLb);
      if (ivLb == null) {
        break missingId;
      }

      id = R.id.ivSTLB;
      ImageView ivSTLB = rootView.findViewById(R.id.ivSTLB);
      if (ivSTLB == null) {
        break missingId;
      }

      id = R.id.llCM;
      LinearLayout llCM = rootView.findViewById(R.id.llCM);
      if (llCM == null) {
        break missingId;
      }

      id = R.id.llINCH;
      LinearLayout llINCH = rootView.findViewById(R.id.llINCH);
      if (llINCH == null) {
        break missingId;
      }

      id = R.id.llJin;
      LinearLayout llJin = rootView.findViewById(R.id.llJin);
      if (llJin == null) {
        break missingId;
      }

      id = R.id.llKG;
      LinearLayout llKG = rootView.findViewById(R.id.llKG);
      if (llKG == null) {
        break missingId;
      }

      id = R.id.llLB;
      LinearLayout llLB = rootView.findViewById(R.id.llLB);
      if (llLB == null) {
        break missingId;
      }

      id = R.id.llSTLB;
      LinearLayout llSTLB = rootView.findViewById(R.id.llSTLB);
      if (llSTLB == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Looked up as a plain View and null-checked before TitleViewBinding.bind, so the nested
      // bind never receives null and a missing title is reported by its own id.
      View topLL = rootView.findViewById(R.id.topLL);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The root is cast to LinearLayout only after all lookups pass, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ActivityFgWeightChangeUnitBinding((LinearLayout) rootView, ivCM, ivINCH, ivJin,
          ivKG, ivLb, ivSTLB, llCM, llINCH, llJin, llKG, llLB, llSTLB, binding_topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
