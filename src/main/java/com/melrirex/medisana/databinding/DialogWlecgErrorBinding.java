/*
 * Binds the dialog_wlecg_error layout: inflate creates the tree, and bind finds, in a fixed order,
 * a ConstraintLayout, a hint image and four text views, then stores them with the root
 * ConstraintLayout. The constraintLayout field is whatever view carries that id in the tree, found
 * by lookup rather than taken from the root, and the private constructor means every instance
 * comes from bind with all six views present.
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

public final class DialogWlecgErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivErrorHint;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogMessage;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogWlecgErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivErrorHint,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogMessage,
      @NonNull TextView tvAlertDialogTitle, @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.ivErrorHint = ivErrorHint;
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
  public static DialogWlecgErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWlecgErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; attaching is left to the
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wlecg_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWlecgErrorBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // Six lookups run in the order the fields are declared; the first null one stops the rest,
      // so with both the image and the cancel view missing, only iv_error_hint is reported.
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }
      ImageView ivErrorHint = rootView.findViewById(R.id.iv_error_hint);
      if (ivErrorHint == null) {
        id = R.id.iv_error_hint;
        break missingId;
      }
      TextView tvAlertDialogCancel = rootView.findViewById(R.id.tv_alert_dialog_cancel);
      if (tvAlertDialogCancel == null) {
        id = R.id.tv_alert_dialog_cancel;
        break missingId;
      }
      TextView tvAlertDialogMessage = rootView.findViewById(R.id.tv_alert_dialog_message);
      if (tvAlertDialogMessage == null) {
        id = R.id.tv_alert_dialog_message;
        break missingId;
      }
      TextView tvAlertDialogTitle = rootView.findViewById(R.id.tv_alert_dialog_title);
      if (tvAlertDialogTitle == null) {
        id = R.id.tv_alert_dialog_title;
        break missingId;
      }
      TextView tvAlertDialogYes = rootView.findViewById(R.id.tv_alert_dialog_yes);
      if (tvAlertDialogYes == null) {
        id = R.id.tv_alert_dialog_yes;
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed; the six found views pass
      // through in constructor order.
      return new DialogWlecgErrorBinding((ConstraintLayout) rootView, constraintLayout, ivErrorHint,
          tvAlertDialogCancel, tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // The resolved resource name turns the int id into readable package:id/name text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
