/*
 * Holds typed references to the views of the alert_dialog layout resource: a LinearLayout root
 * plus two Buttons and two TextViews found by id. Both inflate overloads end in bind, which looks
 * up every child once and hands them to the private constructor, so a returned instance has all
 * four fields non-null. The fields are final after construction, while the views themselves stay
 * in the hierarchy they were inflated into.
 */
package com.qualatia.wldlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualatia.wldlibrary.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogMessage;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final Button tvAlertDialogYes;

  private AlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button tvAlertDialogCancel, @NonNull TextView tvAlertDialogMessage,
      @NonNull TextView tvAlertDialogTitle, @NonNull Button tvAlertDialogYes) {
    this.rootView = rootView;
    this.tvAlertDialogCancel = tvAlertDialogCancel;
    this.tvAlertDialogMessage = tvAlertDialogMessage;
    this.tvAlertDialogTitle = tvAlertDialogTitle;
    this.tvAlertDialogYes = tvAlertDialogYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must add getRoot() to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so it returns the layout's own root rather than the
    // parent, which is what bind expects; parent still supplies layout params, and attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id naming the first view not found; the checks run cancel, message, title, yes, so if
    // both title and yes are absent only the title's id is reported.
    missingId: {
      id = R.id.tv_alert_dialog_cancel;
      Button tvAlertDialogCancel = rootView.findViewById(id);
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
      Button tvAlertDialogYes = rootView.findViewById(id);
      if (tvAlertDialogYes == null) {
        break missingId;
      }

      return new AlertDialogBinding((LinearLayout) rootView, tvAlertDialogCancel,
          tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
