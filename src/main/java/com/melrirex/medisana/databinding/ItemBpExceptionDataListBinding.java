/*
 * Holds typed references to the views of the item_bp_exception_data_list layout: a LinearLayout
 * root and three TextViews for a time, a high value and a low value. inflate builds the view tree
 * and passes it to bind, or a caller can call bind on a tree it already has. bind looks up each
 * child by ID and throws a NullPointerException naming the first ID it cannot find, so a returned
 * binding has every field set.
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

public final class ItemBpExceptionDataListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDataTime;

  @NonNull
  public final TextView tvHighData;

  @NonNull
  public final TextView tvLowData;

  private ItemBpExceptionDataListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDataTime, @NonNull TextView tvHighData, @NonNull TextView tvLowData) {
    this.rootView = rootView;
    this.tvDataTime = tvDataTime;
    this.tvHighData = tvHighData;
    this.tvLowData = tvLowData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBpExceptionDataListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBpExceptionDataListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout params; attaching happens in
    // the next step, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_bp_exception_data_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBpExceptionDataListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the constructor, and id keeps the last ID
    // tried, so the message below names that exact view.
    missingId: {
      id = R.id.tvDataTime;
      TextView tvDataTime = rootView.findViewById(id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = R.id.tvHighData;
      TextView tvHighData = rootView.findViewById(id);
      if (tvHighData == null) {
        break missingId;
      }

      id = R.id.tvLowData;
      TextView tvLowData = rootView.findViewById(id);
      if (tvLowData == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemBpExceptionDataListBinding((LinearLayout) rootView, tvDataTime, tvHighData,
          tvLowData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
