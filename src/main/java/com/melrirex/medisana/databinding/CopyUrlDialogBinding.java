/*
 * Gives typed access to the close image and four text views of the copy_url_dialog layout. inflate
 * creates the view tree and delegates to bind. bind also serves callers that already have the root
 * view. It looks up dialog_close, the name and url texts, the copy text and the title in that
 * order. Any absent view aborts the lookups with an exception naming it, so a successful call
 * yields all five fields non-null.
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

public final class CopyUrlDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView tvAlertDialogName;

  @NonNull
  public final TextView tvAlertDialogUrl;

  @NonNull
  public final TextView tvDialogCopy;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * This constructor is private, so instances come only from bind, once every view has been found.
   */
  private CopyUrlDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogClose,
      @NonNull TextView tvAlertDialogName, @NonNull TextView tvAlertDialogUrl,
      @NonNull TextView tvDialogCopy, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.tvAlertDialogName = tvAlertDialogName;
    this.tvAlertDialogUrl = tvAlertDialogUrl;
    this.tvDialogCopy = tvDialogCopy;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyUrlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate with a null parent and attachToParent false. The root is created
    // detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyUrlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but always false for attach. The parent only provides
    // layout params, and the addView below attaches explicitly.
    View root = inflater.inflate(R.layout.copy_url_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyUrlDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the checks decides the report: if dialog_close and tv_dialog_copy are both
      // absent, dialog_close is named.
      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_name;
      TextView tvAlertDialogName = rootView.findViewById(id);
      if (tvAlertDialogName == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_url;
      TextView tvAlertDialogUrl = rootView.findViewById(id);
      if (tvAlertDialogUrl == null) {
        break missingId;
      }

      id = R.id.tv_dialog_copy;
      TextView tvDialogCopy = rootView.findViewById(id);
      if (tvDialogCopy == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout. Otherwise this cast throws a
      // ClassCastException instead of the missing-view exception.
      return new CopyUrlDialogBinding((ConstraintLayout) rootView, dialogClose, tvAlertDialogName,
          tvAlertDialogUrl, tvDialogCopy, tvDialogTitle);
    }
    // id is the id of the lookup that returned null. For a missing tv_dialog_title, the message
    // ends in id/tv_dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
