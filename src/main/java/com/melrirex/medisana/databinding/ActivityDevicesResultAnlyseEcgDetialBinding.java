/*
 * Holds typed references to the views of the activity_devices_result_anlyse_ecg_detial layout,
 * with the same fields and lookup order as ActivityDevicesResultAnlyseEcgBinding but tied to a
 * different layout resource. The inflate methods create the tree and end in bind. bind casts the
 * root, finds topLL, tvHrBottom and userECGLL, and wraps the two container views in their nested
 * bindings. It throws a NullPointerException naming the first ID that is missing.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityDevicesResultAnlyseEcgDetialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout registerFllayout;

  /**
   * Nested binding built by TitleViewBinding.bind from the view with ID topLL, not that view
   * itself.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvHrBottom;

  @NonNull
  public final LayoutUserEcgBinding userECGLL;

  private ActivityDevicesResultAnlyseEcgDetialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout registerFllayout, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvHrBottom, @NonNull LayoutUserEcgBinding userECGLL) {
    this.rootView = rootView;
    this.registerFllayout = registerFllayout;
    this.topLL = topLL;
    this.tvHrBottom = tvHrBottom;
    this.userECGLL = userECGLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesResultAnlyseEcgDetialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesResultAnlyseEcgDetialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the detial layout resource; the parent only supplies layout params, and attaching is
    // done below, so the returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_devices_result_anlyse_ecg_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesResultAnlyseEcgDetialBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; a missing view breaks out to the exception below.
    int id;
    missingId: {
      // Cast before any ID is recorded; this is legal because nothing in the block can break
      // before id is first assigned below.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      // Checked after topLL, so if both are missing the message names topLL; if only this view is
      // missing, TitleViewBinding.bind has already run on the found title view.
      id = R.id.tvHrBottom;
      TextView tvHrBottom = rootView.findViewById(id);
      if (tvHrBottom == null) {
        break missingId;
      }

      id = R.id.userECGLL;
      View userECGLL = rootView.findViewById(id);
      if (userECGLL == null) {
        break missingId;
      }
      LayoutUserEcgBinding binding_userECGLL = LayoutUserEcgBinding.bind(userECGLL);

      return new ActivityDevicesResultAnlyseEcgDetialBinding((ConstraintLayout) rootView,
          registerFllayout, binding_topLL, tvHrBottom, binding_userECGLL);
    }
    // Turns the failing ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
