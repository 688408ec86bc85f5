/*
 * Binds the dialog_fg_weight_compare layout, which has a title, two choice labels (tvAuto and
 * tvSelect) and an inner ConstraintLayout. The inflate methods hand the new root to bind. bind
 * resolves the four children by id and throws, naming the first one it cannot find.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class DialogFgWeightCompareBinding implements ViewBinding {
  /**
   * The view given to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTitle;

  private DialogFgWeightCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView tvAuto,
      @NonNull TextView tvSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.tvAuto = tvAuto;
    this.tvSelect = tvSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFgWeightCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFgWeightCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // branch below. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fg_weight_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFgWeightCompareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id pointing at the view that was
    // not found. For example, if tvAuto is absent, tvSelect and tvTitle are never looked up.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = rootView.findViewById(id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The holder is built only when all four children exist. The root itself must be a
      // ConstraintLayout or the cast throws.
      return new DialogFgWeightCompareBinding((ConstraintLayout) rootView, constraintLayout, tvAuto,
          tvSelect, tvTitle);
    }
    // Converts the numeric id into its package:type/entry name for a readable failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
