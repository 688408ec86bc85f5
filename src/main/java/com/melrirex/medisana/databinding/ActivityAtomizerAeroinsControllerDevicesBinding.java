/*
 * Supplies typed references to the views of the activity_atomizer_aeroins_controller_devices
 * layout, whose root is a LinearLayout. The inflate overloads create the tree and pass it to bind.
 * bind resolves nineteen children by ID in a fixed order, converts the included title view with
 * TitleViewBinding, and throws a NullPointerException naming the first missing ID. Several fields
 * use widget classes from outside libraries, so the layout must declare those classes or
 * subclasses under the matching IDs. Unlike the other bindings here, the root is reachable only
 * through getRoot, with no public alias field.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.indicatorseekbar.IndicatorSeekBar;
import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.BatteryView;
import com.qualatia.wldlibrary.widget.CircleSliderView;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityAtomizerAeroinsControllerDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Library widget type; bind casts the view found under R.id.battery to BatteryView, so a plain
   * View there fails with ClassCastException.
   */
  @NonNull
  public final BatteryView battery;

  /**
   * Cast to the library's CircleSliderView on lookup; a different view class under
   * R.id.circleSlider throws ClassCastException.
   */
  @NonNull
  public final CircleSliderView circleSlider;

  /**
   * Type from the pl.droidsonroids.gif package; the layout element under R.id.controllorBg must be
   * that class or a subclass.
   */
  @NonNull
  public final GifImageView controllorBg;

  /**
   * Seek bar type from the imported indicatorseekbar package, cast on lookup like the other custom
   * widgets.
   */
  @NonNull
  public final IndicatorSeekBar insb;

  @NonNull
  public final ImageView ivAeroins;

  @NonNull
  public final ImageView ivBreathe;

  @NonNull
  public final ImageView ivDirect;

  @NonNull
  public final ImageView ivShutdown;

  @NonNull
  public final LinearLayout llBefore;

  @NonNull
  public final LinearLayout llBreathe;

  @NonNull
  public final LinearLayout llDirect;

  @NonNull
  public final LinearLayout llMeasure;

  /**
   * Nested binding for the included title view; TitleViewBinding.bind resolves its inner children.
   */
  @NonNull
  public final TitleViewBinding topLL;

  @NonNull
  public final TextView tvBatteryTip;

  @NonNull
  public final TextView tvBreathe;

  @NonNull
  public final TextView tvDeviceConnected;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTip;

  private ActivityAtomizerAeroinsControllerDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryView battery, @NonNull CircleSliderView circleSlider,
      @NonNull GifImageView controllorBg, @NonNull IndicatorSeekBar insb,
      @NonNull ImageView ivAeroins, @NonNull ImageView ivBreathe, @NonNull ImageView ivDirect,
      @NonNull ImageView ivShutdown, @NonNull LinearLayout llBefore,
      @NonNull LinearLayout llBreathe, @NonNull LinearLayout llDirect,
      @NonNull LinearLayout llMeasure, @NonNull TitleViewBinding topLL,
      @NonNull TextView tvBatteryTip, @NonNull TextView tvBreathe,
      @NonNull TextView tvDeviceConnected, @NonNull TextView tvDirect, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTip) {
    this.rootView = rootView;
    this.battery = battery;
    this.circleSlider = circleSlider;
    this.controllorBg = controllorBg;
    this.insb = insb;
    this.ivAeroins = ivAeroins;
    this.ivBreathe = ivBreathe;
    this.ivDirect = ivDirect;
    this.ivShutdown = ivShutdown;
    this.llBefore = llBefore;
    this.llBreathe = llBreathe;
    this.llDirect = llDirect;
    this.llMeasure = llMeasure;
    this.topLL = topLL;
    this.tvBatteryTip = tvBatteryTip;
    this.tvBreathe = tvBreathe;
    this.tvDeviceConnected = tvDeviceConnected;
    this.tvDirect = tvDirect;
    this.tvTime = tvTime;
    this.tvTimeTip = tvTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The only handle on the root LinearLayout, since bind does not store it in any public field.
    return rootView;
  }

  @NonNull
  public static ActivityAtomizerAeroinsControllerDevicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtomizerAeroinsControllerDevicesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated LinearLayout itself; the optional
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_atomizer_aeroins_controller_devices, parent, false);
    if (attachToParent) {
      // Attaching happens manually after inflation; addView without an index places the root as
      // the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtomizerAeroinsControllerDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // battery is checked first, so a layout missing it reports R.id.battery even if later views
      // are also absent.
      id = R.id.battery;
      BatteryView battery = rootView.findViewById(id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.circleSlider;
      CircleSliderView circleSlider = rootView.findViewById(id);
      if (circleSlider == null) {
        break missingId;
      }

      id = R.id.controllorBg;
      GifImageView controllorBg = rootView.findViewById(id);
      if (controllorBg == null) {
        break missingId;
      }

      id = R.id.insb;
      IndicatorSeekBar insb = rootView.findViewById(id);
      if (insb == null) {
        break missingId;
      }

      id = R.id.ivAeroins;
      ImageView ivAeroins = rootView.findViewById(id);
      if (ivAeroins == null) {
        break missingId;
      }

      id = R.id.ivBreathe;
      ImageView ivBreathe = rootView.findViewById(id);
      if (ivBreathe == null) {
        break missingId;
      }

      id = R.id.ivDirect;
      ImageView ivDirect = rootView.findViewById(id);
      if (ivDirect == null) {
        break missingId;
      }

      id = R.id.ivShutdown;
      ImageView ivShutdown = rootView.findViewById(id);
      if (ivShutdown == null) {
        break missingId;
      }

      id = R.id.llBefore;
      LinearLayout llBefore = rootView.findViewById(id);
      if (llBefore == null) {
        break missingId;
      }

      id = R.id.llBreathe;
      LinearLayout llBreathe = rootView.findViewById(id);
      if (llBreathe == null) {
        break missingId;
      }

      id = R.id.llDirect;
      LinearLayout llDirect = rootView.findViewById(id);
      if (llDirect == null) {
        break missingId;
      }

      id = R.id.llMeasure;
      LinearLayout llMeasure = rootView.findViewById(id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.topLL;
      View topLL = rootView.findViewById(id);
      if (topLL == null) {
        break missingId;
      }
      // Children of the include are validated inside TitleViewBinding.bind, so their absence is
      // not caught by missingId.
      TitleViewBinding binding_topLL = TitleViewBinding.bind(topLL);

      id = R.id.tvBatteryTip;
      TextView tvBatteryTip = rootView.findViewById(id);
      if (tvBatteryTip == null) {
        break missingId;
      }

      id = R.id.tvBreathe;
      TextView tvBreathe = rootView.findViewById(id);
      if (tvBreathe == null) {
        break missingId;
      }

      id = R.id.tvDeviceConnected;
      TextView tvDeviceConnected = rootView.findViewById(id);
      if (tvDeviceConnected == null) {
        break missingId;
      }

      id = R.id.tvDirect;
      TextView tvDirect = rootView.findViewById(id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTip;
      TextView tvTimeTip = rootView.findViewById(id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // The only cast of rootView in bind: the layout root must be a LinearLayout, or this throws
      // ClassCastException.
      return new ActivityAtomizerAeroinsControllerDevicesBinding((LinearLayout) rootView, battery,
          circleSlider, controllorBg, insb, ivAeroins, ivBreathe, ivDirect, ivShutdown, llBefore,
          llBreathe, llDirect, llMeasure, binding_topLL, tvBatteryTip, tvBreathe, tvDeviceConnected,
          tvDirect, tvTime, tvTimeTip);
    }
    // Lookups follow field order. With both ivShutdown and tvTime missing, the last assignment
    // before the break is R.id.ivShutdown, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the package:type/entry form, so the message carries the full resource
    // name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
