/*
 * Holds typed references to the item_bs_dialy_empty layout: a ConstraintLayout root, a
 * LinearLayout dataLL and the TextViews tvStatus, tvSuggestion and tvWenDuNew. inflate builds the
 * tree unattached and hands it to bind, which resolves each child by ID in field order and throws
 * a NullPointerException naming the first ID with no view. emptyLL is not looked up at all: it is
 * the root itself, so emptyLL and getRoot() return the same object.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemBsDialyEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final ConstraintLayout emptyLL;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvWenDuNew;

  private ItemBsDialyEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dataLL, @NonNull ConstraintLayout emptyLL, @NonNull TextView tvStatus,
      @NonNull TextView tvSuggestion, @NonNull TextView tvWenDuNew) {
    this.rootView = rootView;
    this.dataLL = dataLL;
    this.emptyLL = emptyLL;
    this.tvStatus = tvStatus;
    this.tvSuggestion = tvSuggestion;
    this.tvWenDuNew = tvWenDuNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBsDialyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBsDialyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate never attaches; the addView below does, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bs_dialy_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBsDialyEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dataLL;
      LinearLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      // No findViewById call is needed because emptyLL is the root view, so this step cannot reach
      // the error path and leaves id at R.id.dataLL.
      ConstraintLayout emptyLL = (ConstraintLayout) rootView;

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSuggestion;
      TextView tvSuggestion = rootView.findViewById(id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tvWenDuNew;
      TextView tvWenDuNew = rootView.findViewById(id);
      if (tvWenDuNew == null) {
        break missingId;
      }

      // Both the first and the third argument are the same root object, cast twice to
      // ConstraintLayout.
      return new ItemBsDialyEmptyBinding((ConstraintLayout) rootView, dataLL, emptyLL, tvStatus,
          tvSuggestion, tvWenDuNew);
    }
    // Reached only through a break; getResourceName turns the int ID into its full
    // package:type/entry name, for example one ending in id/tvStatus when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
