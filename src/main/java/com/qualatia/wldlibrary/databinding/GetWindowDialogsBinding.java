/*
 * Binds the get_window_dialogs layout, a ConstraintLayout root with four TextViews, into final
 * fields. It looks up the same four ids as AlertDialogBinding, but types them as TextView rather
 * than Button and expects a different root type, so calling this bind on a view with a
 * LinearLayout root fails at the cast even if all four children are found. inflate builds the tree
 * and calls bind, which throws a NullPointerException naming the first absent id.
 */
package com.qualatia.wldlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qualatia.wldlibrary.R;

public final class GetWindowDialogsBinding implements ViewBinding {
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

  private GetWindowDialogsBinding(@NonNull ConstraintLayout rootView,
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
  public static GetWindowDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetWindowDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies layout params
    // for the root's size attributes; the returned view is therefore the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.get_window_dialogs, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetWindowDialogsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a view of
      // another type, even when all four children were found.
      return new GetWindowDialogsBinding((ConstraintLayout) rootView, tvAlertDialogCancel,
          tvAlertDialogMessage, tvAlertDialogTitle, tvAlertDialogYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
