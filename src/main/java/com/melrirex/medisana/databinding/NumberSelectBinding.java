/*
 * Holds the number_select layout: a LinearLayout root and a required platform NumberPicker.
 * Callers inflate the layout or hand an existing tree to bind. bind fails with a
 * NullPointerException naming number_picker if that view is absent. The binding sets no range or
 * value on the picker; that is left to its users.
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

public final class NumberSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  private NumberSelectBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker numberPicker) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the manual addView below decides attachment and
    // the root is never added twice.
    View root = inflater.inflate(R.layout.number_select, parent, false);
    // attachToParent true with a null parent throws on the addView call, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberSelectBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.number_picker;
      // If the view under this id is not a NumberPicker, the assignment throws ClassCastException
      // instead of breaking to the error below.
      NumberPicker numberPicker = rootView.findViewById(R.id.number_picker);
      if (numberPicker == null) {
        break missingId;
      }

      // The root must be the LinearLayout itself; passing any other view type makes this cast
      // throw.
      return new NumberSelectBinding((LinearLayout) rootView, numberPicker);
    }
    // The message carries the full resource name, ending in ":id/number_picker", rather than the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
