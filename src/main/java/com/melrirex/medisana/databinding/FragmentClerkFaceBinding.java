/*
 * Binds the three required views of fragment_clerk_face (a FocusListenerLinearLayout, a
 * FocusKeepRecyclerView and a title TextView) under a LinearLayout root. inflate builds the tree
 * and calls bind. bind searches the views in order and throws a NullPointerException with the
 * resource name of the first missing one.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout;

public final class FragmentClerkFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusListenerLinearLayout clerkFaceFllayout;

  @NonNull
  public final FocusKeepRecyclerView clerkFaceRecyclerview;

  @NonNull
  public final TextView tvPartyBuildTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentClerkFaceBinding(@NonNull LinearLayout rootView,
      @NonNull FocusListenerLinearLayout clerkFaceFllayout,
      @NonNull FocusKeepRecyclerView clerkFaceRecyclerview, @NonNull TextView tvPartyBuildTitle) {
    this.rootView = rootView;
    this.clerkFaceFllayout = clerkFaceFllayout;
    this.clerkFaceRecyclerview = clerkFaceRecyclerview;
    this.tvPartyBuildTitle = tvPartyBuildTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClerkFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation, with no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClerkFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the parent can supply layout params without the
    // inflater adding the view.
    View root = inflater.inflate(R.layout.fragment_clerk_face, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClerkFaceBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error code, with id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.clerk_face_fllayout;
      FocusListenerLinearLayout clerkFaceFllayout = rootView.findViewById(id);
      if (clerkFaceFllayout == null) {
        break missingId;
      }

      id = R.id.clerk_face_recyclerview;
      FocusKeepRecyclerView clerkFaceRecyclerview = rootView.findViewById(id);
      if (clerkFaceRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_party_build_title;
      TextView tvPartyBuildTitle = rootView.findViewById(id);
      if (tvPartyBuildTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type.
      return new FragmentClerkFaceBinding((LinearLayout) rootView, clerkFaceFllayout,
          clerkFaceRecyclerview, tvPartyBuildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
