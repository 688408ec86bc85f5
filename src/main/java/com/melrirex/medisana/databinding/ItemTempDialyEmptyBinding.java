/*
 * Binds the item_temp_dialy_empty layout to its ConstraintLayout root and four named views: the
 * dataLL container and the tvStatus, tvSuggestion and tvWenDuNew labels. emptyLL is not searched
 * for; bind assigns it the root itself, so emptyLL and getRoot refer to one view. The four lookups
 * run in that order and the first missing one is named in the exception.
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

public final class ItemTempDialyEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dataLL;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout emptyLL;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvWenDuNew;

  private ItemTempDialyEmptyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemTempDialyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempDialyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attachment depends only on attachToParent below; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_temp_dialy_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempDialyEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.dataLL;
      LinearLayout dataLL = rootView.findViewById(id);
      if (dataLL == null) {
        break missingId;
      }

      // Taken from the root, not found by id, so it adds no check; this cast and the one at
      // construction both require a ConstraintLayout root.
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

      // Example: with dataLL, tvStatus and tvSuggestion present but tvWenDuNew absent, id is
      // R.id.tvWenDuNew when the break runs, and the message ends in that resource name.
      id = R.id.tvWenDuNew;
      TextView tvWenDuNew = rootView.findViewById(id);
      if (tvWenDuNew == null) {
        break missingId;
      }

      return new ItemTempDialyEmptyBinding((ConstraintLayout) rootView, dataLL, emptyLL, tvStatus,
          tvSuggestion, tvWenDuNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
