/*
 * Binds the fragment_three_party_one_class layout, keeping its FrameLayout root plus a
 * FocusListenerLinearLayout and a FocusKeepRecyclerView. bind is the only place where instances
 * are made: it resolves both ids under the given root and either returns a complete binding or
 * throws a NullPointerException that names the missing id.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout;

public final class FragmentThreePartyOneClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FocusListenerLinearLayout threePartyOneClassFllayout;

  @NonNull
  public final FocusKeepRecyclerView threePartyOneClassRecyclerview;

  private FragmentThreePartyOneClassBinding(@NonNull FrameLayout rootView,
      @NonNull FocusListenerLinearLayout threePartyOneClassFllayout,
      @NonNull FocusKeepRecyclerView threePartyOneClassRecyclerview) {
    this.rootView = rootView;
    this.threePartyOneClassFllayout = threePartyOneClassFllayout;
    this.threePartyOneClassRecyclerview = threePartyOneClassRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returned with its FrameLayout type, so callers need no cast to use FrameLayout methods.
    return rootView;
  }

  @NonNull
  public static FragmentThreePartyOneClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreePartyOneClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; with attachToRoot true LayoutInflater would hand back the parent,
    // and bind would look up ids and cast on the wrong view.
    View root = inflater.inflate(R.layout.fragment_three_party_one_class, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreePartyOneClassBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.three_party_one_class_fllayout;
      FocusListenerLinearLayout threePartyOneClassFllayout = rootView.findViewById(id);
      if (threePartyOneClassFllayout == null) {
        break missingId;
      }

      id = R.id.three_party_one_class_recyclerview;
      FocusKeepRecyclerView threePartyOneClassRecyclerview = rootView.findViewById(id);
      if (threePartyOneClassRecyclerview == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout, otherwise a ClassCastException is
      // thrown.
      return new FragmentThreePartyOneClassBinding((FrameLayout) rootView,
          threePartyOneClassFllayout, threePartyOneClassRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
