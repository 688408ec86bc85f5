/*
 * Gives typed access to the four text views of the connect_succeed_dialog layout. An inflate call
 * builds the tree and hands the root to bind. bind also accepts a tree that already exists. It
 * checks each required view in turn and builds the object only when all four are found. Otherwise
 * it throws a NullPointerException that names the first missing id.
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

public final class ConnectSucceedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogMessage;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  /**
   * This constructor is private, so bind is the only route to an instance, and bind has already
   * null-checked all four views.
   */
  private ConnectSucceedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogMessage,
      @NonNull TextView tvAlertDialogTitle, @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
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
  public static ConnectSucceedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling inflate with a null parent and false, so the root is created
    // with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectSucceedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is never handed the attach flag. It only shapes the root's layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.connect_succeed_dialog, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectSucceedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order: cancel, message, title, yes. If both cancel and yes are
      // absent, only cancel is reported.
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

      // The view passed to bind must itself be a ConstraintLayout, or this cast throws a
      // ClassCastException.
      return new ConnectSucceedDialogBinding((ConstraintLayout) rootView, tvAlertDialogCancel,
          tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // id holds the value from the last lookup that ran, which is the one that returned null. The
    // message ends with its resource name, for example id/tv_alert_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
