/*
 * Wraps an inflated activity_edit_weight_target layout and exposes its views as typed final
 * fields, so callers reach them without their own lookups. Both inflate overloads end in bind.
 * Bind finds each required id under the root, wraps the view with id topLL in a TitleViewBinding,
 * and passes the results to the private constructor. The fields never change afterward, so a
 * binding stays tied to one view tree. If the layout lacks any listed id, bind throws instead of
 * returning a partial binding.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityEditWeightTargetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view given to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout clBMI;

  public final ConstraintLayout clBodyFat;

  public final ConstraintLayout clLastBMI;

  public final ConstraintLayout clLastBodyFat;

  public final ConstraintLayout clLastWeight;

  public final ConstraintLayout clStubBMI;

  public final ConstraintLayout clStubBodyFat;

  public final ConstraintLayout clStubWeight;

  public final ConstraintLayout clWeight;

  /**
   * A nested binding rather than a view, built from the view with id topLL, so the views inside it
   * are reached through this field's own fields.
   */
  public final TitleViewBinding topLL;

  public final TextView tvBMI;

  public final TextView tvBodyFat;

  public final TextView tvCompleteTime;

  public final TextView tvEdit;

  public final TextView tvLastBMI;

  public final TextView tvLastBodyFat;

  public final TextView tvLastWeight;

  public final TextView tvSPOTitle;

  public final TextView tvStubBMI;

  public final TextView tvStubBodyFat;

  public final TextView tvStubWeight;

  public final TextView tvWeight;

  /**
   * Private, so instances come only from bind after every argument has been checked against null.
   */
  private ActivityEditWeightTargetBinding(LinearLayout rootView,
      ConstraintLayout clBMI, ConstraintLayout clBodyFat,
      ConstraintLayout clLastBMI, ConstraintLayout clLastBodyFat,
      ConstraintLayout clLastWeight, ConstraintLayout clStubBMI,
      ConstraintLayout clStubBodyFat, ConstraintLayout clStubWeight,
      ConstraintLayout clWeight, TitleViewBinding topLL, TextView tvBMI,
      TextView tvBodyFat, TextView tvCompleteTime, TextView tvEdit,
      TextView tvLastBMI, TextView tvLastBodyFat, TextView tvLastWeight,
      TextView tvSPOTitle, TextView tvStubBMI, TextView tvStubBodyFat,
      TextView tvStubWeight, TextView tvWeight) {
    this.rootView = rootView;
    this.clBMI = clBMI;
    this.clBodyFat = clBodyFat;
    this.clLastBMI = clLastBMI;
    this.clLastBodyFat = clLastBodyFat;
    this.clLastWeight = clLastWeight;
    this.clStubBMI = clStubBMI;
    this.clStubBodyFat = clStubBodyFat;
    this.clStubWeight = clStubWeight;
    this.clWeight = clWeight;
    this.topLL = topLL;
    this.tvBMI = tvBMI;
    this.tvBodyFat = tvBodyFat;
    this.tvCompleteTime = tvCompleteTime;
    this.tvEdit = tvEdit;
    this.tvLastBMI = tvLastBMI;
    this.tvLastBodyFat = tvLastBodyFat;
    this.tvLastWeight = tvLastWeight;
    this.tvSPOTitle = tvSPOTitle;
    this.tvStubBMI = tvStubBMI;
    this.tvStubBodyFat = tvStubBodyFat;
    this.tvStubWeight = tvStubWeight;
    this.tvWeight = tvWeight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so the root's layout
   * attributes from the XML are not turned into layout params.
   */
  public static ActivityEditWeightTargetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditWeightTargetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater; parent only supplies layout params here, and
    // attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_edit_weight_target, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the attach, so if a view is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  public static ActivityEditWeightTargetBinding bind(View rootView) {
    // Breaks out of missingId with the id of the first view that is not found.
    int id;
    // Each lookup sets id before findViewById, so a null result leaves id naming that view. If
    // clBMI and clBodyFat are found but clLastBMI is not, the block is left with id equal to
    // R.id.clLastBMI, and the views after it are never searched.
    missingId: {
      id = R.id.clBMI;
      // findViewById checks the root and its descendants, and its result is cast to the local's
      // type, so a view of another class under this id throws ClassCastException rather than the
      // missing-id error.
      ConstraintLayout clBMI = rootView.findViewById(id);
      if (clBMI == null) {
        break missingId;
      }

      id = R.id.clBodyFat;
      ConstraintLayout clBodyFat = rootView.findViewById(id);
      if (clBodyFat == null) {
        break missingId;
      }

      id = R.id.clLastBMI;
      ConstraintLayout clLastBMI = rootView.findViewById(id);
      if (clLastBMI == null) {
        break missingId;
      }

      id = R.id.clLastBodyFat;
      ConstraintLayout clLastBodyFat = rootView.findViewById(id);
      if (clLastBodyFat == null) {
        break missingId;
      }

      id = R.id.clLastWeight;
      ConstraintLayout clLastWeight = rootView.findViewById(id);
      if (clLastWeight == null) {
        break missingId;
      }

      id = R.id.clStubBMI;
      ConstraintLayout clStubBMI = rootView.findViewById(id);
      if (clStubBMI == null) {
        break missingId;
      }

      id = R.id.clStubBodyFat;
      ConstraintLayout clStubBodyFat = rootView.findViewById(id);
      if (clStubBodyFat == null) {
        break missingId;
      }

      id = R.id.clStubWeight;
      ConstraintLayout clStubWeight = rootView.findViewById(id);
      if (clStubWeight == null) {
        break missingId;
      }

      id = R.id.clWeight;
      ConstraintLayout clWeight = rootView.findViewById(id);
      if (clWeight == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The topLL field holds this TitleViewBinding, not the View found above.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvBMI;
      TextView tvBMI = rootView.findViewById(id);
      if (tvBMI == null) {
        break missingId;
      }

      id = R.id.tvBodyFat;
      TextView tvBodyFat = rootView.findViewById(id);
      if (tvBodyFat == null) {
        break missingId;
      }

      id = R.id.tvCompleteTime;
      TextView tvCompleteTime = rootView.findViewById(id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvLastBMI;
      TextView tvLastBMI = rootView.findViewById(id);
      if (tvLastBMI == null) {
        break missingId;
      }

      id = R.id.tvLastBodyFat;
      TextView tvLastBodyFat = rootView.findViewById(id);
      if (tvLastBodyFat == null) {
        break missingId;
      }

      id = R.id.tvLastWeight;
      TextView tvLastWeight = rootView.findViewById(id);
      if (tvLastWeight == null) {
        break missingId;
      }

      id = R.id.tvSPOTitle;
      TextView tvSPOTitle = rootView.findViewById(id);
      if (tvSPOTitle == null) {
        break missingId;
      }

      id = R.id.tvStubBMI;
      TextView tvStubBMI = rootView.findViewById(id);
      if (tvStubBMI == null) {
        break missingId;
      }

      id = R.id.tvStubBodyFat;
      TextView tvStubBodyFat = rootView.findViewById(id);
      if (tvStubBodyFat == null) {
        break missingId;
      }

      id = R.id.tvStubWeight;
      TextView tvStubWeight = rootView.findViewById(id);
      if (tvStubWeight == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when no lookup came back null; the cast of rootView here throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityEditWeightTargetBinding((LinearLayout) rootView, clBMI, clBodyFat,
          clLastBMI, clLastBodyFat, clLastWeight, clStubBMI, clStubBodyFat, clStubWeight, clWeight,
          binding_topLL, tvBMI, tvBodyFat, tvCompleteTime, tvEdit, tvLastBMI, tvLastBodyFat,
          tvLastWeight, tvSPOTitle, tvStubBMI, tvStubBodyFat, tvStubWeight, tvWeight);
    }
    // Turns the numeric id into its resource name, so in the example above the message names the
    // clLastBMI resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
