/*
 * Gives typed access to the progress bar and text view of the common_loading_progress_layout
 * layout, whose root must be a FrameLayout. inflate builds the tree and passes it to bind. bind
 * looks up mLoading and then mProgress, and it throws on the first one that is missing, so a
 * returned instance always holds both.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class CommonLoadingProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mLoading;

  @NonNull
  public final TextView mProgress;

  private CommonLoadingProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar mLoading, @NonNull TextView mProgress) {
    this.rootView = rootView;
    this.mLoading = mLoading;
    this.mProgress = mProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false. The parent only supplies layout params, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.common_loading_progress_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mLoading;
      ProgressBar mLoading = rootView.findViewById(id);
      if (mLoading == null) {
        break missingId;
      }

      id = R.id.mProgress;
      TextView mProgress = rootView.findViewById(id);
      if (mProgress == null) {
        break missingId;
      }

      // A ClassCastException is thrown if the layout's root is not a FrameLayout.
      return new CommonLoadingProgressLayoutBinding((FrameLayout) rootView, mLoading, mProgress);
    }
    // mProgress can only be the reported id once mLoading has already been found, because the
    // checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
