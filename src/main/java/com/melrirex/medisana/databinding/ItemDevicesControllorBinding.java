/*
 * Binds the item_devices_controllor layout: a ConstraintLayout root with two ImageViews
 * (ivDevicePic, ivEnter) and four TextViews (setDanwei, tvDeviceName, tvDisBindDevice,
 * tvReConnected). inflate builds the tree unattached and hands it to bind, which resolves the six
 * IDs in field order inside one labelled block and throws a NullPointerException naming the first
 * ID it cannot find. Every field is final and set once by the private constructor, so a returned
 * binding has all six views.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class ItemDevicesControllorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final ImageView ivEnter;

  /**
   * setDanwei holds a TextView like the other text fields, looked up by R.id.setDanwei.
   */
  @NonNull
  public final TextView setDanwei;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDisBindDevice;

  @NonNull
  public final TextView tvReConnected;

  private ItemDevicesControllorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevicePic, @NonNull ImageView ivEnter, @NonNull TextView setDanwei,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDisBindDevice,
      @NonNull TextView tvReConnected) {
    this.rootView = rootView;
    this.ivDevicePic = ivDevicePic;
    this.ivEnter = ivEnter;
    this.setDanwei = setDanwei;
    this.tvDeviceName = tvDeviceName;
    this.tvDisBindDevice = tvDisBindDevice;
    this.tvReConnected = tvReConnected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesControllorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesControllorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.item_devices_controllor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesControllorBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the constructor and lands on the error code, with id holding
    // the ID that failed.
    missingId: {
      id = R.id.ivDevicePic;
      ImageView ivDevicePic = rootView.findViewById(id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = R.id.ivEnter;
      ImageView ivEnter = rootView.findViewById(id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.setDanwei;
      TextView setDanwei = rootView.findViewById(id);
      if (setDanwei == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDisBindDevice;
      TextView tvDisBindDevice = rootView.findViewById(id);
      if (tvDisBindDevice == null) {
        break missingId;
      }

      id = R.id.tvReConnected;
      TextView tvReConnected = rootView.findViewById(id);
      if (tvReConnected == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new ItemDevicesControllorBinding((ConstraintLayout) rootView, ivDevicePic, ivEnter,
          setDanwei, tvDeviceName, tvDisBindDevice, tvReConnected);
    }
    // getResourceName gives the failed ID's package:type/entry name, for example one ending in
    // id/tvReConnected when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
