/*
 * Holds typed references to the views of the activity_devices_controllor_list layout, one of
 * which, topLL, is kept as a TitleViewBinding built from the view found under that ID. Both
 * inflate methods create the tree and end in bind. bind finds each child by ID in a fixed order
 * and builds the object only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDevicesControllorListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final RecyclerView deviceListRV;

  @NonNull
  public final MagicIndicator mTabMagicIndicator;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final LinearLayout tabLL;

  /**
   * Holds a nested binding rather than a view: bind finds the topLL view and passes it to
   * TitleViewBinding.bind, so that view's contents are reached through this field.
   */
  @NonNull
  public final TitleViewBinding topLL;

  private ActivityDevicesControllorListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDevice, @NonNull RecyclerView deviceListRV,
      @NonNull MagicIndicator mTabMagicIndicator, @NonNull ConstraintLayout registerFllayout,
      @NonNull LinearLayout tabLL, @NonNull TitleViewBinding topLL) {
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.deviceListRV = deviceListRV;
    this.mTabMagicIndicator = mTabMagicIndicator;
    this.registerFllayout = registerFllayout;
    this.tabLL = tabLL;
    this.topLL = topLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesControllorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesControllorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and attaches explicitly, so a true attachToParent
    // with a null parent fails at addView before bind runs.
    View root = inflater.inflate(R.layout.activity_devices_controllor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesControllorListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; a missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.addDevice;
      ImageView addDevice = rootView.findViewById(id);
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.deviceListRV;
      RecyclerView deviceListRV = rootView.findViewById(id);
      if (deviceListRV == null) {
        break missingId;
      }

      id = R.id.mTabMagicIndicator;
      MagicIndicator mTabMagicIndicator = rootView.findViewById(id);
      if (mTabMagicIndicator == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so it needs no null check and is the same object
      // that getRoot returns.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.tabLL;
      LinearLayout tabLL = rootView.findViewById(id);
      if (tabLL == null) {
        break missingId;
      }

      id = R.id.topLL;
      // Looked up as a plain View; it is then handed to TitleViewBinding.bind, and only that
      // nested binding is stored.
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      return new ActivityDevicesControllorListBinding((ConstraintLayout) rootView, addDevice,
          deviceListRV, mTabMagicIndicator, registerFllayout, tabLL, binding_topLL);
    }
    // id names the last lookup tried, so for a missing tabLL the message ends with the app package
    // followed by :id/tabLL.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
