/*
 * Gives typed access to the views of the common_img_dialog layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind can also
 * wrap a tree that was inflated elsewhere. It finds the six required children in a fixed order and
 * throws on the first one that is absent, so a returned instance has every field set. The object
 * keeps no state beyond these final references.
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

public final class CommonImgDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogMessage;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  /**
   * This constructor is private, so an instance only comes from bind, and bind calls it only after
   * every lookup has returned a non-null view.
   */
  private CommonImgDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivImg,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogMessage,
      @NonNull TextView tvAlertDialogTitle, @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivImg = ivImg;
    this.tvAlertDialogCancel = tvAlertDialogCancel;
    this.tvAlertDialogMessage = tvAlertDialogMessage;
    this.tvAlertDialogTitle = tvAlertDialogTitle;
    this.tvAlertDialogYes = tvAlertDialogYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonImgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflater gives the root no layout params from a container and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonImgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here. The parent only serves to build the root's layout
    // params, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.common_img_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonImgDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent, the earliest one in this
      // sequence is the one reported.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_cancel;
      TextView tvAlertDialogCancel = rootView.findViewById(id);
      if (tvAlertDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_message;
      TextView tvAlertDialogMessage = rootView.findViewById(id);
      if (tvAlertDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_title;
      TextView tvAlertDialogTitle = rootView.findViewById(id);
      if (tvAlertDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_yes;
      TextView tvAlertDialogYes = rootView.findViewById(id);
      if (tvAlertDialogYes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. If it is not, a
      // ClassCastException is thrown even after all six children were found.
      return new CommonImgDialogBinding((ConstraintLayout) rootView, constraintLayout, ivImg,
          tvAlertDialogCancel, tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // This point is reached only through a break, and id still holds the failed lookup.
    // getResourceName turns it into a package:type/entry name, so a missing ivImg gives a message
    // ending in id/ivImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
