/*
 * Wraps the fragment_recommend layout with typed fields for its list, refresh container and root.
 * The inflate overloads inflate and bind it. bind finds the two children by id and throws on the
 * first one missing. The root must be a ConstraintLayout.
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
import com.qualatia.wldlibrary.widget.VerticalSwipeRefreshLayout;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recommonedRV;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recommonedRV, @NonNull ConstraintLayout registerFllayout,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recommonedRV = recommonedRV;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root; a requested attach happens
    // afterwards through addView and requires a parent.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Assigning id before each check lets the code after the block report which lookup failed;
    // recommonedRV is tried first, so its absence hides any problem with smartRefreshLayout.
    missingId: {
      id = R.id.recommonedRV;
      RecyclerView recommonedRV = rootView.findViewById(id);
      if (recommonedRV == null) {
        break missingId;
      }

      // The root is reused through a cast, not searched, so registerFllayout is the same view
      // getRoot returns and cannot be missing.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentRecommendBinding((ConstraintLayout) rootView, recommonedRV,
          registerFllayout, smartRefreshLayout);
    }
    // The resource name replaces the numeric id in the message, so a missing recommonedRV is
    // reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
