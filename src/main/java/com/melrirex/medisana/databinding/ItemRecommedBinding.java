/*
 * Binds the item_recommed layout, exposing its ConstraintLayout root, the ivRecommendPic image and
 * four text views: tvRecommendName, tvRecommendText, tvRecommendValue and tvRecommendValues.
 * inflate loads the layout and optionally attaches it, then calls bind. bind looks up the five
 * children in declaration order and returns a binding only if all of them exist; otherwise it
 * throws a NullPointerException naming the first missing one.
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

public final class ItemRecommedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecommendPic;

  @NonNull
  public final TextView tvRecommendName;

  @NonNull
  public final TextView tvRecommendText;

  /**
   * tvRecommendValue and tvRecommendValues are separate views that differ only by the trailing s,
   * and each is looked up and checked on its own.
   */
  @NonNull
  public final TextView tvRecommendValue;

  @NonNull
  public final TextView tvRecommendValues;

  private ItemRecommedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecommendPic, @NonNull TextView tvRecommendName,
      @NonNull TextView tvRecommendText, @NonNull TextView tvRecommendValue,
      @NonNull TextView tvRecommendValues) {
    this.rootView = rootView;
    this.ivRecommendPic = ivRecommendPic;
    this.tvRecommendName = tvRecommendName;
    this.tvRecommendText = tvRecommendText;
    this.tvRecommendValue = tvRecommendValue;
    this.tvRecommendValues = tvRecommendValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRecommendPic;
      ImageView ivRecommendPic = (ImageView) rootView.findViewById(id);
      if (ivRecommendPic == null) {
        break missingId;
      }

      id = R.id.tvRecommendName;
      TextView tvRecommendName = (TextView) rootView.findViewById(id);
      if (tvRecommendName == null) {
        break missingId;
      }

      id = R.id.tvRecommendText;
      TextView tvRecommendText = (TextView) rootView.findViewById(id);
      if (tvRecommendText == null) {
        break missingId;
      }

      id = R.id.tvRecommendValue;
      TextView tvRecommendValue = (TextView) rootView.findViewById(id);
      if (tvRecommendValue == null) {
        break missingId;
      }

      // This is the last lookup; if only this view were missing, the error would name
      // tvRecommendValues after the four earlier checks passed.
      id = R.id.tvRecommendValues;
      TextView tvRecommendValues = (TextView) rootView.findViewById(id);
      if (tvRecommendValues == null) {
        break missingId;
      }

      // Arguments are positional and four of them share the TextView type, so swapping two would
      // still compile but would bind the wrong views.
      return new ItemRecommedBinding((ConstraintLayout) rootView, ivRecommendPic, tvRecommendName,
          tvRecommendText, tvRecommendValue, tvRecommendValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
