/*
 * Binds the activity_set_health_target layout, a LinearLayout root holding a RecyclerView and an
 * included title bar. bind checks both ids in order and throws, naming the id, on the first one
 * not found.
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

public final class ActivitySetHealthTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tabRV;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivitySetHealthTargetBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySetHealthTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetHealthTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; attaching is done
    // afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_health_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetHealthTargetBinding bind(@NonNull View rootView) {
    // Keeps the last id looked up, so the message after the block can name it.
    int id;
    missingId: {
      id = R.id.tabRV;
      RecyclerView tabRV = (RecyclerView) rootView.findViewById(id);
      if (tabRV == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new ActivitySetHealthTargetBinding((LinearLayout) rootView, tabRV, binding_topLL);
    }
    // Reached only when a lookup returned null; for example, if tabRV is missing, the message
    // names id/tabRV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
