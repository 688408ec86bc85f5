/*
 * Binds the device_list_view_item layout, whose root is a LinearLayout, to eleven child views: a
 * ProgressBar, two RelativeLayouts, an ImageView, five TextViews, a nested LinearLayout and a
 * plain View. inflate creates the tree detached from parent and passes its root to bind. bind
 * resolves each ID in a fixed order and builds the binding only when all were found; otherwise it
 * throws, naming the first missing ID.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class DeviceListViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar connectingProgressBar;

  @NonNull
  public final RelativeLayout deviceImageLayout;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final RelativeLayout deviceInfoLayout;

  @NonNull
  public final TextView deviceMacTextView;

  @NonNull
  public final TextView deviceNameTextView;

  @NonNull
  public final LinearLayout itemLinearLayout;

  @NonNull
  public final TextView newDataTextView;

  @NonNull
  public final TextView protocolTypeTextView;

  @NonNull
  public final TextView userNumberTextView;

  /**
   * Typed only as View, so bind stores whatever view carries R.id.view1 without a cast, and no
   * type mismatch can fail there.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances exist only after bind has found every child. Arguments must stay in this
   * order: several parameters share the TextView type, and a swap would still compile.
   */
  private DeviceListViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar connectingProgressBar, @NonNull RelativeLayout deviceImageLayout,
      @NonNull ImageView deviceImageView, @NonNull RelativeLayout deviceInfoLayout,
      @NonNull TextView deviceMacTextView, @NonNull TextView deviceNameTextView,
      @NonNull LinearLayout itemLinearLayout, @NonNull TextView newDataTextView,
      @NonNull TextView protocolTypeTextView, @NonNull TextView userNumberTextView,
      @NonNull View view1) {
    this.rootView = rootView;
    this.connectingProgressBar = connectingProgressBar;
    this.deviceImageLayout = deviceImageLayout;
    this.deviceImageView = deviceImageView;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceMacTextView = deviceMacTextView;
    this.deviceNameTextView = deviceNameTextView;
    this.itemLinearLayout = itemLinearLayout;
    this.newDataTextView = newDataTextView;
    this.protocolTypeTextView = protocolTypeTextView;
    this.userNumberTextView = userNumberTextView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. Inflating with attach set to true
    // would return parent, not this item's root, so attaching is done explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried. For example, if
    // device_mac_text_view is missing, the first four lookups succeed and the message names
    // device_mac_text_view's resource.
    missingId: {
      id = R.id.connecting_progress_bar;
      ProgressBar connectingProgressBar = (ProgressBar) rootView.findViewById(id);
      if (connectingProgressBar == null) {
        break missingId;
      }

      id = R.id.device_image_layout;
      RelativeLayout deviceImageLayout = (RelativeLayout) rootView.findViewById(id);
      if (deviceImageLayout == null) {
        break missingId;
      }

      id = R.id.device_image_view;
      ImageView deviceImageView = (ImageView) rootView.findViewById(id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      RelativeLayout deviceInfoLayout = (RelativeLayout) rootView.findViewById(id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.device_mac_text_view;
      TextView deviceMacTextView = (TextView) rootView.findViewById(id);
      if (deviceMacTextView == null) {
        break missingId;
      }

      id = R.id.device_name_text_view;
      TextView deviceNameTextView = (TextView) rootView.findViewById(id);
      if (deviceNameTextView == null) {
        break missingId;
      }

      id = R.id.item_linear_layout;
      LinearLayout itemLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (itemLinearLayout == null) {
        break missingId;
      }

      id = R.id.new_data_text_view;
      TextView newDataTextView = (TextView) rootView.findViewById(id);
      if (newDataTextView == null) {
        break missingId;
      }

      id = R.id.protocol_type_text_view;
      TextView protocolTypeTextView = (TextView) rootView.findViewById(id);
      if (protocolTypeTextView == null) {
        break missingId;
      }

      id = R.id.user_number_text_view;
      TextView userNumberTextView = (TextView) rootView.findViewById(id);
      if (userNumberTextView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven children are found, so a root of
      // another type fails with ClassCastException instead of the missing-ID error.
      return new DeviceListViewItemBinding((LinearLayout) rootView, connectingProgressBar,
          deviceImageLayout, deviceImageView, deviceInfoLayout, deviceMacTextView, deviceNameTextView,
          itemLinearLayout, newDataTextView, protocolTypeTextView, userNumberTextView, view1);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
