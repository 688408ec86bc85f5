/*
 * Wraps R.layout.layout_dialy_top, a ConstraintLayout root with one required RecyclerView,
 * diaryTopRV; the inflate overloads inflate without attaching, optionally add the root to parent,
 * and delegate to bind.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class LayoutDialyTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView diaryTopRV;

  private LayoutDialyTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView diaryTopRV) {
    this.rootView = rootView;
    this.diaryTopRV = diaryTopRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialy_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialyTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so that, on a break, the exception below can name R.id.diaryTopRV.
      id = R.id.diaryTopRV;
      RecyclerView diaryTopRV = (RecyclerView) rootView.findViewById(id);
      if (diaryTopRV == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root of another type throws
      // ClassCastException.
      return new LayoutDialyTopBinding((ConstraintLayout) rootView, diaryTopRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
