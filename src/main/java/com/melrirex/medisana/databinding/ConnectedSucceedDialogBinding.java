/*
 * Gives typed access to the image view and four text views of the connected_succeed_dialog layout.
 * The two inflate overloads create the tree and pass its root to bind. bind can also be used on a
 * tree built another way. bind resolves ivConnect first and then the text views. It stops at the
 * first absent view and throws an exception naming it, so a returned instance never holds a null
 * field.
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

public final class ConnectedSucceedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogMessage;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  /**
   * This constructor is private, so instances are created only by bind, after each of the five
   * views has passed its null check.
   */
  private ConnectedSucceedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConnect, @NonNull TextView tvAlertDialogCancel,
      @NonNull TextView tvAlertDialogMessage, @NonNull TextView tvAlertDialogTitle,
      @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
    this.ivConnect = ivConnect;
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
  public static ConnectedSucceedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the inflated root is left detached and has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectedSucceedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given. The parent is used only to build layout
    // params for the root, and addView below does the attaching.
    View root = inflater.inflate(R.layout.connected_succeed_dialog, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectedSucceedDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // ivConnect is checked before any text view, so a layout missing both ivConnect and
      // tv_alert_dialog_yes reports ivConnect.
      id = R.id.ivConnect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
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

      // This cast requires the root of the layout to be a ConstraintLayout. Any other root type
      // throws a ClassCastException after the lookups succeed.
      return new ConnectedSucceedDialogBinding((ConstraintLayout) rootView, ivConnect,
          tvAlertDialogCancel, tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // Control reaches this line only from a break, while id still holds the failed lookup.
    // getResourceName maps that id to a package:type/entry string, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
