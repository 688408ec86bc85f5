/*
 * Gives typed access to the three TextViews of the custom_marker_view layout under a LinearLayout
 * root. inflate builds the tree, and bind looks up tvContent, tvContentDate and tvContentTwo in
 * that order. The private constructor stores them only after all three were found.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDate;

  @NonNull
  public final TextView tvContentTwo;

  private CustomMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvContentDate, @NonNull TextView tvContentTwo) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentDate = tvContentDate;
    this.tvContentTwo = tvContentTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent, when given, only supplies layout params. Attaching happens in
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id still set to that view's ID. For example,
    // with tvContentDate absent, tvContent succeeds and the message names tvContentDate's
    // resource.
    missingId: {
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

      id = R.id.tvContentTwo;
      TextView tvContentTwo = (TextView) rootView.findViewById(id);
      if (tvContentTwo == null) {
        break missingId;
      }

      // Casting the root here makes a root that is not a LinearLayout fail with
      // ClassCastException, after the children are found.
      return new CustomMarkerViewBinding((LinearLayout) rootView, tvContent, tvContentDate,
          tvContentTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
