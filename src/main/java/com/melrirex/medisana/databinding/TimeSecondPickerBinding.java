/*
 * Binds the three NumberPicker wheels of an hour, minute and second picker layout under a
 * LinearLayout root, resolving them once so picker code can use them through fields. inflate
 * always passes its result to bind. bind checks the wheels in hour, minute, second order and
 * throws at the first one that is absent.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class TimeSecondPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pHour;

  @NonNull
  public final NumberPicker pMin;

  @NonNull
  public final NumberPicker pSecond;

  private TimeSecondPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker pHour,
      @NonNull NumberPicker pMin, @NonNull NumberPicker pSecond) {
    this.rootView = rootView;
    this.pHour = pHour;
    this.pMin = pMin;
    this.pSecond = pSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSecondPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSecondPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only gives the root matching layout parameters. The
    // explicit addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.time_second_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * As an example, if p_min is missing, pHour is found first. id then becomes R.id.p_min, that
   * lookup returns null, and p_second is never searched, so the exception names p_min's resource.
   */
  @NonNull
  public static TimeSecondPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.p_hour;
      NumberPicker pHour = rootView.findViewById(id);
      if (pHour == null) {
        break missingId;
      }

      id = R.id.p_min;
      NumberPicker pMin = rootView.findViewById(id);
      if (pMin == null) {
        break missingId;
      }

      id = R.id.p_second;
      NumberPicker pSecond = rootView.findViewById(id);
      if (pSecond == null) {
        break missingId;
      }

      // All three wheels exist at this point. The root must still be a LinearLayout, or the cast
      // throws ClassCastException.
      return new TimeSecondPickerBinding((LinearLayout) rootView, pHour, pMin, pSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
