/*
 * Holds typed references to the views of the activity_devices_result_anlyse_ecg layout: the root,
 * one TextView, and two nested bindings built from the views found under topLL and userECGLL. Both
 * inflate methods create the tree and end in bind. bind builds the object only when all three ID
 * lookups succeed and otherwise throws a NullPointerException naming the missing ID.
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

public final class ActivityDevicesResultAnlyseEcgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout registerFllayout;

  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvHrBottom;

  /**
   * A nested binding made by LayoutUserEcgBinding.bind, so views inside userECGLL are reached
   * through its fields rather than looked up here.
   */
  @NonNull
  public final LayoutUserEcgBinding userECGLL;

  private ActivityDevicesResultAnlyseEcgBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDevicesResultAnlyseEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesResultAnlyseEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below, so the returned view is the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_devices_result_anlyse_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesResultAnlyseEcgBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first; a missing view breaks out to the exception below.
    int id;
    missingId: {
      // The cast comes before id is first assigned, which compiles because no break can occur
      // before that; a root that is not a ConstraintLayout throws ClassCastException here, before
      // any lookup.
      ConstraintLayout registerFllayout = (ConstraintLayout) rootView;

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvHrBottom;
      TextView tvHrBottom = rootView.findViewById(id);
      if (tvHrBottom == null) {
        break missingId;
      }

      id = R.id.userECGLL;
      // Found as a plain View and wrapped by LayoutUserEcgBinding.bind, whose result is what the
      // field keeps.
      View userECGLL = rootView.findViewById(id);
      if (userECGLL == null) {
        break missingId;
      }
      LayoutUserEcgBinding binding_userECGLL = LayoutUserEcgBinding.bind(userECGLL);

      return new ActivityDevicesResultAnlyseEcgBinding((ConstraintLayout) rootView,
          registerFllayout, binding_topLL, tvHrBottom, binding_userECGLL);
    }
    // For a missing tvHrBottom the message ends with :id/tvHrBottom, since id holds the last
    // lookup tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
