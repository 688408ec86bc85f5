/*
 * Holds typed references to the views of the activity_fg_weight_contoller_devices layout, whose
 * LinearLayout root holds a GifImageView, a title block and three text views. inflate inflates the
 * layout and passes the root to bind. bind finds each view by id in a fixed order, wraps topLL in
 * a TitleViewBinding, and builds the holder, or throws a NullPointerException naming the first id
 * not found.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityFgWeightContollerDevicesBinding implements ViewBinding {
  @NonNull
private final LinearLayout rootView;

  /**
   * Typed as the gif library's GifImageView rather than ImageView, so callers get that type
   * without a cast.
   */
  @NonNull
public final GifImageView controllorBg;

  @NonNull
public final TitleViewBinding topLL;

  @NonNull
public final TextView tvDeviceConnected;

  @NonNull
public final TextView tvWeight;

  @NonNull
public final TextView tvWeightUnit;

  private ActivityFgWeightContollerDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView controllorBg, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvDeviceConnected, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightUnit) {
    this.rootView = rootView;
    this.controllorBg = controllorBg;
    this.topLL = topLL;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvWeight = tvWeight;
    this.tvWeightUnit = tvWeightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFgWeightContollerDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFgWeightContollerDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a true attachToParent with a null parent
    // throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_fg_weight_contoller_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFgWeightContollerDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because id is updated before each lookup, a break leaves it holding the missing view. For
    // example, a missing tvWeight leaves id as R.id.tvWeight even though controllorBg and topLL
    // were found.
    missingId: {
      id = R.id.controllorBg;
      GifImageView controllorBg = rootView.findViewById(id);
      if (controllorBg == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Reached only after topLL was found; TitleViewBinding binds the title block's own children.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvDeviceConnected;
      TextView tvDeviceConnected = rootView.findViewById(id);
      if (tvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tvWeightUnit;
      TextView tvWeightUnit = rootView.findViewById(id);
      if (tvWeightUnit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ActivityFgWeightContollerDevicesBinding((LinearLayout) rootView, controllorBg,
          binding_topLL, tvDeviceConnected, tvWeight, tvWeightUnit);
    }
    // The resource name is used instead of the raw id, so the message reads as the id's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
