/*
 * Binds the item_set_danwei layout, exposing its ConstraintLayout root, the headersFl
 * LinearLayout, the ivSelected image, a plain View named line and the tvName text. inflate loads
 * the layout and hands the root to bind. bind requires all four children and otherwise throws,
 * naming the first missing ID.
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

public final class ItemSetDanweiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headersFl;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  private ItemSetDanweiBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headersFl, @NonNull ImageView ivSelected, @NonNull View line,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.headersFl = headersFl;
    this.ivSelected = ivSelected;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetDanweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetDanweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_set_danwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetDanweiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headersFl;
      LinearLayout headersFl = (LinearLayout) rootView.findViewById(id);
      if (headersFl == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = (ImageView) rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is needed because the field type is View, so a view of any type with this ID
      // satisfies the lookup.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSetDanweiBinding((ConstraintLayout) rootView, headersFl, ivSelected, line,
          tvName);
    }
    // For example, if tvName is missing, id equals R.id.tvName here and the message ends with its
    // resource name, id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
