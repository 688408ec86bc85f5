/*
 * Binds the custom_marker_view_bp layout, whose root is a LinearLayout, to nine typed fields: a
 * RecyclerView, an ImageView, a ConstraintLayout, five TextViews, and markerLL, which is the root
 * itself. inflate builds the tree and passes its root to bind. bind checks each ID in turn and
 * only then calls the private constructor, so every field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class CustomMarkerViewBpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialyInfoRV;

  @NonNull
  public final ImageView ivFeel;

  @NonNull
  public final ConstraintLayout markerCl;

  /**
   * Holds the same object as rootView; both come from the root passed to bind, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout markerLL;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDate;

  @NonNull
  public final TextView tvContentRemark;

  @NonNull
  public final TextView tvContentThree;

  @NonNull
  public final TextView tvContentTwo;

  /**
   * Receives the root twice, as rootView and as markerLL. The argument order in bind must match
   * this list, since five TextView parameters sit together and a swap would still compile.
   */
  private CustomMarkerViewBpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialyInfoRV, @NonNull ImageView ivFeel,
      @NonNull ConstraintLayout markerCl, @NonNull LinearLayout markerLL,
      @NonNull TextView tvContent, @NonNull TextView tvContentDate,
      @NonNull TextView tvContentRemark, @NonNull TextView tvContentThree,
      @NonNull TextView tvContentTwo) {
    this.rootView = rootView;
    this.dialyInfoRV = dialyInfoRV;
    this.ivFeel = ivFeel;
    this.markerCl = markerCl;
    this.markerLL = markerLL;
    this.tvContent = tvContent;
    this.tvContentDate = tvContentDate;
    this.tvContentRemark = tvContentRemark;
    this.tvContentThree = tvContentThree;
    this.tvContentTwo = tvContentTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and the inflater returns the layout's own root.
    // Attaching waits for the next step, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.custom_marker_view_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBpBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps to the throw with id set to the ID just tried, so only the first
    // missing view in this order is reported. markerLL is never looked up, so it can never be
    // reported missing.
    missingId: {
      id = R.id.dialyInfoRV;
      RecyclerView dialyInfoRV = (RecyclerView) rootView.findViewById(id);
      if (dialyInfoRV == null) {
        break missingId;
      }

      id = R.id.ivFeel;
      ImageView ivFeel = (ImageView) rootView.findViewById(id);
      if (ivFeel == null) {
        break missingId;
      }

      id = R.id.markerCl;
      ConstraintLayout markerCl = (ConstraintLayout) rootView.findViewById(id);
      if (markerCl == null) {
        break missingId;
      }

      // The root layout itself is the markerLL view.
      LinearLayout markerLL = (LinearLayout) rootView;

      // By this point the root has been cast for markerLL, so a root that is not a LinearLayout
      // has already failed with ClassCastException before these TextView lookups.
      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentDate;
      TextView tvContentDate = (TextView) rootView.findViewById(id);
      if (tvContentDate == null) {
        break missingId;
      }

      id = R.id.tvContentRemark;
      TextView tvContentRemark = (TextView) rootView.findViewById(id);
      if (tvContentRemark == null) {
        break missingId;
      }

      id = R.id.tvContentThree;
      TextView tvContentThree = (TextView) rootView.findViewById(id);
      if (tvContentThree == null) {
        break missingId;
      }

      id = R.id.tvContentTwo;
      TextView tvContentTwo = (TextView) rootView.findViewById(id);
      if (tvContentTwo == null) {
        break missingId;
      }

      return new CustomMarkerViewBpBinding((LinearLayout) rootView, dialyInfoRV, ivFeel, markerCl,
          markerLL, tvContent, tvContentDate, tvContentRemark, tvContentThree, tvContentTwo);
    }
    // The message carries the full resource name of the missing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
