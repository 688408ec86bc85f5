/*
 * Wraps the view tree inflated from the activity_show_device layout in a holder whose final fields
 * point at the LinearLayout root and five required child views. Either inflate overload inflates
 * the layout, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * child by id once, in a fixed order, and the first absent view stops construction with a
 * NullPointerException naming its resource. The private constructor is called only after every
 * lookup succeeds, so each instance holds all five views.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ActivityShowDeviceBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView actionConnect;

  @NonNull
  public final TextView showInfoContentTv;

  @NonNull
  public final LinearLayout showInfoPanel;

  @NonNull
  public final TextView titleConnectStateTv;

  @NonNull
  public final TextView titleDeviceNameTv;

  private ActivityShowDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView actionConnect, @NonNull TextView showInfoContentTv,
      @NonNull LinearLayout showInfoPanel, @NonNull TextView titleConnectStateTv,
      @NonNull TextView titleDeviceNameTv) {
    this.rootView = rootView;
    this.actionConnect = actionConnect;
    this.showInfoContentTv = showInfoContentTv;
    this.showInfoPanel = showInfoPanel;
    this.titleConnectStateTv = titleConnectStateTv;
    this.titleDeviceNameTv = titleDeviceNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // deferred to the next step so that the root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_show_device, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if action_connect is found but show_info_content_tv is not, id still holds
    // R.id.show_info_content_tv at the break, so the message names that resource and the last
    // three ids are never searched.
    missingId: {
      id = R.id.action_connect;
      CheckedTextView actionConnect = rootView.findViewById(id);
      if (actionConnect == null) {
        break missingId;
      }

      id = R.id.show_info_content_tv;
      TextView showInfoContentTv = rootView.findViewById(id);
      if (showInfoContentTv == null) {
        break missingId;
      }

      id = R.id.show_info_panel;
      LinearLayout showInfoPanel = rootView.findViewById(id);
      if (showInfoPanel == null) {
        break missingId;
      }

      id = R.id.title_connect_state_tv;
      TextView titleConnectStateTv = rootView.findViewById(id);
      if (titleConnectStateTv == null) {
        break missingId;
      }

      id = R.id.title_device_name_tv;
      TextView titleDeviceNameTv = rootView.findViewById(id);
      if (titleDeviceNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other type throws
      // ClassCastException here, after every child was found.
      return new ActivityShowDeviceBinding((LinearLayout) rootView, actionConnect,
          showInfoContentTv, showInfoPanel, titleConnectStateTv, titleDeviceNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
