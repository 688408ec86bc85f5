/*
 * Wraps R.layout.layout_date_picker_ymd, a LinearLayout root with three required NumberPicker
 * views from the imported date_time_picker library: npDatetimeDay, npDatetimeMonth and
 * npDatetimeYear. bind resolves them in that order and builds the binding only when all three are
 * present. Otherwise it throws NullPointerException naming the first missing ID.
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

public final class LayoutDatePickerYmdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npDatetimeDay;

  @NonNull
  public final NumberPicker npDatetimeMonth;

  @NonNull
  public final NumberPicker npDatetimeYear;

  private LayoutDatePickerYmdBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npDatetimeDay, @NonNull NumberPicker npDatetimeMonth,
      @NonNull NumberPicker npDatetimeYear) {
    this.rootView = rootView;
    this.npDatetimeDay = npDatetimeDay;
    this.npDatetimeMonth = npDatetimeMonth;
    this.npDatetimeYear = npDatetimeYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDatePickerYmdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDatePickerYmdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root; a true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_date_picker_ymd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDatePickerYmdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.np_datetime_day;
      NumberPicker npDatetimeDay = (NumberPicker) rootView.findViewById(id);
      if (npDatetimeDay == null) {
        break missingId;
      }

      // Checked only after the day picker was found, so a layout missing both month and year
      // reports R.id.np_datetime_month.
      id = R.id.np_datetime_month;
      NumberPicker npDatetimeMonth = (NumberPicker) rootView.findViewById(id);
      if (npDatetimeMonth == null) {
        break missingId;
      }

      id = R.id.np_datetime_year;
      NumberPicker npDatetimeYear = (NumberPicker) rootView.findViewById(id);
      if (npDatetimeYear == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a missing child is reported before
      // a wrong root type.
      return new LayoutDatePickerYmdBinding((LinearLayout) rootView, npDatetimeDay, npDatetimeMonth,
          npDatetimeYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
