/*
 * Binds the five_star_evaluate layout, whose root LinearLayout is also exposed as llStar; bind
 * does no child lookups and only checks the root for null and casts it.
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

public final class FiveStarEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStar;

  private FiveStarEvaluateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStar) {
    this.rootView = rootView;
    this.llStar = llStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiveStarEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiveStarEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.five_star_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiveStarEvaluateBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts below unchanged and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, offered under its own field name; a non-LinearLayout root throws
    // ClassCastException.
    LinearLayout llStar = (LinearLayout) rootView;

    return new FiveStarEvaluateBinding((LinearLayout) rootView, llStar);
  }
}
