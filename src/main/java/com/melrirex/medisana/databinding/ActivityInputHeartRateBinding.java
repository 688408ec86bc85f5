/*
 * Wraps the heart-rate input layout, whose root is a LinearLayout, and exposes only that root
 * because the binding holds no child views. Both inflate overloads create the tree and hand it to
 * bind, which checks for null and casts.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityInputHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityInputHeartRateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true. In
    // that case the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_input_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputHeartRateBinding bind(@NonNull View rootView) {
    // With no child lookups, this null test is the only check made here. A root that is not a
    // LinearLayout fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInputHeartRateBinding((LinearLayout) rootView);
  }
}
