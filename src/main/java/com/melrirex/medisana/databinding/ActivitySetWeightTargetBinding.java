/*
 * Gives typed, non-null access to the views of activity_set_weight_target, whose root is a
 * NestedScrollView. inflate builds the tree and delegates to bind. bind finds each child by ID,
 * wraps the included title layout in a TitleViewBinding, and passes everything to the private
 * constructor, so it either returns a complete instance or throws.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.melrirex.medisana.R;

public final class ActivitySetWeightTargetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout clLastBMI;

  @NonNull
  public final ConstraintLayout clLastBodyFat;

  @NonNull
  public final ConstraintLayout clLastWeight;

  /**
   * A date-time picker from the com.loper7 date_time_picker library. bind casts the found view to
   * this class, so the layout must declare that widget under ID dp.
   */
  @NonNull
  public final DateTimePicker dp;

  @NonNull
  public final EditText etBMI;

  @NonNull
  public final EditText etBodyFat;

  @NonNull
  public final EditText etWeight;

  /**
   * The nested binding for the included title layout, built from the view with ID topLL rather
   * than stored as that view.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvLastBMI;

  @NonNull
  public final TextView tvLastBodyFat;

  @NonNull
  public final TextView tvLastWeight;

  /**
   * Called only from bind, after every lookup has succeeded. Argument order must match the call at
   * the end of bind, because several parameters share the TextView, EditText or ConstraintLayout
   * type.
   */
  private ActivitySetWeightTargetBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnNext, @NonNull ConstraintLayout clLastBMI,
      @NonNull ConstraintLayout clLastBodyFat, @NonNull ConstraintLayout clLastWeight,
      @NonNull DateTimePicker dp, @NonNull EditText etBMI, @NonNull EditText etBodyFat,
      @NonNull EditText etWeight, @NonNull TitleViewBinding topLL, @NonNull TextView tvLastBMI,
      @NonNull TextView tvLastBodyFat, @NonNull TextView tvLastWeight) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clLastBMI = clLastBMI;
    this.clLastBodyFat = clLastBodyFat;
    this.clLastWeight = clLastWeight;
    this.dp = dp;
    this.etBMI = etBMI;
    this.etBodyFat = etBodyFat;
    this.etWeight = etWeight;
    this.topLL = topLL;
    this.tvLastBMI = tvLastBMI;
    this.tvLastBodyFat = tvLastBodyFat;
    this.tvLastWeight = tvLastWeight;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWeightTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWeightTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for LayoutParams with attachToRoot false returns the layout root itself. If
    // attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_set_weight_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twelve lookups in alphabetical field order. Unlike some sibling bindings, no field here
   * aliases the root. A root that is not a NestedScrollView fails only at the final cast.
   */
  @NonNull
  public static ActivitySetWeightTargetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is updated before each lookup so the throw below can name the view that was not found.
      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clLastBMI;
      ConstraintLayout clLastBMI = (ConstraintLayout) rootView.findViewById(id);
      if (clLastBMI == null) {
        break missingId;
      }

      id = R.id.clLastBodyFat;
      ConstraintLayout clLastBodyFat = (ConstraintLayout) rootView.findViewById(id);
      if (clLastBodyFat == null) {
        break missingId;
      }

      id = R.id.clLastWeight;
      ConstraintLayout clLastWeight = (ConstraintLayout) rootView.findViewById(id);
      if (clLastWeight == null) {
        break missingId;
      }

      id = R.id.dp;
      DateTimePicker dp = (DateTimePicker) rootView.findViewById(id);
      if (dp == null) {
        break missingId;
      }

      id = R.id.etBMI;
      EditText etBMI = (EditText) rootView.findViewById(id);
      if (etBMI == null) {
        break missingId;
      }

      id = R.id.etBodyFat;
      EditText etBodyFat = (EditText) rootView.findViewById(id);
      if (etBodyFat == null) {
        break missingId;
      }

      id = R.id.etWeight;
      EditText etWeight = (EditText) rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Kept as a plain View because only TitleViewBinding.bind consumes it. Exceptions from that
      // call propagate unchanged.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvLastBMI;
      TextView tvLastBMI = (TextView) rootView.findViewById(id);
      if (tvLastBMI == null) {
        break missingId;
      }

      id = R.id.tvLastBodyFat;
      TextView tvLastBodyFat = (TextView) rootView.findViewById(id);
      if (tvLastBodyFat == null) {
        break missingId;
      }

      id = R.id.tvLastWeight;
      TextView tvLastWeight = (TextView) rootView.findViewById(id);
      if (tvLastWeight == null) {
        break missingId;
      }

      // This cast is the only check that the root type matches getRoot's declared
      // NestedScrollView.
      return new ActivitySetWeightTargetBinding((NestedScrollView) rootView, btnNext, clLastBMI,
          clLastBodyFat, clLastWeight, dp, etBMI, etBodyFat, etWeight, binding_topLL, tvLastBMI,
          tvLastBodyFat, tvLastWeight);
    }
    // id still holds the last ID tried. For example, a missing dp produces a message ending in
    // id/dp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
