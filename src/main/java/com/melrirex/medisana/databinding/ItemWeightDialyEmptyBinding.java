/*
 * Gives typed access to the views of R.layout.item_weight_dialy_empty; both inflate overloads
 * build the tree and then call bind, and callers holding an existing tree can call bind directly.
 * bind looks up each required child by ID once. It stops at the first one absent with a
 * NullPointerException naming it, and otherwise hands every view to the private constructor. The
 * root ConstraintLayout is exposed twice: privately as rootView for getRoot and publicly as
 * emptyLL. After construction the binding keeps no further state.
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
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemWeightDialyEmptyBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as emptyLL.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSuggestion;

  @NonNull
  public final ConstraintLayout emptyLL;

  @NonNull
  public final TextView tvBMI;

  @NonNull
  public final TextView tvBasalMetabolism;

  @NonNull
  public final TextView tvBone;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvMuscle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvWater;

  @NonNull
  public final TextView tvWeights;

  @NonNull
  public final LinearLayout wgLL;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemWeightDialyEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSuggestion, @NonNull ConstraintLayout emptyLL, @NonNull TextView tvBMI,
      @NonNull TextView tvBasalMetabolism, @NonNull TextView tvBone, @NonNull TextView tvFat,
      @NonNull TextView tvMuscle, @NonNull TextView tvStatus, @NonNull TextView tvSuggestion,
      @NonNull TextView tvWater, @NonNull TextView tvWeights, @NonNull LinearLayout wgLL) {
    this.rootView = rootView;
    this.btnSuggestion = btnSuggestion;
    this.emptyLL = emptyLL;
    this.tvBMI = tvBMI;
    this.tvBasalMetabolism = tvBasalMetabolism;
    this.tvBone = tvBone;
    this.tvFat = tvFat;
    this.tvMuscle = tvMuscle;
    this.tvStatus = tvStatus;
    this.tvSuggestion = tvSuggestion;
    this.tvWater = tvWater;
    this.tvWeights = tvWeights;
    this.wgLL = wgLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeightDialyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeightDialyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root rather than parent; parent
    // is still passed so the root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.item_weight_dialy_empty, parent, false);
    // Attaching is done by hand; parent must be non-null here or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeightDialyEmptyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      // Each id is set before its lookup, and lookups run in a fixed order, so if both
      // btnSuggestion and tvWater are missing, only btnSuggestion is reported.
      id = R.id.btnSuggestion;
      ImageView btnSuggestion = (ImageView) rootView.findViewById(id);
      if (btnSuggestion == null) {
        break missingId;
      }

      // emptyLL is the root itself, so it needs no lookup and cannot be missing; the cast throws
      // ClassCastException if the root is another view type.
      ConstraintLayout emptyLL = (ConstraintLayout) rootView;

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

      id = R.id.tvFat;
      TextView tvFat = (TextView) rootView.findViewById(id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvMuscle;
      TextView tvMuscle = (TextView) rootView.findViewById(id);
      if (tvMuscle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = (TextView) rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvWater;
      TextView tvWater = (TextView) rootView.findViewById(id);
      if (tvWater == null) {
        break missingId;
      }

      id = R.id.tvWeights;
      TextView tvWeights = (TextView) rootView.findViewById(id);
      if (tvWeights == null) {
        break missingId;
      }

      id = R.id.wgLL;
      LinearLayout wgLL = (LinearLayout) rootView.findViewById(id);
      if (wgLL == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ItemWeightDialyEmptyBinding((ConstraintLayout) rootView, btnSuggestion, emptyLL,
          tvBMI, tvBasalMetabolism, tvBone, tvFat, tvMuscle, tvStatus, tvSuggestion, tvWater,
          tvWeights, wgLL);
    }
    // Reached only via a break; getResourceName turns the numeric id into a package:type/entry
    // string, so a missing tvBMI yields a message ending in id/tvBMI.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
