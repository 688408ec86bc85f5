/*
 * Binds the fragment_health_guidelines layout into final fields: the root, a RecyclerView and a
 * VerticalSwipeRefreshLayout. inflate builds the layout and passes its root to bind. bind looks up
 * healthGRV and then smartRefreshLayout by id and throws with the resource name of the first one
 * absent. The root is cast to ConstraintLayout and also stored as registerFllayout.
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

public final class FragmentHealthGuidelinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView healthGRV;

  /**
   * This field holds the root view itself, not a view looked up by id, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  private FragmentHealthGuidelinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView healthGRV, @NonNull ConstraintLayout registerFllayout,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.healthGRV = healthGRV;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without attaching it.
    // A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_health_guidelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthGuidelinesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If healthGRV is missing, smartRefreshLayout is never looked up, and the error names
      // healthGRV.
      id = R.id.healthGRV;
      RecyclerView healthGRV = rootView.findViewById(id);
      if (healthGRV == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after healthGRV has been found.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentHealthGuidelinesBinding((ConstraintLayout) rootView, healthGRV,
          registerFllayout, smartRefreshLayout);
    }
    // id holds the last id assigned before the break, which is the id of the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
