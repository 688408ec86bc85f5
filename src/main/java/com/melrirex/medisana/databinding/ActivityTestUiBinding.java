/*
 * Binds the activity_test_ui layout, whose root is a NestedScrollView holding two DateTimePicker
 * views. inflate builds the tree and calls bind, which finds both pickers by id and fails with a
 * NullPointerException naming the first id that is missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.loper7.date_time_picker.DateTimePicker;
import com.melrirex.medisana.R;

public final class ActivityTestUiBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DateTimePicker dp;

  @NonNull
  public final DateTimePicker tp;

  private ActivityTestUiBinding(@NonNull NestedScrollView rootView, @NonNull DateTimePicker dp,
      @NonNull DateTimePicker tp) {
    this.rootView = rootView;
    this.dp = dp;
    this.tp = tp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView type, so callers can use its scrolling API without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityTestUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root itself; attaching, when asked for,
    // is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_test_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestUiBinding bind(@NonNull View rootView) {
    int id;
    // A break here exits with id set to the lookup that failed, which is then turned into a
    // resource name for the error.
    missingId: {
      id = R.id.dp;
      DateTimePicker dp = rootView.findViewById(id);
      if (dp == null) {
        break missingId;
      }

      id = R.id.tp;
      DateTimePicker tp = rootView.findViewById(id);
      if (tp == null) {
        break missingId;
      }

      // Unlike the FrameLayout bindings in the other files, this cast requires the root to be a
      // NestedScrollView.
      return new ActivityTestUiBinding((NestedScrollView) rootView, dp, tp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
