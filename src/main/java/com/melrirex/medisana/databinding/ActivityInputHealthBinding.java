/*
 * Binds the health-input screen layout to typed view references. inflate builds the view tree from
 * R.layout.activity_input_health and passes its root to bind. bind looks up the RecyclerView tabRV
 * and the view topLL, wraps topLL in its own TitleViewBinding, and keeps both alongside the root
 * LinearLayout. If either view is missing, bind throws, so a partly filled binding is never
 * returned.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityInputHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivityInputHealthBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView tabRV, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.tabRV = tabRV;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true.
    // Passing true therefore requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_input_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputHealthBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. When a break leaves this block, id still holds the ID that
    // was not found, so the message below names that exact resource.
    missingId: {
      id = R.id.tabRV;
      RecyclerView tabRV = rootView.findViewById(id);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInputHealthBinding((LinearLayout) rootView, tabRV, binding_topLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
