/*
 * Binds the dialog_select_member layout, which has a RecyclerView for the member list, a title,
 * cancel and yes labels, and an inner ConstraintLayout. The inflate methods produce the root and
 * pass it to bind. bind checks every required child by id and builds the holder only when none is
 * missing, so each public field is non-null afterwards.
 */
package com.melrirex.medisana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melrirex.medisana.R;

public final class DialogSelectMemberBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The list of members. Setting an adapter and a layout manager on it is left to the caller.
   */
  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final TextView tvAlertDialogCancel;

  @NonNull
  public final TextView tvAlertDialogTitle;

  @NonNull
  public final TextView tvAlertDialogYes;

  private DialogSelectMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView memberRv,
      @NonNull TextView tvAlertDialogCancel, @NonNull TextView tvAlertDialogTitle,
      @NonNull TextView tvAlertDialogYes) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.memberRv = memberRv;
    this.tvAlertDialogCancel = tvAlertDialogCancel;
    this.tvAlertDialogTitle = tvAlertDialogTitle;
    this.tvAlertDialogYes = tvAlertDialogYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand below rather than by the inflater, so parent only provides
    // layout params here. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as constraintLayout, memberRv, cancel, title, yes. A break leaves id on the
    // first missing view. For example, if memberRv is absent, none of the three labels are looked
    // up and memberRv is the one reported.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.memberRv;
      RecyclerView memberRv = rootView.findViewById(id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.tv_alert_dialog_cancel;
      TextView tvAlertDialogCancel = rootView.findViewById(id);
      if (tvAlertDialogCancel == null) {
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

      // Constructed only after all five lookups succeed. The root must be a ConstraintLayout for
      // the cast.
      return new DialogSelectMemberBinding((ConstraintLayout) rootView, constraintLayout, memberRv,
          tvAlertDialogCancel, tvAlertDialogTitle, tvAlertDialogYes);
    }
    // The exception message carries the full package:type/entry resource name of the view that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
