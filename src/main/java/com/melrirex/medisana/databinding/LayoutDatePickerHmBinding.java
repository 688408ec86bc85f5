/*
 * Wraps R.layout.layout_date_picker_hm, a LinearLayout root holding two required NumberPicker
 * views from the imported date_time_picker library, npDatetimeHour and npDatetimeMinute. bind
 * resolves them by ID in that order and throws NullPointerException naming the first one absent.
 * The inflate overloads build the tree and delegate to bind.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.number_picker.NumberPicker;
import com.melrirex.medisana.R;

public final class LayoutDatePickerHmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npDatetimeHour;

  @NonNull
  public final NumberPicker npDatetimeMinute;

  private LayoutDatePickerHmBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npDatetimeHour, @NonNull NumberPicker npDatetimeMinute) {
    this.rootView = rootView;
    this.npDatetimeHour = npDatetimeHour;
    this.npDatetimeMinute = npDatetimeMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerHmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerHmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching, if requested,
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_date_picker_hm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePickerHmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.np_datetime_hour;
      // The cast assumes the view with this ID is the library NumberPicker; another type throws
      // ClassCastException.
      NumberPicker npDatetimeHour = (NumberPicker) rootView.findViewById(id);
      if (npDatetimeHour == null) {
        break missingId;
      }

      id = R.id.np_datetime_minute;
      NumberPicker npDatetimeMinute = (NumberPicker) rootView.findViewById(id);
      if (npDatetimeMinute == null) {
        break missingId;
      }

      return new LayoutDatePickerHmBinding((LinearLayout) rootView, npDatetimeHour,
          npDatetimeMinute);
    }
    // If both pickers are missing, id holds R.id.np_datetime_hour, since the first failed lookup
    // breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
