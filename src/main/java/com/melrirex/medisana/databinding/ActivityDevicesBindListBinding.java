/*
 * Wraps the activity_devices_bind_list layout and exposes its RecyclerView, its
 * VerticalSwipeRefreshLayout and a nested TitleViewBinding for the title area. Both inflate paths
 * finish in bind, which checks each child by ID and builds the instance through the private
 * constructor only when none is missing. Otherwise bind throws, naming the first absent ID. The
 * root has to be a ConstraintLayout.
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

public final class ActivityDevicesBindListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceListRV;

  /**
   * The root itself, stored again under this name by bind.
   */
  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final VerticalSwipeRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleViewBinding topLL;

  private ActivityDevicesBindListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceListRV, @NonNull ConstraintLayout registerFllayout,
      @NonNull VerticalSwipeRefreshLayout smartRefreshLayout, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.deviceListRV = deviceListRV;
    this.registerFllayout = registerFllayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBindListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the addView below dereferences it.
    View root = inflater.inflate(R.layout.activity_devices_bind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBindListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.deviceListRV;
      RecyclerView deviceListRV = rootView.findViewById(id);
      if (deviceListRV == null) {
        break missingId;
      }

      // Obtained by casting the root, so id is not reassigned here. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.smartRefreshLayout;
      VerticalSwipeRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so it always receives an
      // existing view.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      return new ActivityDevicesBindListBinding((ConstraintLayout) rootView, deviceListRV,
          registerFllayout, smartRefreshLayout, binding_topLL);
    }
    // id is left at the failed lookup. For example, when deviceListRV exists but the refresh
    // layout does not, id is R.id.smartRefreshLayout and the message names that ID in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
