/*
 * Binds the dialog_fg_weight_compare_large layout: two ConstraintLayouts (clContent and
 * constraintLayout), a head image, a user name, a weight value with its unit, a hint and two
 * answer labels, tvNot and tvYes. Both inflate methods end in bind, which resolves all nine
 * children by id in a fixed order and constructs the holder only when every one is present.
 * getRoot gives the top ConstraintLayout to whoever shows the dialog.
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

public final class DialogFgWeightCompareLargeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. The nine public fields all refer to views found
   * from it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNot;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final TextView tvYes;

  private DialogFgWeightCompareLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView ivHead, @NonNull TextView tvHint, @NonNull TextView tvNot,
      @NonNull TextView tvUserName, @NonNull TextView tvWeight, @NonNull TextView tvWeightUnit,
      @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.constraintLayout = constraintLayout;
    this.ivHead = ivHead;
    this.tvHint = tvHint;
    this.tvNot = tvNot;
    this.tvUserName = tvUserName;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFgWeightCompareLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFgWeightCompareLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, and any attaching is done by the
    // branch below. With attachToParent true, parent has to be non-null.
    View root = inflater.inflate(R.layout.dialog_fg_weight_compare_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFgWeightCompareLargeBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in id order: clContent, constraintLayout, ivHead, tvHint, tvNot,
    // tvUserName, tvWeight, tvWeightUnit, tvYes. When several views are absent, the earliest one
    // is reported. For example, with both tvHint and tvYes missing, the error names tvHint.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNot;
      TextView tvNot = rootView.findViewById(id);
      if (tvNot == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      TextView tvWeightUnit = rootView.findViewById(id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // Only reached when no lookup broke out. The root must itself be a ConstraintLayout for this
      // cast to hold.
      return new DialogFgWeightCompareLargeBinding((ConstraintLayout) rootView, clContent,
          constraintLayout, ivHead, tvHint, tvNot, tvUserName, tvWeight, tvWeightUnit, tvYes);
    }
    // Turns the last stored id into its full package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
