/*
 * Binds the fragment_tab_list layout, a LinearLayout root with a FocusListenerLinearLayout and a
 * FocusKeepRecyclerView found by id. Callers either inflate a new tree or pass an existing one to
 * bind; both routes check both ids before the private constructor runs.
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
import com.qualatia.wldlibrary.tvrecycle.FocusKeepRecyclerView;
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout;

public final class FragmentTabListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusListenerLinearLayout tpocListFllayout;

  @NonNull
  public final FocusKeepRecyclerView tpocListRecyclerview;

  private FragmentTabListBinding(@NonNull LinearLayout rootView,
      @NonNull FocusListenerLinearLayout tpocListFllayout,
      @NonNull FocusKeepRecyclerView tpocListRecyclerview) {
    this.rootView = rootView;
    this.tpocListFllayout = tpocListFllayout;
    this.tpocListRecyclerview = tpocListRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned here, not the parent, because attachToRoot is false; adding it
    // to the parent happens in the next step and only when asked.
    View root = inflater.inflate(R.layout.fragment_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabListBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.tpoc_list_fllayout;
      FocusListenerLinearLayout tpocListFllayout = rootView.findViewById(id);
      // The labeled break skips the constructor call and jumps straight to the error path, with id
      // still set to tpoc_list_fllayout.
      if (tpocListFllayout == null) {
        break missingId;
      }

      id = R.id.tpoc_list_recyclerview;
      FocusKeepRecyclerView tpocListRecyclerview = rootView.findViewById(id);
      if (tpocListRecyclerview == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new FragmentTabListBinding((LinearLayout) rootView, tpocListFllayout,
          tpocListRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
