/*
 * Gives typed access to the views of the activity_test_atomizer layout, whose root is a
 * NestedScrollView. inflate builds the views and passes the root to bind, which looks up all
 * seventeen required views in field order and stops at the first that is missing. The views come
 * from three sources: platform Buttons and TextViews, a BatteryView and a CircleSliderView from
 * the wldlibrary widget package, and an IndicatorSeekBar. Each lookup is assigned to its declared
 * class, so the layout must declare exactly those types.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.indicatorseekbar.IndicatorSeekBar;
import com.melrirex.medisana.R;
import com.qualatia.wldlibrary.widget.BatteryView;
import com.qualatia.wldlibrary.widget.CircleSliderView;

public final class ActivityTestAtomizerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Assigning the lookup result to BatteryView means a view of another class under this id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final BatteryView battery;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConnected;

  @NonNull
  public final Button btnHuxi;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnShutDown;

  @NonNull
  public final Button btnTiWen;

  /**
   * The five btnZhiPeng buttons are separate required views; each has its own id and its own null
   * check in bind.
   */
  @NonNull
  public final Button btnZhiPeng1;

  @NonNull
  public final Button btnZhiPeng2;

  @NonNull
  public final Button btnZhiPeng3;

  @NonNull
  public final Button btnZhiPeng4;

  @NonNull
  public final Button btnZhiPeng5;

  @NonNull
  public final CircleSliderView circleSlider;

  @NonNull
  public final IndicatorSeekBar insb;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Ten of the arguments are Buttons, so swapping two of them would still compile; the argument
   * order must match the parameter list exactly.
   */
  private ActivityTestAtomizerBinding(@NonNull NestedScrollView rootView,
      @NonNull BatteryView battery, @NonNull Button btnCancel, @NonNull Button btnConnected,
      @NonNull Button btnHuxi, @NonNull Button btnLink, @NonNull Button btnShutDown,
      @NonNull Button btnTiWen, @NonNull Button btnZhiPeng1, @NonNull Button btnZhiPeng2,
      @NonNull Button btnZhiPeng3, @NonNull Button btnZhiPeng4, @NonNull Button btnZhiPeng5,
      @NonNull CircleSliderView circleSlider, @NonNull IndicatorSeekBar insb,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvContent,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.battery = battery;
    this.btnCancel = btnCancel;
    this.btnConnected = btnConnected;
    this.btnHuxi = btnHuxi;
    this.btnLink = btnLink;
    this.btnShutDown = btnShutDown;
    this.btnTiWen = btnTiWen;
    this.btnZhiPeng1 = btnZhiPeng1;
    this.btnZhiPeng2 = btnZhiPeng2;
    this.btnZhiPeng3 = btnZhiPeng3;
    this.btnZhiPeng4 = btnZhiPeng4;
    this.btnZhiPeng5 = btnZhiPeng5;
    this.circleSlider = circleSlider;
    this.insb = insb;
    this.tvConnectStatus = tvConnectStatus;
    this.tvContent = tvContent;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAtomizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAtomizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root matching layout params; the
    // addView below attaches it only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_atomizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAtomizerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the first miss breaks out, leaving id set to that view; later
    // ids such as tv_device_name are not searched.
    missingId: {
      id = R.id.battery;
      BatteryView battery = rootView.findViewById(id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConnected;
      Button btnConnected = rootView.findViewById(id);
      if (btnConnected == null) {
        break missingId;
      }

      id = R.id.btnHuxi;
      Button btnHuxi = rootView.findViewById(id);
      if (btnHuxi == null) {
        break missingId;
      }

      id = R.id.btnLink;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btnShutDown;
      Button btnShutDown = rootView.findViewById(id);
      if (btnShutDown == null) {
        break missingId;
      }

      id = R.id.btnTiWen;
      Button btnTiWen = rootView.findViewById(id);
      if (btnTiWen == null) {
        break missingId;
      }

      id = R.id.btnZhiPeng1;
      Button btnZhiPeng1 = rootView.findViewById(id);
      if (btnZhiPeng1 == null) {
        break missingId;
      }

      id = R.id.btnZhiPeng2;
      Button btnZhiPeng2 = rootView.findViewById(id);
      if (btnZhiPeng2 == null) {
        break missingId;
      }

      id = R.id.btnZhiPeng3;
      Button btnZhiPeng3 = rootView.findViewById(id);
      if (btnZhiPeng3 == null) {
        break missingId;
      }

      id = R.id.btnZhiPeng4;
      Button btnZhiPeng4 = rootView.findViewById(id);
      if (btnZhiPeng4 == null) {
        break missingId;
      }

      id = R.id.btnZhiPeng5;
      Button btnZhiPeng5 = rootView.findViewById(id);
      if (btnZhiPeng5 == null) {
        break missingId;
      }

      // The resource ids here are snake_case, such as circle_slider, while the fields are
      // camelCase; renaming an id in the layout requires changing the matching R.id reference.
      id = R.id.circle_slider;
      CircleSliderView circleSlider = rootView.findViewById(id);
      if (circleSlider == null) {
        break missingId;
      }

      id = R.id.insb;
      // Like the custom library views, this lookup is assigned to a concrete class, so the layout
      // must declare an IndicatorSeekBar under insb.
      IndicatorSeekBar insb = rootView.findViewById(id);
      if (insb == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = rootView.findViewById(id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if the layout's top element
      // is of any other type.
      return new ActivityTestAtomizerBinding((NestedScrollView) rootView, battery, btnCancel,
          btnConnected, btnHuxi, btnLink, btnShutDown, btnTiWen, btnZhiPeng1, btnZhiPeng2,
          btnZhiPeng3, btnZhiPeng4, btnZhiPeng5, circleSlider, insb, tvConnectStatus, tvContent,
          tvDeviceName);
    }
    // Maps the numeric id of the first missing view to its resource name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
