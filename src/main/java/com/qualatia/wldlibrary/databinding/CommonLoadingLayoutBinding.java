/*
 * Binds the common_loading_layout resource, whose FrameLayout root contains a single ProgressBar
 * reached through the mLoading field. Both inflate overloads end in bind, so inflation fails with
 * a NullPointerException if the layout lacks that child.
 */
package com.qualatia.wldlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualatia.wldlibrary.R;

public final class CommonLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mLoading;

  private CommonLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mLoading) {
    this.rootView = rootView;
    this.mLoading = mLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so getRoot() returns a detached view without container layout params,
    // which the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, so the ProgressBar may sit at any
      // depth under the FrameLayout.
      id = R.id.mLoading;
      ProgressBar mLoading = rootView.findViewById(id);
      if (mLoading == null) {
        break missingId;
      }

      return new CommonLoadingLayoutBinding((FrameLayout) rootView, mLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
